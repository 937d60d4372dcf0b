/*
 * Shows the full record of a subcategory opened from the favorites and lets the user remove it
 * from them. onCreate builds the display exactly as DescricaoCompletaActivity does: the "id" extra
 * selects the subcategory row, and the first three characters of its code find the chapter and the
 * group. removerFavorito sets favorito to 0 for the _id kept in id, in table cid10i of database
 * "cid10", and then closes the screen. Navigation uses the Up button on API 11 and above and
 * mainmenu2 below.
 */
package br.com.renritro.CID10;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import br.com.renritro.CID10.auxiliares.MyDatabaseHelper;

/**
 * Classe responsável por fornecer página do leitor dos favoritos (doenças adicionadas ao SQLite).
 *
 */

public class DescricaoCompletaFavoritos extends Activity {
	
	private String id;

	private String sexo;
	private String causaObito;
	private String descricao;
	private String codigo;
	private String capitulo;
	private String grupo;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.descricaofav);
		
		// Replaced below by column 0 of the queried row, the _id that removerFavorito updates.
		id = getIntent().getExtras().getString("id");
		
		// opção de voltar para a Activity principal a partir da API 11
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		// obtém informações de linha específica da subcategoria
		String que = "_id = " + id;	    	
		Cursor cursor = getContentResolver().query(TabelasProvider.SubcategoriasProvider.CONTENT_URI, null, que, null, null);
		cursor.moveToNext();
		id = cursor.getString(0);
		String sex = cursor.getString(2);
		String causa = cursor.getString(3);
		// isEmpty() gives the same result as a zero-length test: an empty death cause shows "sim"
		// and "N" shows "não"; an empty, "F" or "M" sex maps to ambos, feminino or masculino;
		// other values leave the field null.
		if(causa.isEmpty())
			causaObito = "Causa óbito: sim";
		if(causa.equals("N"))
			causaObito = "Causa óbito: não";
		if(sex.isEmpty())
			sexo = "Sexo: ambos";
		if(sex.equals("F"))
			sexo = "Sexo: feminino";
		if(sex.equals("M"))
			sexo = "Sexo: masculino";
		descricao = cursor.getString(4);
		// Column 8 is the code without its dot, for example "A009", which is displayed as "A00.9"
		// and cut to "A00" for the lookups below.
		codigo = cursor.getString(8);
		
		cursor.close();
		
		// seleciona da tabela capitulos capítulo referente aos códigos
		que = "codigo_inicio <= '" + stripCodigo(codigo) + "' AND codigo_fim >= '" + stripCodigo(codigo) + "'";
		// The prefix is compared as a string with each chapter's inclusive bounds; only column 4
		// of the first matching row is kept.
		Cursor cur = getContentResolver().query(TabelasProvider.CapitulosProvider.CONTENT_URI, null, que, null, null);
		cur.moveToNext();
		capitulo = cur.getString(4);
		
		cur.close();
		
		// seleciona da tabela grupos grupo referente aos códigos
		que = "codigo_inicial <= '" + stripCodigo(codigo) + "' AND codigo_final >= '" + stripCodigo(codigo) +"'";
		// Group bounds are named codigo_inicial and codigo_final; column 3 of the first match
		// follows "Grupo: ".
		Cursor cur2 = getContentResolver().query(TabelasProvider.GruposProvider.CONTENT_URI, null, que, null, null);
		cur2.moveToNext();
		grupo = "Grupo: " + cur2.getString(3);
		
		cur2.close();
		
		// "preenche" TextViews definidos no XML com informações obtidas
		configurarResultados();
		
	}		
	
	private void configurarResultados() {
		
		TextView codigoT = (TextView) findViewById(R.id.codigo);
		TextView descricaoT = (TextView) findViewById(R.id.descricao);
		TextView obitoT = (TextView) findViewById(R.id.obito);
		TextView sexoT = (TextView) findViewById(R.id.sexo);
		TextView capituloT = (TextView) findViewById(R.id.capitulo);
		TextView grupoT = (TextView) findViewById(R.id.grupo);
		
		// Views and texts pair by index.
		TextView[] textViews = {codigoT, descricaoT, obitoT, sexoT, capituloT, grupoT};
		String[] textos = {colocarPontoCodigo(codigo), descricao, causaObito, sexo, capitulo, grupo};
		
		for (int i=0; i<textViews.length; i++) {
			textViews[i].setText(textos[i]);
		}
		
	}
	
	/**
	 * Codes of up to three characters pass unchanged; longer codes keep three characters, a dot
	 * and only the fourth, so "A0091" becomes "A00.9".
	 */
	private String colocarPontoCodigo(String codigo)
	{
		String codigoComPonto;
		if(codigo.length() <= 3)
		{
			codigoComPonto = codigo;
		}
		else
		{
			codigoComPonto = codigo.substring(0,3) + "." + codigo.charAt(3);
		}
		return codigoComPonto;
	}
	
	private String stripCodigo(String codigo)
	{
		// Needs at least three characters, or substring throws StringIndexOutOfBoundsException.
		return codigo.substring(0, 3);
	}
	
	/**
	 * There is no prior query as in adicionarFavorito; the update alone sets the flag to 0 for the
	 * row whose _id is in id, and the success toast is shown regardless of how many rows changed.
	 */
	public void removerFavorito(View v) {
		
    	MyDatabaseHelper dbHelper = new MyDatabaseHelper(this, "cid10", null, 1);
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	ContentValues values = new ContentValues();
        
        values.put("favorito", 0);
        db.update("cid10i", values, "_id=" + id, null);
        
    	Context context = getApplicationContext();
        CharSequence text = "Entrada removida com sucesso.";
        int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.getView().setBackgroundColor(getResources().getColor(R.color.gray));
        toast.show();
		
		// Both are closed before finish, so nothing stays open when the screen goes away.
		dbHelper.close();
		db.close();	
		
		// Closes this screen once the entry is removed, so the previous screen in the task is
		// shown again.
		finish();
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		
    	if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
    	{
    		MenuInflater inflater = getMenuInflater();			
    		inflater.inflate(R.menu.mainmenu2, menu);
    	}
    	
	    super.onCreateOptionsMenu(menu);
	    return true;
		
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean result = true;
    	// From API 11 only the Up button is handled, starting CapitulosActivity with
    	// FLAG_ACTIVITY_CLEAR_TOP. Below 11 the mainmenu2 items start search, history, favorites
    	// or the chapter list with the same flag, and other items go to the superclass.
    	if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
    	{
    		// não possui menu (ícone na action bar), logo dá direção à Activity principal (Capitulos)
            switch (item.getItemId()) {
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
