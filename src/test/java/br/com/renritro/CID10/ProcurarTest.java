package br.com.renritro.CID10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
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
		assertEquals("3", registro.getIntent().getStringExtra("id"));
		assertTrue(coluna("acesso", 3) >= antes);
	}

	@Test
	public void cadaPalavraPrecisaCasarELetraSoCasaCodigo() {
		assertEquals(Arrays.asList("A00.9 Cólera não especificada"), linhas(procurar("Colera especificada")));
		assertEquals(Arrays.asList("A00.0 Cólera devida a Vibrio cholerae 01, biótipo cholerae",
				"A00.1 Cólera devida a Vibrio cholerae 01, biótipo El Tor",
				"A00.9 Cólera não especificada", "A01.0 Febre tifoide"), linhas(procurar("a")));
	}

	@Test
	public void palavraComAcentoCasaADescricaoResumidaSemAcento() {
		assertEquals(Arrays.asList("A01.0 Febre tifoide"), linhas(procurar("tifóide")));
	}

	@Test
	public void buscaSemResultadoAvisaEFecha() {
		assertTrue(procurar("inexistente").isFinishing());
		assertEquals("Nenhum resultado encontrado.", ShadowToast.getTextOfLatestToast());
	}
}
