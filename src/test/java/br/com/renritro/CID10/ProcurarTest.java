/*
 * Tests the search screen through the base helper procurar, which sends an ACTION_SEARCH Intent
 * and runs the background task to the end. It checks the result title and rows, the matching rules
 * and the empty result. It also checks that closing the screen while the search is blocked on a
 * write lock still lets the task finish and then closes its database.
 */
package br.com.renritro.CID10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ProcurarTest extends AppEmTeste {

	@Test
	public void buscaListaOsResultadosEAbreORegistro() {
		ProcurarExibirActivity busca = procurar("colera");

		assertEquals("Resultados para: \"colera\"", busca.getTitle().toString());
		assertEquals(Arrays.asList("A00.0 Cólera devida a Vibrio cholerae 01, biótipo cholerae",
				"A00.1 Cólera devida a Vibrio cholerae 01, biótipo El Tor",
				"A00.9 Cólera não especificada"), linhas(busca));
		long antes = System.currentTimeMillis();
		DescricaoCompletaActivity registro = tocar(busca, 2, DescricaoCompletaActivity.class);
		// The list passes the record id as a String extra.
		assertEquals("3", registro.getIntent().getStringExtra("id"));
		assertTrue(coluna("acesso", 3) >= antes);
	}

	@Test
	public void cadaPalavraPrecisaCasarELetraSoCasaCodigo() {
		// Every word must match, so only A00.9 has both words. A single letter is expected to
		// match only the start of codes, so rows such as B95.0 do not appear even though their
		// descriptions contain "a".
		assertEquals(Arrays.asList("A00.9 Cólera não especificada"), linhas(procurar("Colera especificada")));
		assertEquals(Arrays.asList("A00.0 Cólera devida a Vibrio cholerae 01, biótipo cholerae",
				"A00.1 Cólera devida a Vibrio cholerae 01, biótipo El Tor",
				"A00.9 Cólera não especificada", "A01.0 Febre tifoide"), linhas(procurar("a")));
	}

	@Test
	public void palavraComAcentoCasaADescricaoResumidaSemAcento() {
		// The accented query "tifóide" is expected to find the row whose summary is written
		// without the accent.
		assertEquals(Arrays.asList("A01.0 Febre tifoide"), linhas(procurar("tifóide")));
	}

	@Test
	public void buscaSemResultadoAvisaEFecha() {
		assertTrue(procurar("inexistente").isFinishing());
		assertEquals("Nenhum resultado encontrado.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sairDuranteABuscaDeixaElaTerminarEFechaOBanco() throws InterruptedException {
		// Launching first copies the database that the other connection opens below.
		abrirApp();
		// outra conexão segura a escrita, e a busca espera no meio do seu SQL
		SQLiteDatabase outra = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath("cid10").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// A non-exclusive transaction starts with BEGIN IMMEDIATE and holds the write lock, so any
		// write the search makes waits.
		outra.beginTransactionNonExclusive();
		Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "colera");
		ActivityController<ProcurarExibirActivity> controlador = Robolectric.buildActivity(ProcurarExibirActivity.class, intent).setup();
		ProcurarExibirActivity busca = controlador.get();
		// The test waits up to 200 × 10 ms = 2 s for the screen to set its database field.
		for (int i = 0; busca.database == null && i < 200; i++)
			Thread.sleep(10);

		// The screen is destroyed while its task is still blocked.
		controlador.pause().stop().destroy();
		// Ending the transaction releases the lock and lets the task continue.
		outra.endTransaction();
		for (int i = 0; ((AsyncTask<?, ?, ?>) busca.tarefaAssincrona).getStatus() != AsyncTask.Status.FINISHED && i < 200; i++) {
			Thread.sleep(10);
			// Idling the main looper lets the task's main-thread step run, so its status can reach
			// FINISHED.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Eight rows in tabelavirtual show the task completed its work after the screen was gone.
		assertEquals(8, DatabaseUtils.longForQuery(outra, "SELECT count(*) FROM tabelavirtual", null));
		outra.close();
		assertFalse(busca.database.isOpen());
	}
}
