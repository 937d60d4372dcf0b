/*
 * Tests the path from chapters to groups, categories, subcategories and the full record. Each step
 * taps a list row and builds the next screen from the Intent that the tap started. It also covers
 * the first run, which copies the database and sets the poster deadline, and a failed copy that
 * must be retried. It checks that every inner screen offers an up button returning to the chapters
 * with FLAG_ACTIVITY_CLEAR_TOP.
 */
package br.com.renritro.CID10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class NavegacaoTest extends AppEmTeste {

	@Test
	public void primeiraExecucaoCopiaOBancoEListaOsCapitulos() {
		// The time is taken before the launch so that the five-day deadline can be checked against
		// it.
		long antes = System.currentTimeMillis();
		CapitulosActivity tela = abrirApp();

		// If the database file exists after the first launch, the asset was copied.
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("cid10").exists());
		assertEquals("CID-10: Capítulos", tela.getTitle().toString());
		assertEquals(Arrays.asList(
				"A00 - B99 Capítulo I - Algumas doenças infecciosas e parasitárias",
				"K00 - K93 Capítulo XI - Doenças do aparelho digestivo",
				"N00 - N99 Capítulo XIV - Doenças do aparelho geniturinário",
				"O00 - O99 Capítulo XV - Gravidez, parto e puerpério"), linhas(tela));
		long prazo = PreferenceManager.getDefaultSharedPreferences(tela).getLong("segundosInicio", 0);
		// On the first run the deadline is expected five days ahead, within one hour of tolerance.
		assertEquals(antes + 5 * DIA, prazo, 60 * 60 * 1000);
		// No screen is started on the first run, because the deadline set by the launch is still
		// in the future.
		assertNull(shadowOf(tela).getNextStartedActivity());
	}

	@Test
	public void copiaQueFalhaETentadaDeNovoNaProximaExecucao() {
		// um diretório no lugar do banco faz a cópia do asset falhar
		File banco = RuntimeEnvironment.getApplication().getDatabasePath("cid10");
		// The directory must be created, otherwise the copy would not meet it and the test would
		// prove nothing.
		assertTrue(banco.mkdirs());
		// The first launch may throw. The empty catch accepts either outcome, and only the next
		// launch is checked.
		try {
			abrirApp();
		} catch (RuntimeException semBanco) {
		}
		// A directory is deleted only when empty, so this also shows the failed copy left nothing
		// inside it.
		assertTrue(banco.delete());
		// Four chapter rows mean the next launch copied the database again.
		assertEquals(4, linhas(abrirApp()).size());
	}

	@Test
	public void capituloAbreSeusGrupos() {
		// Row 0 is Chapter I, whose groups are listed below.
		GruposActivity grupos = tocar(abrirApp(), 0, GruposActivity.class);

		assertEquals("Doenças infecciosas e parasitárias", grupos.getTitle().toString());
		assertEquals(Arrays.asList("A00 - A09 Doenças infecciosas intestinais",
				"B95 - B97 Agentes de infecções bacterianas, virais e outros agentes infecciosos"), linhas(grupos));
	}

	@Test
	public void grupoAbreSuasCategorias() {
		// The path taps Chapter I, then its first group, A00 - A09.
		CategoriasActivity categorias = tocar(tocar(abrirApp(), 0, GruposActivity.class), 0, CategoriasActivity.class);

		assertEquals("Doenças infecciosas intestinais", categorias.getTitle().toString());
		assertEquals(Arrays.asList("A00 Cólera", "A01 Febres tifoide e paratifoide"), linhas(categorias));
	}

	@Test
	public void categoriaAbreSuasSubcategorias() {
		SubcategoriasActivity subcategorias = abrirCategoriaColera();

		assertEquals("Cólera", subcategorias.getTitle().toString());
		assertEquals(Arrays.asList("A00.0 Cólera devida a Vibrio cholerae 01, biótipo cholerae",
				"A00.1 Cólera devida a Vibrio cholerae 01, biótipo El Tor",
				"A00.9 Cólera não especificada"), linhas(subcategorias));
	}

	@Test
	public void subcategoriaMostraORegistroCompletoEMarcaOAcesso() {
		long antes = System.currentTimeMillis();
		// Row 2 of the cholera subcategories is A00.9, which is record id 3.
		DescricaoCompletaActivity registro = tocar(abrirCategoriaColera(), 2, DescricaoCompletaActivity.class);

		assertTrue(coluna("acesso", 3) >= antes);
		// The fields are read in the order given by textos: code, description, death, sex, chapter
		// and group.
		assertEquals(Arrays.asList("A00.9", "Cólera não especificada", "Causa óbito: sim", "Sexo: ambos",
				"Capítulo I - Algumas doenças infecciosas e parasitárias", "Grupo: Doenças infecciosas intestinais"),
				textos(registro));
	}

	@Test
	public void registroCompletoTraduzSexoEObito() {
		// Ids 5, 7 and 8 cover the death value "não" and all three sex values.
		assertEquals(Arrays.asList("B95.0", "Causa óbito: não", "Sexo: ambos"), codigoObitoSexo(5));
		assertEquals(Arrays.asList("N45.0", "Causa óbito: sim", "Sexo: masculino"), codigoObitoSexo(7));
		assertEquals(Arrays.asList("O00.0", "Causa óbito: sim", "Sexo: feminino"), codigoObitoSexo(8));
	}

	@Test
	public void botaoParaCimaDeCadaTelaVoltaAosCapitulos() {
		SubcategoriasActivity subcategorias = abrirCategoriaColera();
		DescricaoCompletaActivity registro = tocar(subcategorias, 0, DescricaoCompletaActivity.class);
		// Marking a favorite gives the favorites screen a row, so it stays open and its row can be
		// tapped for DescricaoCompletaFavoritos.
		registro.findViewById(R.id.botaoadicionarfavorito).performClick();
		CapitulosActivity capitulos = abrirApp();
		GruposActivity grupos = tocar(capitulos, 0, GruposActivity.class);
		FavoritosActivity favoritos = abrirPeloMenu(capitulos, R.id.favoritos, FavoritosActivity.class);
		Activity[] telas = { grupos, tocar(grupos, 0, CategoriasActivity.class), subcategorias, registro,
				favoritos, tocar(favoritos, 0, DescricaoCompletaFavoritos.class),
				abrirPeloMenu(capitulos, R.id.historico, HistoricoActivity.class),
				abrirPeloMenu(capitulos, R.id.sobre, SobreActivity.class), procurar("colera") };
		for (Activity tela : telas) {
			// Each screen must show the up affordance before its home item is clicked.
			assertTrue((tela.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
			shadowOf(tela).clickMenuItem(android.R.id.home);
			Intent intent = shadowOf(tela).getNextStartedActivity();
			assertEquals(CapitulosActivity.class.getName(), intent.getComponent().getClassName());
			// FLAG_ACTIVITY_CLEAR_TOP makes the chapters screen drop the screens above it instead
			// of stacking a new copy.
			assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
	}

	/**
	 * The path taps chapter 0, then group 0, then category 0, which is A00 Cólera.
	 */
	private SubcategoriasActivity abrirCategoriaColera() {
		GruposActivity grupos = tocar(abrirApp(), 0, GruposActivity.class);
		return tocar(tocar(grupos, 0, CategoriasActivity.class), 0, SubcategoriasActivity.class);
	}

	private List<String> codigoObitoSexo(int id) {
		List<String> textos = textos(abrirRegistro(id));
		// Indexes 0, 2 and 3 of textos are code, death and sex.
		return Arrays.asList(textos.get(0), textos.get(2), textos.get(3));
	}

	private static List<String> textos(Activity registro) {
		int[] ids = { R.id.codigo, R.id.descricao, R.id.obito, R.id.sexo, R.id.capitulo, R.id.grupo };
		String[] textos = new String[ids.length];
		for (int i = 0; i < ids.length; i++)
			textos[i] = ((TextView) registro.findViewById(ids[i])).getText().toString();
		return Arrays.asList(textos);
	}
}
