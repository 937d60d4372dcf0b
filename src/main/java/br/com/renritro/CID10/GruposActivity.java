/*
 * Shows the groups from the content provider whose code range lies inside the inicio–fim range
 * sent by the calling screen, and opens the categories of the tapped group. onCreate reads the
 * extras titulo, inicio and fim, builds the selection by joining strings and binds four columns to
 * the list. A tap queries the row again by _id and passes three of its columns on to
 * CategoriasActivity under the same extra names this screen reads, so both screens share that
 * contract. The options menu follows the same version split as the other list screens.
 */
package br.com.renritro.CID10;

import android.app.ActionBar;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

public class GruposActivity extends ListActivity {

	 /**
	  * Set in onCreate; its cursor stays open while the list is shown and is closed in onDestroy.
	  */
	 SimpleCursorAdapter adaptador;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		// getExtras must be non-null here; titulo, inicio and fim are all read from it.
		setTitle(getIntent().getExtras().getString("titulo"));
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		// Termos da consulta
		String selecao = "codigo_inicial >= '"
				+ getIntent().getExtras().getString("inicio")
				+ "' AND codigo_final <= '"
				+ getIntent().getExtras().getString("fim") + "'";

		// Procurar no provider
		Cursor curs = getContentResolver().query(
				TabelasProvider.GruposProvider.CONTENT_URI, null,
				selecao, null, null);

		// Campos do cursor
		String[] camposBD = new String[] { "descricao", "codigo_inicial",
				"auxiliar", "codigo_final" };

		// Campos da lista
		int[] camposInt = new int[] { R.id.textView1, R.id.textView2,
				R.id.textView3, R.id.textView4 };

		// Converter o cursor em uma lista
		adaptador = new SimpleCursorAdapter(this, R.layout.lista, curs,
				camposBD, camposInt, 0);

		// The selection compares codes as text, so with inicio A00 and fim A09 a group from A00 to
		// A03 matches, because 'A00' >= 'A00' and 'A03' <= 'A09'.
		setListAdapter(adaptador);
	}
	
	/**
	 * Reads the tapped row from a fresh query rather than from the adapter's cursor; moveToNext
	 * puts that cursor on its first row, which needs the _id to exist.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Identificar o grupo
		// Termos da consulta
		String selecao = "_id=" + id;

		// Procurar no provider
		Cursor cursor = getContentResolver().query(
				TabelasProvider.GruposProvider.CONTENT_URI, null, selecao,
				null, null);

		// Mover o cursor para a primeira linha
		cursor.moveToNext();

		// Categoria
		String inicio = cursor.getString(1);
		// With a null projection the columns are read by position, so 1, 2 and 4 depend on the
		// provider's column order and are taken as start code, end code and title.
		String fim = cursor.getString(2);
		String tituloActivity = cursor.getString(4);

		// Chamar outra activity
		Intent i = new Intent(GruposActivity.this, CategoriasActivity.class);
		i.putExtra("inicio", inicio);
		i.putExtra("fim", fim);
		// CategoriasActivity gets the extras inicio, fim and titulo, the same names this screen
		// reads for its own title and range.
		i.putExtra("titulo", tituloActivity); // Referente ao titulo da
												// activity

		startActivity(i);
		
		// Fechar o cursor.
		cursor.close();
	}
	
	/* MENU */

			@Override
			public boolean onCreateOptionsMenu(Menu menu) {
				// Only below Honeycomb does the screen inflate mainmenu2; from Honeycomb on the
				// menu stays empty and only the up arrow acts.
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
		 				favoritosIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 				startActivity(favoritosIntent);
				    	return true;
				    case R.id.historico:
				    	// Historico
				    	Intent historicoIntent = new Intent(this, HistoricoActivity.class);
		 				historicoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 				startActivity(historicoIntent);
				    	return true;
				    // R.id.home is the app's own menu item, distinct from the android.R.id.home
				    // sent by the action bar in the other branch.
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
				    // From Honeycomb on, the action bar's up arrow goes back to CapitulosActivity,
				    // clearing the screens above it.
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
	
	public void onDestroy() {
		// Fechar o cursor.
		super.onDestroy();
		// Closes the cursor bound in onCreate; no other cursor is ever set on this adapter.
		adaptador.getCursor().close();
	}	
}
