/*
 * Base dos testes: abre o aplicativo como o lançador, toca nas linhas das listas e constrói a
 * próxima tela a partir do Intent que a anterior iniciou, como o toque do usuário faria.
 */
package br.com.renritro.CID10;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public abstract class AppEmTeste {

	static final long DIA = 24L * 60 * 60 * 1000;

	/** Abre o aplicativo pelo Intent MAIN/LAUNCHER do manifesto. */
	CapitulosActivity abrirApp() {
		Intent lancador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("br.com.renritro.CID10");
		assertEquals(CapitulosActivity.class.getName(), lancador.getComponent().getClassName());
		return Robolectric.buildActivity(CapitulosActivity.class, lancador).setup().get();
	}

	/** Constrói a tela que a Activity iniciou por último, a partir do seu Intent. */
	<T extends Activity> T proxima(Activity de, Class<T> classe) {
		Intent intent = shadowOf(de).getNextStartedActivity();
		assertEquals(classe.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	/** Abre o registro completo de cid10i com o "id" que as listas passam. */
	DescricaoCompletaActivity abrirRegistro(int id) {
		abrirApp();
		return Robolectric.buildActivity(DescricaoCompletaActivity.class, new Intent().putExtra("id", "" + id)).setup().get();
	}

	/** Escolhe o item do menu de opções e constrói a tela que ele abre. */
	<T extends Activity> T abrirPeloMenu(Activity tela, int item, Class<T> classe) {
		shadowOf(tela).clickMenuItem(item);
		return proxima(tela, classe);
	}

	/** Toca na linha da lista e constrói a tela que o toque abre. */
	<T extends Activity> T tocar(ListActivity tela, int posicao, Class<T> classe) {
		ListView lista = tela.getListView();
		lista.performItemClick(lista.getAdapter().getView(posicao, null, lista), posicao,
				lista.getItemIdAtPosition(posicao));
		return proxima(tela, classe);
	}

	/** Envia à tela de busca o Intent que o SearchView da action bar envia. */
	ProcurarExibirActivity procurar(String consulta) {
		abrirApp();
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, consulta);
		ProcurarExibirActivity busca = Robolectric.buildActivity(ProcurarExibirActivity.class, intent).setup().get();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return busca;
	}

	/** O que o usuário lê em cada linha da lista. */
	static List<String> linhas(ListActivity tela) {
		ListView lista = tela.getListView();
		List<String> linhas = new ArrayList<String>();
		for (int i = 0; i < lista.getAdapter().getCount(); i++) {
			linhas.add(texto(lista.getAdapter().getView(i, null, lista)).trim());
		}
		return linhas;
	}

	static String texto(View vista) {
		if (vista instanceof TextView)
			return ((TextView) vista).getText() + " ";
		String texto = "";
		for (int i = 0; vista instanceof ViewGroup && i < ((ViewGroup) vista).getChildCount(); i++)
			texto += texto(((ViewGroup) vista).getChildAt(i));
		return texto;
	}

	/** Lê uma coluna de cid10i no banco do aplicativo. */
	static long coluna(String coluna, long id) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath("cid10").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT " + coluna + " FROM cid10i WHERE _id = ?", new String[] { "" + id });
		c.moveToFirst();
		long valor = c.getLong(0);
		c.close();
		db.close();
		return valor;
	}
}
