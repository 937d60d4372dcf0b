/*
 * Tests the poster screen and the about screen, using the base class helpers and the default
 * shared preferences. The poster tests set the "segundosInicio" deadline. Once it has passed, a
 * launch is expected to start PropagandaActivity and move the deadline five days ahead. The
 * poster's buttons are expected to open a page, just close, or move the deadline thirty days. The
 * about test clicks buttons and menu items and reads back the view Intent each one started.
 */
package br.com.renritro.CID10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CartazSobreTest extends AppEmTeste {

	/**
	 * These are the same default preferences the app writes to, so values put here are seen by
	 * activities built later in the test.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void cartazApareceDepoisDoPrazoEVisualizarAbreOEndereco() {
		// The first launch copies the database and sets its own deadline, which the commit below
		// replaces with one already a millisecond past, so the second launch finds it expired.
		abrirApp();
		prefs.edit().putLong("segundosInicio", System.currentTimeMillis() - 1).commit();
		long antes = System.currentTimeMillis();

		PropagandaActivity cartaz = proxima(abrirApp(), PropagandaActivity.class);
		// The expected new deadline is the time before the launch plus 5 * 86,400,000 ms, with one
		// hour of tolerance.
		assertEquals(antes + 5 * DIA, prefs.getLong("segundosInicio", 0), 60 * 60 * 1000);
		ImageView imagem = (ImageView) cartaz.findViewById(R.id.imageView1);
		// The shadow reports which drawable resource the image was created from.
		assertEquals(R.drawable.cartazmaior, shadowOf(imagem.getDrawable()).getCreatedFromResId());

		cartaz.findViewById(R.id.button1).performClick();
		// The check is that the first button opens a view Intent and then finishes the poster.
		assertEquals("https://propaganda.example", abriuEndereco(cartaz));
		assertTrue(cartaz.isFinishing());
	}

	@Test
	public void lembrarDepoisSoFechaENaoObrigadoAdiaTrintaDias() {
		// The sentinel 123 shows whether the second button touched the deadline at all.
		prefs.edit().putLong("segundosInicio", 123).commit();
		// The poster is built directly, with no Intent, so no launch logic runs before the buttons
		// are pressed.
		PropagandaActivity cartaz = Robolectric.buildActivity(PropagandaActivity.class).setup().get();
		cartaz.findViewById(R.id.button2).performClick();
		assertTrue(cartaz.isFinishing());
		assertEquals(123, prefs.getLong("segundosInicio", 0));

		long antes = System.currentTimeMillis();
		cartaz = Robolectric.buildActivity(PropagandaActivity.class).setup().get();
		cartaz.findViewById(R.id.button3).performClick();
		assertTrue(cartaz.isFinishing());
		// The expected deadline is 30 * DIA = 2,592,000,000 ms after the time taken just before
		// this poster was built.
		assertEquals(antes + 30 * DIA, prefs.getLong("segundosInicio", 0), 60 * 60 * 1000);
	}

	@Test
	public void sobreAbreAsPaginasDasLojasEDasRedes() {
		SobreActivity sobre = abrirPeloMenu(abrirApp(), R.id.sobre, SobreActivity.class);

		Menu menu = shadowOf(sobre).getOptionsMenu();
		// Both social menu items must exist, otherwise clickMenuItem below would have nothing to
		// click.
		assertTrue(menu.findItem(R.id.facebook) != null && menu.findItem(R.id.twitter) != null);
		sobre.findViewById(R.id.infobulas).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=br.com.renritro.infobulas", abriuEndereco(sobre));
		sobre.findViewById(R.id.r1pro).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=br.com.renritro.r1flex", abriuEndereco(sobre));
		shadowOf(sobre).clickMenuItem(R.id.facebook);
		assertEquals("https://www.facebook.com/examplemedapp", abriuEndereco(sobre));
		shadowOf(sobre).clickMenuItem(R.id.twitter);
		assertEquals("http://www.twitter.com/examplemedapp", abriuEndereco(sobre));
	}

	/**
	 * Each call takes the most recently started Intent off the shadow's queue, so every click must
	 * be followed by exactly one call. It asserts ACTION_VIEW and returns the data URI as text.
	 */
	private static String abriuEndereco(Activity tela) {
		Intent intent = shadowOf(tela).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}
}
