/*
 * O comando de início do README (mvn test -Dtest=IniciarApp): abre o aplicativo como o lançador
 * do Android, sob o Robolectric. Resolve a Activity MAIN/LAUNCHER do manifesto, cria, inicia e
 * retoma a tela, imprime o título e as linhas da lista e salva a imagem da tela em target/tela.png.
 */
package br.com.renritro.CID10;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp {

	@Test
	public void iniciar() throws Exception {
		Context contexto = RuntimeEnvironment.getApplication();
		Intent lancador = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
		Class<? extends Activity> classe = Class.forName(lancador.getComponent().getClassName()).asSubclass(Activity.class);
		Activity tela = Robolectric.buildActivity(classe, lancador).setup().get();

		System.out.println(tela.getTitle());
		ListView lista = (ListView) tela.findViewById(android.R.id.list);
		ListAdapter adaptador = lista.getAdapter();
		for (int i = 0; i < adaptador.getCount(); i++) {
			StringBuilder linha = new StringBuilder();
			juntarTextos(adaptador.getView(i, null, lista), linha);
			System.out.println(linha.toString().trim());
		}

		View raiz = tela.getWindow().getDecorView();
		Bitmap imagem = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
		raiz.draw(new Canvas(imagem));
		FileOutputStream saida = new FileOutputStream("target/tela.png");
		imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
		saida.close();
		System.out.println("Imagem da tela: target/tela.png");
	}

	private static void juntarTextos(View vista, StringBuilder linha) {
		if (vista instanceof TextView) {
			linha.append(((TextView) vista).getText()).append(' ');
		} else if (vista instanceof ViewGroup) {
			ViewGroup grupo = (ViewGroup) vista;
			for (int i = 0; i < grupo.getChildCount(); i++) {
				juntarTextos(grupo.getChildAt(i), linha);
			}
		}
	}
}
