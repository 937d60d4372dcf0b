/*
 * Shows the top-level list of chapters from the capitulos content provider, and leads from it to a
 * chapter's groups, history, favorites, the about screen or search. On first launch onCreate
 * copies the bundled database asset and stores a deadline in the default SharedPreferences. On
 * every launch after that deadline has passed, it opens PropagandaActivity and moves the deadline
 * five days ahead. The list cursor lives in adaptador from onCreate until onDestroy closes it,
 * while each tap runs its own query by _id.
 */
package br.com.renritro.CID10;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Classe qua fornece a Activity inicial do aplicativo. Trata-se da primeira tela que
 * o usuário vê. Lista os títulos dos capítulos, a partir dos dados obtidos na tabela capitulos.
 */

public class CapitulosActivity extends ListActivity {
	
	// adaptador para cursor é acessado globalmente para que possa ser fechado no onDestroy()
	private SimpleCursorAdapter adaptador;
	
		    @SuppressLint("NewApi")
			@Override
		    public void onCreate(Bundle savedInstanceState) {
		        
		    	super.onCreate(savedInstanceState);
		        
		    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		    	SharedPreferences.Editor editor = prefs.edit();
		    	
		    	// caso primeira vez, copia banco de dados e define a data de inicialização
		    	// (usada para propaganda)
		    	if(!prefs.getBoolean("firstTime", false))
		        {
		    		// The stored value is milliseconds since the epoch, not seconds: a first
		    		// launch at time T stores T + 432,000,000 ms, so the check below stays false
		    		// until five days have passed.
		    		Calendar rightNow = Calendar.getInstance();
		    		rightNow.add(Calendar.DATE, 5);
		    		long milisInicio = rightNow.getTimeInMillis();
		    		boolean copiou = copyFile("cid10.jet", getDatabasePath("cid10").getPath());
		    		editor.putLong("segundosInicio", milisInicio);
		        	// The flag is set only when the copy succeeded, so a failed copy is tried again
		        	// on the next launch.
		        	if(copiou)
		        		editor.putBoolean("firstTime", true);		        	
		        }
		    	// Committing here, before the read below, lets a first launch see the deadline it
		    	// has just stored.
		    	editor.commit();
		    	// verifica se necessário exibir propaganda e inicializa propaganda caso necessário
		    	long milisInicio = prefs.getLong("segundosInicio", 0);
		    	Calendar novoAgora = Calendar.getInstance();
		    	long milisAgora = novoAgora.getTimeInMillis();
		    	// caso tempo atual maior que data de inicialização, iniciar propaganda e resetar
		    	// data de inicialização
		    	if(milisAgora > milisInicio)
		    	{
		    		// The new deadline counts from now, not from the old one, so after a long
		    		// absence the screen appears once and next after five more days.
		    		novoAgora.add(Calendar.DATE, 5);
		    		editor.putLong("segundosInicio", novoAgora.getTimeInMillis());
		    		editor.commit();
			    	Intent propagandaIntent = new Intent(this, PropagandaActivity.class);
		        	startActivity(propagandaIntent);	
		    	}
		    	
		    	// define tema
		    	if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		    		setTheme(R.style.CustomTheme);	
		    	setTitle(R.string.titulo_indice);
		        
		        // With no projection or selection every chapter row is returned; this cursor stays
		        // open for the list and is closed in onDestroy.
		        Cursor cursor = getContentResolver().query(TabelasProvider.CapitulosProvider.CONTENT_URI, null, null, null, null);
		        
		        // from and to pair by index: codigo_inicio goes to textView2, auxiliar to
		        // textView3, codigo_fim to textView4 and descricao to textView1 of each
		        // R.layout.lista row.
		        String[] from = new String[] { "codigo_inicio", "auxiliar", "codigo_fim", "descricao" };
		        int[] to = new int[] { R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView1 };
		        adaptador = new SimpleCursorAdapter(this, R.layout.lista, cursor, from, to, 0);        
		        setListAdapter(adaptador);
		    }
		    
		    /**
		     * The id received is the _id of the clicked row, supplied by the cursor adapter, so it
		     * selects the same row again from the provider.
		     */
		    protected void onListItemClick(ListView l, View v, int posicao, long id) {
		        
		    	String selection = "_id=" + id;
		    	
		    	// inicializa cursor para conter linha da tabela capitulos que corresponde ao título clicado
		        Cursor cursor =  getContentResolver().query(TabelasProvider.CapitulosProvider.CONTENT_URI, null, selection, null, null);
		        cursor.moveToNext();
		        
		        // obtem informações para exibir na próxima Activity (títulos de grupos)
		        String inicio = cursor.getString(2);
		        // Columns are read by position, so this depends on the capitulos column order:
		        // indices 2 and 3 hold the code range and index 5 the title for the next screen.
		        String fim = cursor.getString(3);
		        String tituloActivity = cursor.getString(5);
		        
		        // passa informações para Activity responsável por exibir títulos de grupos
		        Intent i = new Intent(this, GruposActivity.class);
		        
		        i.putExtra("inicio", inicio);
		        i.putExtra("fim", fim);
		        i.putExtra("titulo", tituloActivity);
		        
		        startActivity(i); 
		        
		        // encerra cursor
		        cursor.close();
		    }
		    
