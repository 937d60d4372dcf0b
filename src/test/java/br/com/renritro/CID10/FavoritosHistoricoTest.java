/*
 * Tests favorites and recent history against the copied database, reading the columns "favorito"
 * and "acesso" of cid10i straight from the database file. Records are marked by clicking the add
 * button on a record screen opened with an "id". The list screens are reached through the chapters
 * menu, and a tap on a row is expected to stamp "acesso" and open the record. An empty favorites
 * or history list is expected to show a toast and finish.
 */
package br.com.renritro.CID10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import br.com.renritro.CID10.auxiliares.MyDatabaseHelper;

public class FavoritosHistoricoTest extends AppEmTeste {

	@Test
	public void botaoAdicionaFavoritoUmaVezSo() {
		// Id 3 is the A00.9 record, as the favorites list further down shows.
		DescricaoCompletaActivity registro = abrirRegistro(3);

		registro.findViewById(R.id.botaoadicionarfavorito).performClick();
		assertEquals(1, coluna("favorito", 3));
		assertEquals("Entrada adicionada com sucesso.", ShadowToast.getTextOfLatestToast());

		// The second click must leave the flag at 1 and only show the duplicate toast.
		registro.findViewById(R.id.botaoadicionarfavorito).performClick();
		assertEquals(1, coluna("favorito", 3));
		assertEquals("Favorito já existe. Não adicionado.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favoritosListaEAbreOsMarcados() {
		// Marking id 3 first gives the favorites list exactly one row.
		abrirRegistro(3).findViewById(R.id.botaoadicionarfavorito).performClick();
		FavoritosActivity favoritos = abrirPeloMenu(abrirApp(), R.id.favoritos, FavoritosActivity.class);
		assertEquals(Arrays.asList("A00.9 Cólera não especificada"), linhas(favoritos));

		long antes = System.currentTimeMillis();
		DescricaoCompletaFavoritos registro = tocar(favoritos, 0, DescricaoCompletaFavoritos.class);
		// Opening a record from the list is expected to write the current time into "acesso", so
		// the value is at least the time taken before the tap.
		assertTrue(coluna("acesso", 3) >= antes);
		assertEquals("A00.9", ((TextView) registro.findViewById(R.id.codigo)).getText().toString());
	}

	@Test
	public void removerFavoritoFechaATelaEAListaVazia() {
		abrirRegistro(3).findViewById(R.id.botaoadicionarfavorito).performClick();
		CapitulosActivity capitulos = abrirApp();
		shadowOf(capitulos).clickMenuItem(R.id.favoritos);
		// The screen is built through a controller kept by the test, not through proxima, so its
		// lifecycle can be driven after the record is removed.
		ActivityController<FavoritosActivity> favoritos = Robolectric.buildActivity(FavoritosActivity.class,
				shadowOf(capitulos).getNextStartedActivity()).setup();
		DescricaoCompletaFavoritos registro = tocar(favoritos.get(), 0, DescricaoCompletaFavoritos.class);
		// Pausing and stopping the list puts it in the background while the record screen is on
		// top, as on a device.
		favoritos.pause().stop();

		registro.findViewById(R.id.botaoremoverfavorito).performClick();
		assertEquals(0, coluna("favorito", 3));
		assertEquals("Entrada removida com sucesso.", ShadowToast.getTextOfLatestToast());
		assertTrue(registro.isFinishing());

		// When the list comes back and reloads, it should find no favorites and finish with the
		// empty-list toast.
		favoritos.restart().start().resume();
		assertTrue(favoritos.get().isFinishing());
		assertEquals("Lista de favoritos vazia.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listasVaziasAvisamEFecham() {
		// On a fresh database nothing is marked and nothing has been accessed, so both screens are
		// expected to finish right away.
		assertTrue(abrirPeloMenu(abrirApp(), R.id.favoritos, FavoritosActivity.class).isFinishing());
		assertEquals("Lista de favoritos vazia.", ShadowToast.getTextOfLatestToast());
		assertTrue(abrirPeloMenu(abrirApp(), R.id.historico, HistoricoActivity.class).isFinishing());
		assertEquals("Histórico recente vazio.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void historicoMostraOsUltimosAcessosEAbreORegistro() {
		abrirApp();
		// The helper opens the same "cid10" file, so these writes are what the history screen
		// reads.
		SQLiteDatabase db = new MyDatabaseHelper(RuntimeEnvironment.getApplication(), "cid10", null, 1).getWritableDatabase();
		// The values map to ids 1 to 8. Expected order is by descending access: 8 (7000), 5
		// (6000), 2 (5000), 6 (4000), 7 (3000), 1 (2000), 3 (1000). Id 4 has 0 and must not
		// appear.
		long[] acessos = { 2000, 5000, 1000, 0, 6000, 4000, 3000, 7000 };
		for (int id = 1; id <= 8; id++) {
			ContentValues valores = new ContentValues();
			valores.put("acesso", acessos[id - 1]);
			db.update("cid10i", valores, "_id = ?", new String[] { "" + id });
		}
		db.close();

		HistoricoActivity historico = abrirPeloMenu(abrirApp(), R.id.historico, HistoricoActivity.class);
		assertEquals(Arrays.asList("O00.0 Gravidez abdominal",
				"B95.0 Estreptococo do grupo A como causa de doenças classificadas em outros capítulos",
				"A00.1 Cólera devida a Vibrio cholerae 01, biótipo El Tor",
				"K25.0 Úlcera gástrica - aguda com hemorragia",
				"N45.0 Orquite, epididimite e epidídimo-orquite, com menção de abscesso",
				"A00.0 Cólera devida a Vibrio cholerae 01, biótipo cholerae",
				"A00.9 Cólera não especificada"), linhas(historico));

		long antes = System.currentTimeMillis();
		// Position 1 is id 5 (access 6000), so the tap must stamp id 5 and show B95.0.
		DescricaoCompletaActivity registro = tocar(historico, 1, DescricaoCompletaActivity.class);
		assertTrue(coluna("acesso", 5) >= antes);
		assertEquals("B95.0", ((TextView) registro.findViewById(R.id.codigo)).getText().toString());
	}
}
