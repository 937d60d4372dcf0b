/*
 * Queries the app's content provider by table name in the URI, with a projection, selection and
 * sort order. For each table it joins the single returned column with commas and compares the
 * result. A table name outside the provider's list must throw IllegalArgumentException.
 */
package br.com.renritro.CID10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;

public class TabelasProviderTest extends AppEmTeste {

	@Test
	public void consultaCadaTabelaPelaUri() {
		ContentResolver resolver = abrirApp().getContentResolver();
		// Each row holds table, column, selection, order and expected values. For example,
		// chapters with codigo_fim >= 'N00' sorted descending give O00,N00.
		String[][] consultas = {
				{ "capitulosi", "codigo_inicio", "codigo_fim >= 'N00'", "codigo_inicio DESC", "O00,N00" },
				{ "gruposi", "codigo_inicial", "codigo_final <= 'B99'", "codigo_inicial DESC", "B95,A00" },
				{ "categoriasi", "codigo", "codigo LIKE 'A%'", "codigo DESC", "A01,A00" },
				{ "cid10i", "cid_auxiliar", "sexo <> ''", "codigo", "N45.0,O00.0" } };
		for (String[] consulta : consultas) {
			Cursor cursor = resolver.query(Uri.parse("content://br.com.renritro.CID10/" + consulta[0]),
					new String[] { consulta[1] }, consulta[2], null, consulta[3]);
			String valores = "";
			while (cursor.moveToNext())
				valores += (valores.isEmpty() ? "" : ",") + cursor.getString(0);
			// A single column shows the provider honored the projection.
			assertEquals(1, cursor.getColumnCount());
			assertEquals(consulta[4], valores);
			cursor.close();
		}
	}

	@Test
	public void uriDesconhecidaLancaExcecao() {
		ContentResolver resolver = abrirApp().getContentResolver();
		try {
			// android_metadata is a real SQLite table but is not exposed, so the query must fail.
			resolver.query(Uri.parse("content://br.com.renritro.CID10/android_metadata"), null, null, null, null);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Unknown URI content://br.com.renritro.CID10/android_metadata", e.getMessage());
		}
	}
}