		    /**
		     * Writes an asset to an absolute path, overwriting any existing file there, and
		     * returns true once every byte is written, or false on FileNotFoundException or
		     * IOException.
		     */
		    @SuppressLint("NewApi")
			private boolean copyFile(String arquivo, String diretorio)
		    {
	            BufferedInputStream bis = null;
	            BufferedOutputStream bos = null;
	            try {
	                int size = 1024;	     
	                bis = new BufferedInputStream(getAssets().open(arquivo));
	                bos = new BufferedOutputStream(new FileOutputStream(diretorio));
	                byte[] buf = new byte[size];
					int lidos;
	                // lê dados do asset e grava no destino
	                while((lidos = bis.read(buf)) != -1)
	                {
	                    // Only the bytes actually read are written, so a 2,500-byte asset goes out
	                    // as 1024 + 1024 + 452 bytes.
	                    bos.write(buf, 0, lidos);
	                }
	                bis.close();
	                bos.close();
	                return true;
	            }
	            catch(FileNotFoundException fnfe){
	                return false;
	            }
	            catch(IOException ioe){
	                return false;
	            }
	            finally {
	                // fecha o que a falha deixou aberto; fechar de novo não tem efeito
	                try {
	                    if(bis != null)
	                        bis.close();
	                    if(bos != null)
	                        bos.close();
	                }
	                catch(IOException ioe){
	                }
	            }
		    		    	
		    }

	    /**
	     * mainmenu is inflated on every API level; from API 11 the search item's action view is a
	     * SearchView bound to this activity's searchable configuration, and it starts collapsed to
	     * its icon.
	     */
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
			
			// controle para quando usuário aperta menu, e menu é construído a partir do XML
			MenuInflater inflater = getMenuInflater();
		    inflater.inflate(R.menu.mainmenu, menu);
		    // a partir da API 11, configura o SearchView da action bar
		    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		    {
		    	SearchManager searchManager =  (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		    	SearchView searchView =  (SearchView) menu.findItem(R.id.menu_search).getActionView();    	
				searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
				searchView.setIconifiedByDefault(true);
		    }
		    
		    return super.onCreateOptionsMenu(menu);
		}
	    
	    /**
	     * Items not handled here go to the superclass, whose result is returned; history,
	     * favorites and about open their Activities on every API level.
	     */
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item)
	    {
	    	boolean result = true;

	    	// em APIs anteriores a 11, a busca é acionada pelo item de menu
	    	if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
	    	{
	    		switch(item.getItemId())
		        {
		    		case (R.id.historico):
		    		{
		    			Intent intent = new Intent(this, HistoricoActivity.class);
		    	    	startActivity(intent);
		    	    	break;
		    		}
		            
		            case (R.id.favoritos):
		            {
		            	Intent intent = new Intent(this, FavoritosActivity.class);
		            	startActivity(intent);
		            	break;
		            }
		            
		            case (R.id.sobre):
		            {
		            	Intent intent = new Intent(this, SobreActivity.class);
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
	    	else
	    	{
	    		switch(item.getItemId())
		        {
		    		// Only below API 11 does the search item start a search itself; newer versions
		    		// search through the SearchView set up in onCreateOptionsMenu.
		    		case (R.id.menu_search):
	            	{
	            		result = onSearchRequested();
	                    break;
	            	}
		            
	            	case (R.id.historico):
	            	{
	            		Intent intent = new Intent(this, HistoricoActivity.class);
	            		startActivity(intent);
	            		break;
	            	}
	            	
	            	case (R.id.favoritos):
	            	{
	            		Intent intent = new Intent(this, FavoritosActivity.class);
	            		startActivity(intent);
	            		break;
	            	}
	            	
	            	case (R.id.sobre):
	            	{
	            		Intent intent = new Intent(this, SobreActivity.class);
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
	    
	    @Override
	    protected void onDestroy() {
	    	super.onDestroy();
	    	// Releases the cursor opened in onCreate, which always runs before this.
	    	adaptador.getCursor().close();
	    }
		
}
