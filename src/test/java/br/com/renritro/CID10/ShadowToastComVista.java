/*
 * Substituto do host (Robolectric), não do aplicativo: num aparelho, um app com targetSdk abaixo
 * de 30 recebe de Toast.makeText um toast com vista, e o aplicativo pinta essa vista de cinza.
 * O Toast.makeText do Robolectric não dá vista; esta sombra dá ao toast um TextView com o seu texto.
 */
package br.com.renritro.CID10;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ShadowToastComVista extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		TextView vista = new TextView(context);
		vista.setText(text);
		toast.setView(vista);
		return toast;
	}
}
