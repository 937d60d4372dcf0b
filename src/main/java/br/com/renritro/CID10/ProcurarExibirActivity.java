/*
 * Runs a text search over table cid10i for the query carried by a search intent and lists the
 * matches. onCreate only starts a background task. On the UI thread it sets the layout, title and
 * a progress dialog; in the background it rebuilds an FTS3 table, tabelavirtual, from cid10i and
 * runs a LIKE query built from the words of the query; back on the UI thread it binds the cursor
 * and closes the database. The cursor, database, dialog and mostrouToast are fields shared by the
 * task and the lifecycle methods, so onDestroy and onCancelled can release them.
 */
package br.com.renritro.CID10;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcurarExibirActivity extends ListActivity {

	/**
	 * Set in onPreExecute from SearchManager.QUERY only when the intent action is ACTION_SEARCH;
	 * the background step splits it, so it must be non-null by then.
	 */
	private String query;
	private MyDatabaseHelper dbHelper;
	/**
	 * Opened writable in the background step and closed by onPostExecute, onCancelled or
	 * onDestroy, whichever runs.
	 */
	SQLiteDatabase database;
    /**
     * The search result cursor, also bound to the list; onListItemClick reads the row's _id from
     * it by position.
     */
    private Cursor cursorUniversal;
	TarefaAssincrona tarefaAssincrona;
	ProgressDialog pd;
	/**
	 * Set true in onDestroy so a task that finishes after the screen is destroyed does not show
	 * the no-results toast.
	 */
	boolean mostrouToast = false;
	

	
	// Fecha banco de dados
	public synchronized void closeDatabase(SQLiteDatabase myDatabase) {
		if (myDatabase !=null) {
			if(myDatabase.isOpen())
				myDatabase.close();
		}
	}
	
	
	// activity
	public Activity getActivity(){
		return this;
	}
	
	// Criar view lista com um cursor
	private void adicionarCursorLista(Cursor c) {
		// Campos do cursor
		String[] camposBD = new String[] { 
				"cid_auxiliar", 
				"descricao" };

		// Campos da lista
		int[] camposInt = new int[] { 
				R.id.view1, 
				R.id.view2 };

		// Converter o cursor em uma lista
		SimpleCursorAdapter adaptador = new SimpleCursorAdapter(
				getApplicationContext(), R.layout.lista2, c, camposBD, camposInt, 0);

		// Se encontrar nada
		if (adaptador.isEmpty() && !mostrouToast)
		{
			// Only when nothing matched and the screen has not been destroyed does it close with a
			// toast; the empty adapter is still set below.
			finish();
			
			// MENSAGEM DE TOAST
			Context context = getApplicationContext();
			CharSequence text = "Nenhum resultado encontrado.";
			int duration = Toast.LENGTH_SHORT;
			Toast toast = Toast.makeText(context, text, duration);
			toast.getView().setBackgroundColor(getResources().getColor(R.color.gray));
			toast.setGravity(Gravity.CENTER, 0, 0); // Centralizar
			toast.show();
						
		}

		setListAdapter(adaptador);
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		//Cancelar se estiver executando
		if (tarefaAssincrona != null)
			tarefaAssincrona.cancel(true);
		
		//Fechar o banco e o cursor, se a tarefa terminou; senão onCancelled os fecha quando ela terminar
		if(database != null && tarefaAssincrona.getStatus() == AsyncTask.Status.FINISHED){
			database.close();
			cursorUniversal.close();
		}
		
		//Fechar dialog
		if(pd != null && pd.isShowing())
			pd.dismiss();
		
		//Mostrou toast
		mostrouToast = true;
	}
		
	// ASYNC TASK
	private class TarefaAssincrona extends AsyncTask<String, Void, Cursor> {

		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread before doInBackground, so the layout, title and
			// dialog are set up here rather than in onCreate.
			setContentView(R.layout.main);
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ActionBar actionBar = getActionBar();
				actionBar.setDisplayHomeAsUpEnabled(true);
			}
			
			// Obter a consulta
			Intent intent = getIntent();
			if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
				query = intent.getStringExtra(SearchManager.QUERY);
				// Exibir no titulo a consulta
				setTitle("Resultados para: \"" + query + "\"");			
				// The dialog exists only for ACTION_SEARCH intents; onPostExecute and onDestroy
				// dismiss it.
				pd = ProgressDialog.show(getActivity(), null, "Aguarde. Pesquisando...");
			}
		}
		
		
		/**
		 * Rebuilds tabelavirtual on every search by dropping it, creating it as FTS3 and copying
		 * five columns from cid10i, then builds one bracketed condition per space-separated word,
		 * joined with AND, with ? placeholders filled from argumentos in the same order.
		 */
		private synchronized Cursor criarTabelaVirtualReceberCursor() {
			// Abrir banco
			database = dbHelper.getWritableDatabase();
			
			// Criar tabela
			String query1 = "DROP TABLE IF EXISTS tabelavirtual";
			database.execSQL(query1);
			
			String query2 = "CREATE VIRTUAL TABLE tabelavirtual USING FTS3 (_id, codigo, descricao, descricao_resumida, cid_auxiliar)";
			String query3 = "INSERT INTO tabelavirtual (_id, codigo, descricao, descricao_resumida, cid_auxiliar) SELECT _id, codigo, descricao, descricao_resumida, cid_auxiliar FROM cid10i";
			database.execSQL(query2);
			database.execSQL(query3);		
			
			
			//Gerar comandos from where
			String queryProntas = "";
			String andOuAjudante = "";
			// Valores dos parametros da consulta
			List<String> argumentos = new ArrayList<String>();
			
			// For "febre a" the WHERE becomes the four-way condition for febre AND (codigo LIKE
			// ?), with arguments %febre% three times, the accent-free %febre%, then %a%; an empty
			// piece from two adjacent spaces gives codigo LIKE '%%', which matches every row.
			String queryListaTemp[] = query.split(" ");
			for(String comando: queryListaTemp)
			{
				//Retirar todos os acentos aqui
				String comandoSemAcentos = ProcurarExibirActivity.removeAccents(comando);
				//-----
				
				if (comando.length() > 1) {
					queryProntas += andOuAjudante + "(descricao LIKE ? "
					+ "OR descricao_resumida LIKE ? "
				    + "OR codigo LIKE ? "	
				    + "OR descricao_resumida LIKE ?) ";
					argumentos.add("%" + comando + "%");
					argumentos.add("%" + comando + "%");
					argumentos.add("%" + comando + "%");
					// The fourth argument matches the accent-free word against descricao_resumida,
					// so typing "ação" also finds text that contains "acao".
					argumentos.add("%" + comandoSemAcentos + "%");
				} else {
					queryProntas += andOuAjudante + "(codigo LIKE ?) ";
					argumentos.add("%" + comando + "%");
				}
					
				// Set after the first word, so only the later conditions get the AND prefix.
				andOuAjudante = " AND ";
			}
			//Fim - Gerar comandos from where

			
			//Gerar query completa
			String query4 = "SELECT * FROM tabelavirtual WHERE " + queryProntas ;
			
			//Enviar consulta e receber o cursor
			Cursor cursor = database.rawQuery(query4, argumentos.toArray(new String[0]));			
			
			//Armazenar nas variaveis de instancia
			cursorUniversal = cursor;
			
			// The cursor is kept in cursorUniversal before it is returned, so onCancelled can
			// close it even if onPostExecute never runs.
			return cursor;
		}

		@Override
		protected Cursor doInBackground(String... arg0) {
			// Runs on a worker thread; the whole drop, create, copy and query sequence happens
			// here, off the UI thread.
			return criarTabelaVirtualReceberCursor();		
		}
		
		@Override
		protected void onPostExecute(Cursor c) {
			// Binds the results, dismisses the dialog and closes the database; the cursor stays
			// held by the adapter and by cursorUniversal.
			adicionarCursorLista(c);
			pd.dismiss();
			closeDatabase(database);		
		}
		
		@Override
		protected void onCancelled() {
			// Runs instead of onPostExecute after cancel; the null check covers a cancel that
			// comes before the cursor is stored.
			if (cursorUniversal != null)
				cursorUniversal.close();
			closeDatabase(database);
		}
	}
	// END--ASYNC TASK
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Inicializar
		dbHelper = new MyDatabaseHelper(getApplicationContext(), "cid10", null, 1);
		tarefaAssincrona = new TarefaAssincrona();
		// execute calls onPreExecute at once on this thread, so the layout is set before onCreate
		// returns.
		tarefaAssincrona.execute();	
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Chamar outra activity
				Intent i = new Intent(ProcurarExibirActivity.this,
						DescricaoCompletaActivity.class);
				
				// Posicionar o cursor no item clicado
				cursorUniversal.moveToPosition(position);
				// Column 0 is _id, the first column declared for tabelavirtual, taken from the row
				// at the tapped position.
				int id2 = cursorUniversal.getInt(0);
				// id
				i.putExtra("id", "" + id2 + "");
				
				//ATUALIZAR ACESSO NO BANCO DE DADOS
				MyDatabaseHelper db = new MyDatabaseHelper(this, "cid10", null, 1);
		    	SQLiteDatabase dbWritable = db.getWritableDatabase();
		    	ContentValues values = new ContentValues();
		    	values.put("acesso", Calendar.getInstance().getTimeInMillis());
		    	// Stamps acesso with the current time for the tapped row, so the history screen
		    	// lists it first.
		    	dbWritable.update("cid10i", values, "_id="+id, null);
		    	// END--ATUALIZAR ACESSO NO BANCO DE DADOS
				
				startActivity(i);
				db.close();
				dbWritable.close();
	}

	/* MENU */
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.mainmenu2, menu);
		}
		super.onCreateOptionsMenu(menu);				
		return true;
	}
	
	/**
	 * Maps eleven lowercase accented letters to their plain forms; uppercase accented letters are
	 * not in the map and stay unchanged.
	 */
	private static Map<Character, Character> MAP_NORM = new HashMap<Character, Character>();
	   static {
	      MAP_NORM.put('ç','c');
	      MAP_NORM.put('õ','o');
	      MAP_NORM.put('ó','o');
	      MAP_NORM.put('á','a');
	      MAP_NORM.put('é','e');
	      MAP_NORM.put('í','i');
	      MAP_NORM.put('ú','u');
	      MAP_NORM.put('ã','a');
	      MAP_NORM.put('ê','e');
	      MAP_NORM.put('ô','o');
	      MAP_NORM.put('ü','u');
	      
	   }
	   	   
	   /**
	    * Replaces each mapped character in place, so the length stays the same: "ação" becomes
	    * "acao"; null in gives null out.
	    */
	   public static String removeAccents(String s) {
		   if (s != null) {
		         StringBuilder sb = new StringBuilder(s);
		         for (int i = 0; i < s.length(); i++) {
		            Character c = MAP_NORM.get(sb.charAt(i));
		            if (c != null) {
		               sb.setCharAt(i, c);
		            }
		         }

		         return sb.toString();
		      }
		   return null;
	        
	    }
	
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Below Honeycomb the mainmenu2 items navigate or open search; from Honeycomb on, only the
		// up arrow is handled.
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
		    // The action bar's up arrow leads to CapitulosActivity, clearing the screens above it.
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
