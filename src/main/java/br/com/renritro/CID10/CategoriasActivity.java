/*
 * Lists the categories whose codigo lies between the "inicio" and "fim" extras of the starting
 * Intent, under the title given by its "titulo" extra, and opens SubcategoriasActivity for the
 * tapped one. The list cursor is held by adaptador from onCreate until onDestroy closes it.
 * Navigation back to CapitulosActivity uses the Up button on API 11 and above and the mainmenu2
 * options menu below that.
 */
package br.com.renritro.CID10;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

public class CategoriasActivity extends ListActivity {
	
	// adaptador para cursor é acessado globalmente para que possa ser fechado no onDestroy()
	SimpleCursorAdapter adaptador;	
		
		    @SuppressLint("NewApi")
			@Override
		    public void onCreate(Bundle savedInstanceState) {
		    	
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.main);		        
		        // The Activity must be started with the extras titulo, inicio and fim.
		        setTitle(getIntent().getExtras().getString("titulo"));
		        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		        {
		        ActionBar actionBar = getActionBar();
		        // Shows the Up arrow, whose press arrives in onOptionsItemSelected as
		        // android.R.id.home.
		        actionBar.setDisplayHomeAsUpEnabled(true);
		        }
		        
		        // inicializa cursor para conter linha da tabela categorias que contém títulos de categorias
		        // dentro de um mesmo grupo/capítulo
		        String selection = "codigo >= '" + getIntent().getExtras().getString("inicio") + "' AND codigo <= '" + getIntent().getExtras().getString("fim") + "'";
		        // The bounds are quoted and compared as strings, inclusively: with inicio "A00"
		        // and fim "A09", codigo "A05" and "A09" match but "A10" does not.
		        Cursor cursor = getContentResolver().query(TabelasProvider.CategoriasProvider.CONTENT_URI, null, selection, null, null);
		        String[] from = new String[] {"codigo", "descricao"};
		        adaptador = new SimpleCursorAdapter(this, R.layout.lista2, cursor, from, new int[]{ R.id.view1, R.id.view2 }, 0);
		        setListAdapter(adaptador);
		        
		    }
		       
		    protected void onListItemClick(ListView l, View v, int posicao, long id) {
		        
		    	// id is the clicked row's _id, supplied by the cursor adapter.
		    	String selection = "_id=" + id;
		    	
		    	// inicializa cursor para conter linha da tabela categorias que corresponde ao título clicado
		        Cursor cursor =  getContentResolver().query(TabelasProvider.CategoriasProvider.CONTENT_URI, null, selection, null, null);
		        cursor.moveToNext();
		        
		        // obtém informações a serem passadas para SubcategoriasActivity
		        String codigoTresLetras = cursor.getString(1);
		        // Read by position in the categorias columns: index 1 is passed on as
		        // codigoTresLetras and index 4 as the next title.
		        String tituloActivity = cursor.getString(4);
		        
		        Intent i = new Intent(this, SubcategoriasActivity.class);
		        i.putExtra("codigoTresLetras", codigoTresLetras);
		        i.putExtra("titulo", tituloActivity);
		        
		        startActivity(i); 
		        
		        // encerra
		        cursor.close();
		    }
		    
		    @Override
		    public void onDestroy() {
		    	super.onDestroy();
		    	// Closes the list cursor opened in onCreate.
		    	adaptador.getCursor().close();
		    }
		    
			@Override
		    public boolean onCreateOptionsMenu(Menu menu) {
				
		    	// From API 11 the menu stays empty and the Up button is the only navigation;
		    	// returning true lets the menu be shown.
		    	if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
		    	{
		    		MenuInflater inflater = getMenuInflater();			
		    		inflater.inflate(R.menu.mainmenu2, menu);
		    	}
		    	
			    super.onCreateOptionsMenu(menu);
			    return true;
				
		    }
		    
		    @Override
		    public boolean onOptionsItemSelected(MenuItem item)
		    {
		    	boolean result = true;
		    	
		    	if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		    	{
		    		switch (item.getItemId()) {
		                // android.R.id.home is the platform id of the Up button, while R.id.home
		                // below is the app's own menu item. Both start CapitulosActivity with
		                // FLAG_ACTIVITY_CLEAR_TOP, which closes the activities above an existing
		                // CapitulosActivity in the task instead of stacking a new copy.
		                case android.R.id.home:
		                    Intent intent = new Intent(this, CapitulosActivity.class);
		                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                    startActivity(intent);
		                    break;
		                default:
		                	result = super.onOptionsItemSelected(item);
		                    break;
		            }
		    	}
		    	else
		    	{
		    		switch(item.getItemId())
			        {

		    			case (R.id.menu_search2):
	                	{
		    				// Below API 11 search starts from this menu item, and history and
		    				// favorites are launched with the same flag.
		    				result = onSearchRequested();
	                        break;
	                	}
	                	case (R.id.historico):
	                	{
	                		Intent intent = new Intent(this, HistoricoActivity.class);
	                		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                		startActivity(intent);
	                		break;
	                	}
	                	
	                	case (R.id.favoritos):
	                	{
	                		Intent intent = new Intent(this, FavoritosActivity.class);
	                		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                		startActivity(intent);
	                		break;
	                	}
	                	
	                	case (R.id.home):
	                	{
	                		Intent intent = new Intent(this, CapitulosActivity.class);
	                		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                		startActivity(intent);
	                		break;
	                	}
	                	
	                	default:
	                	{
	                		result = super.onOptionsItemSelected(item);
	                        break;
	                	}           
			        } 
	    		
		    	}
		    	
		    	
		    	return result;
		    	
		    }
		    
		}
