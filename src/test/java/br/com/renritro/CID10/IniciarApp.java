/*
 * O comando de início do README (mvn test -Dtest=IniciarApp): abre o aplicativo como o lançador
 * do Android, sob o Robolectric. Resolve a Activity MAIN/LAUNCHER do manifesto, cria, inicia e
 * retoma a tela, imprime o título e as linhas da lista e salva a imagem da tela em target/tela.png.
 */
package br.com.renritro.CID10;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp extends AppEmTeste {

	@Test
	public void iniciar() throws Exception {
		CapitulosActivity tela = abrirApp();

		System.out.println(tela.getTitle());
		for (String linha : linhas(tela))
			System.out.println(linha);

		View raiz = tela.getWindow().getDecorView();
		Bitmap imagem = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
		raiz.draw(new Canvas(imagem));
		FileOutputStream saida = new FileOutputStream("target/tela.png");
		imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
		saida.close();
		System.out.println("Imagem da tela: target/tela.png");
	}
}
