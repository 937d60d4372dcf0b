/*
 * Lists the cid10i rows whose code starts with a prefix handed in by the launching intent, reading
 * them through TabelasProvider and binding two columns per row into lista2. Tapping a row stamps
 * its acesso column with the current time directly in the database, then opens
 * DescricaoCompletaActivity with that row's _id. The cursor is created in onCreate, held by the
 * adapter for the list's lifetime and closed in onDestroy. The options menu gets items only before
 * Honeycomb; from Honeycomb on only the up arrow is handled.
 */
package br.com.renritro.CID10;

import android.app.ActionBar;
import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import br.com.renritro.CID10.auxiliares.MyDatabaseHelper;

import java.util.Calendar;

@SuppressWarnings("deprecation")
public class SubcategoriasActivity extends ListActivity {
	
	SimpleCursorAdapter adaptador;
	

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main);
        
        // The launching intent must carry the extras titulo and codigoTresLetras; without any
        // extras, getExtras returns null and this line throws.
        String titulo = getIntent().getExtras().getString("titulo");
	    setTitle(titulo);
        
        
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
		      ActionBar actionBar = getActionBar();
		      actionBar.setDisplayHomeAsUpEnabled(true);
	     }
	     
		 //codigoTresLetras contem o prefixo dos codigos das subcategorias que deverao aparecer na lista
		 Bundle args = getIntent().getExtras();
		 String codigoTresLetras = args.getString("codigoTresLetras");
		 String whereClause = TabelasProvider.SubcategoriasProvider.CODIGO + " LIKE ?";
		 // The trailing % turns LIKE into a prefix match: for codigoTresLetras A00 the pattern
		 // A00% matches A000 and A009 but not A10. The value is bound as an argument, not pasted
		 // into the SQL.
		 String[] whereArgs = new String[] { codigoTresLetras+"%" };
	     
	     //configura variavel que aponta para o ponteiro que vai receber os resultados do select na tabela
		 ContentResolver resolver = getContentResolver();
	         // A null projection returns every column, including the _id column the adapter needs
	         // to report row ids.
	         Cursor mCursor = resolver.query(
	                 TabelasProvider.SubcategoriasProvider.CONTENT_URI, 
	        		null,
	                 whereClause,
	                 whereArgs,
	                 null
	         );
	         String[] from = new String[] { 
	        		 TabelasProvider.SubcategoriasProvider.CID_AUXILIAR,
	                 TabelasProvider.SubcategoriasProvider.DESCRICAO};
	         
	         // from and to are paired by position: cid_auxiliar goes into view1 and descricao into
	         // view2.
	         int [] to = new int[] { R.id.view1, R.id.view2 };
	         
	        // Flag 0 registers no content observer, so the list does not refresh by itself and the
	        // cursor stays this activity's to close.
	        adaptador =  new SimpleCursorAdapter(this, 
			 R.layout.lista2, mCursor, from, to, 0);
			setListAdapter(adaptador);
			 
	}
    
    //quando o usuário clicar em um item da lista
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	
      
    	Intent i = new Intent(this, DescricaoCompletaActivity.class);
    	
    	//informa para DescricaoCompletaActivity, ao ser criada, qual cid buscar (corresponde ao id da lista)
        i.putExtra("id", ""+id);
        
        // The access time is written through a separate MyDatabaseHelper on the cid10 database,
        // since TabelasProvider's update changes nothing. id is the tapped row's _id as read from
        // the cursor, so this update and the id extra point at the same record.
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(this, "cid10", null, 1);
	    SQLiteDatabase db = dbHelper.getWritableDatabase();
	    ContentValues newValues = new ContentValues();
	    
	    //declara um timestamp e preenche com a hora atual
		long now = Calendar.getInstance().getTimeInMillis();
		
		 newValues.put("acesso", now);
	     // acesso holds epoch milliseconds; only the row whose _id matches is changed.
	     db.update("cid10i", newValues, "_id="+id, null);

    	startActivity(i);
    	
    	dbHelper.close();
    	db.close();
    	
    }

	@Override
    public void onDestroy(){
    	// The adapter's cursor was opened in onCreate and lives for the whole activity, so it is
    	// closed here.
    	super.onDestroy();
    	
    	//fecha o cursor
        adaptador.getCursor().close();

    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			MenuInflater inflater = getMenuInflater();
		    inflater.inflate(R.menu.mainmenu2, menu);
		}
	    
		super.onCreateOptionsMenu(menu);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
	    
		boolean depoisDoClique = true;
		
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
	        //gerenciamento dos itens do menu da ActionBar
		    switch (item.getItemId()) {
		    
		    case R.id.menu_search2:
			   //clicou no search button da menubar: chama a função onSearchRequested que mostra o widget de buscar
			   depoisDoClique = onSearchRequested();
			   break; 
			   
		    // default sits in the middle of the switch, but Java still takes it only when no case
		    // label matches, so home, historico and favoritos are reached normally.
		    default:
			   depoisDoClique = super.onOptionsItemSelected(item);
			   break;
			   
	         case R.id.home:
	        	//clicou no ícone de category, redireciona para o sumário
		       	Intent capitulosIntent = new Intent(this, CapitulosActivity.class);
		       	capitulosIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(capitulosIntent);
		    	
		    	break;
			   
	        case R.id.historico:
	        	Intent historicoIntent = new Intent(this, HistoricoActivity.class);
	        	// CLEAR_TOP returns to an existing instance of the target in the task, finishing
	        	// whatever was above it, instead of adding another copy.
	        	historicoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(historicoIntent);
		    	break;
		    	
	        case R.id.favoritos:
	        	Intent favoritosIntent = new Intent(this, FavoritosActivity.class);
	        	favoritosIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(favoritosIntent);
		    	break;
			   
		    }
		} else{
			
			switch(item.getItemId()){
			
			    default:
			    	   depoisDoClique = super.onOptionsItemSelected(item);
			    	   break;
			    
			    case android.R.id.home:
			    	Intent capitulosIntent = new Intent(this, CapitulosActivity.class);
	        		capitulosIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	     			startActivity(capitulosIntent);
	     			break;
			}
		}
		

		return depoisDoClique;
	}
    
}
