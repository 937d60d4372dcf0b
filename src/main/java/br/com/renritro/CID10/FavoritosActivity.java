/*
 * Lists the subcategories whose favorito column is 1, read through the content provider into a
 * cursor-backed list, and opens a detail screen for the tapped row. onCreate runs the query and
 * binds the cursor to the adapter field. onRestart runs the same query again and swaps the cursor
 * in, so changes made while away show on return, and onResume closes the screen when the adapter
 * has no rows. A tap also writes the current time into the acesso column of table cid10i, the
 * column the history screen sorts by. The options menu is inflated only below Honeycomb; from
 * Honeycomb on, the action bar's up button goes home.
 */
package br.com.renritro.CID10;

import android.app.ActionBar;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import br.com.renritro.CID10.auxiliares.MyDatabaseHelper;

import java.util.Calendar;

public class FavoritosActivity extends ListActivity {

	 /**
	  * Shared by the lifecycle methods: onCreate sets it, onRestart swaps its cursor, onResume
	  * checks its count and onDestroy closes its cursor, so it must be set before any of those
	  * run.
	  */
	 SimpleCursorAdapter adaptador;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		registerForContextMenu(getListView());
		
		// Mostrar botao voltar na barra de acao.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getActionBar();
			// getActionBar exists only from Honeycomb on, so the version check guards the call;
			// the up arrow arrives as android.R.id.home in onOptionsItemSelected.
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		// Termos da consulta
		String selecao = "favorito = 1";		

		// Procurar no provider
		Cursor curs = getContentResolver().query(
				TabelasProvider.SubcategoriasProvider.CONTENT_URI, null,
				selecao, null, null);
		
		// Se encontrar nada
		if (curs.getCount() == 0)
		{
			// MENSAGEM DE TOAST
			Context context = getApplicationContext();
			// With no favorite the user gets a centered gray toast and the activity is finished;
			// finish only schedules the close, so the lines below still run and bind the empty
			// cursor, which onDestroy later closes.
			CharSequence text = "Lista de favoritos vazia.";
			int duration = Toast.LENGTH_SHORT;
			Toast toast = Toast.makeText(context, text, duration);
			toast.setGravity(Gravity.CENTER, 0, 0); // Centralizar
		    toast.getView().setBackgroundColor(getResources().getColor(R.color.gray));
			toast.show();
			
			finish();
		}
		
		// Campos do cursor
		String[] camposBD = new String[] { 
				"cid_auxiliar", 
				"descricao" };

		// Campos da lista
		int[] camposInt = new int[] { 
				R.id.view1, 
				R.id.view2 };

		// Converter o cursor em uma lista
		adaptador = new SimpleCursorAdapter(
				this, R.layout.lista2, curs, camposBD, camposInt, 0);

		// Column names and view ids pair by position, cid_auxiliar into view1 and descricao into
		// view2; flag 0 gives the adapter no content observer, so refreshing is left to onRestart.
		setListAdapter(adaptador);		
	}
	
	public void onResume() {
		super.onResume();
		
		// Runs after onCreate and after every return to the screen; when the fresh cursor from
		// onRestart has no rows, for example because no row has favorito = 1 any more, the screen
		// closes with the same message.
		if (adaptador.isEmpty()) {
			finish();
			
			// MENSAGEM DE TOAST
			Context context = getApplicationContext();
			CharSequence text = "Lista de favoritos vazia.";
			int duration = Toast.LENGTH_SHORT;
			Toast toast = Toast.makeText(context, text, duration);
			toast.getView().setBackgroundColor(getResources().getColor(R.color.gray));
			toast.setGravity(Gravity.CENTER, 0, 0); // Centralizar
			toast.show();
		}
	}
	
	public void onRestart() {
		super.onRestart();

		// Termos da consulta
		String selecao = "favorito = 1";		

		// Procurar no provider
		Cursor curs = getContentResolver().query(
				TabelasProvider.SubcategoriasProvider.CONTENT_URI, null,
				selecao, null, null);

		// Atualizar o cursor
		adaptador.changeCursor(curs);
		// changeCursor closes the previous cursor, so only the newest one stays open for onDestroy
		// to close.
		adaptador.notifyDataSetChanged();
	}
	
	/**
	 * The list id is the row's _id, taken from the cursor; it is sent as the string extra "id", so
	 * 42 becomes "42".
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Chamar outra activity
		Intent i = new Intent(FavoritosActivity.this,
				DescricaoCompletaFavoritos.class);
		
		// id
		i.putExtra("id", "" + id + "");
		
		//ATUALIZAR ACESSO NO BANCO DE DADOS
		MyDatabaseHelper db = new MyDatabaseHelper(this, "cid10", null, 1);
    	// The database cid10 is opened directly through MyDatabaseHelper, version 1, rather than
    	// through the provider.
    	SQLiteDatabase dbWritable = db.getWritableDatabase();
    	ContentValues values = new ContentValues();
    	// Stores epoch milliseconds, so a later tap always carries a larger acesso and sorts first
    	// in the history list.
    	values.put("acesso", Calendar.getInstance().getTimeInMillis());
    	dbWritable.update("cid10i", values, "_id="+id, null);
    	// END--ATUALIZAR ACESSO NO BANCO DE DADOS
		
		startActivity(i);
		// startActivity returns at once, and the update has already finished, so closing here does
		// not affect the new screen.
		db.close();
		dbWritable.close();
		
	}
	
	public void onDestroy() {
		// Fechar o cursor.
		super.onDestroy();
		// The cursor held at this point is the one from onCreate or from the latest onRestart; the
		// earlier ones were closed by changeCursor.
		adaptador.getCursor().close();
	}
	
	/* MENU */

			@Override
			public boolean onCreateOptionsMenu(Menu menu) {
				// Below Honeycomb, mainmenu2 supplies the favorites, history, home and search
				// items; returning true makes the menu show.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
					MenuInflater inflater = getMenuInflater();
					inflater.inflate(R.menu.mainmenu2, menu);
				}
				super.onCreateOptionsMenu(menu);				
				return true;
			}
			
			public boolean onOptionsItemSelected(MenuItem item) {
				
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
					switch (item.getItemId()) {
					//Itens do lado esquerdo
				    case R.id.favoritos:
				    	// Favoritos
	 				   	Intent favoritosIntent = new Intent(this, FavoritosActivity.class);
		 				// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
		 				// instance of the target, so moving between screens does not stack copies.
		 				favoritosIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 				startActivity(favoritosIntent);
				    	return true;
				    case R.id.historico:
				    	// Historico
				    	Intent historicoIntent = new Intent(this, HistoricoActivity.class);
		 				historicoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 				startActivity(historicoIntent);
				    	return true;
				    case R.id.home:
				    	// Home
				    	Intent capitulosIntent = new Intent(this, CapitulosActivity.class);
		 				capitulosIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 				startActivity(capitulosIntent);
				    	return true;
				    // Itens do lado direito
				    case R.id.menu_search2:
				    	return onSearchRequested();
					default:
				        return super.onOptionsItemSelected(item);
				    }	
				}
				
				else {
					switch (item.getItemId()) {
				    // From Honeycomb on, the up arrow reports android.R.id.home and leads to
				    // CapitulosActivity.
				    case android.R.id.home:
				    	// Home
				    	Intent capitulosIntent = new Intent(this, CapitulosActivity.class);
		 				capitulosIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 				startActivity(capitulosIntent);
				    	return true;
					default:
				        return super.onOptionsItemSelected(item);
				    }
				}				
				
			}
	/* END--MENU*/
	
}
