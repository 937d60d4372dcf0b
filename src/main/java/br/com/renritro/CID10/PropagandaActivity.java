/*
 * Shows a promotional image with three click handlers, each taking the clicked View. visualizar
 * opens a web page in the browser and closes the screen; lembrarDepois only closes it. naoObrigado
 * saves, under the preference key segundosInicio, the time 30 days from now in epoch milliseconds,
 * then closes.
 */
package br.com.renritro.CID10;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import java.util.Calendar;

public class PropagandaActivity extends Activity {

	String imageStr;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.propaganda);
		
		// Escolher a imagem conforme o dia do mes
		ImageView image = (ImageView)this.findViewById(R.id.imageView1);
		int diaDoMes = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		if (diaDoMes %2 == 0){
			image.setImageResource(R.drawable.cartazmaior);
			imageStr = "cartazmaior";
		}
		else {
			image.setImageResource(R.drawable.cartazmaior);
			imageStr = "cartazmaior";
		}
		
	}
	

 	//BOTOES
 	 public void visualizar(View v)
 	 {
 		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://propaganda.example"));
 		startActivity(browserIntent);
 	 	finish();
 	 }
 	 
 	 public void lembrarDepois(View v)
 	 {
 	 	finish();
 	 }
 	 
	 public void naoObrigado(View v)
	 {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);	
		SharedPreferences.Editor editor = prefs.edit();

		// Adiar o inicio em 30 dias
		Calendar novoAgora = Calendar.getInstance();
		// add rolls across month ends, so 30 days from the 15th of a 31-day month lands on the
		// 14th of the next month.
		novoAgora.add(Calendar.DAY_OF_MONTH, 30);
		editor.putLong("segundosInicio",novoAgora.getTimeInMillis());
		// commit writes the preference synchronously, so the value is stored before finish closes
		// the screen.
		editor.commit();
		
	 	finish();
	 }
	 //END--BOTOES
	
}
