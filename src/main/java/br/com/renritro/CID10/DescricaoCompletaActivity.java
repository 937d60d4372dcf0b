/*
 * Shows the full record of one subcategory, chosen by the "id" extra, and lets the user mark it as
 * a favorite. onCreate reads the subcategory row, then the chapter and the group whose code ranges
 * contain the first three characters of its code. It keeps the results in fields that
 * configurarResultados copies into six TextViews. adicionarFavorito uses the _id kept in id to set
 * favorito to 1 in table cid10i of database "cid10", unless it is already set. Navigation uses the
 * Up button on API 11 and above and mainmenu2 below.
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
 * Esta classe trata da Activity que mostra a página do leitor, que contém informações sobre a doença
 * definida por meio da Activity anterior. A partir do _id pertencente à Activity de subcategoria, este
 * programa recolhe informações adicionais incluindo o capítulo e o grupo da doença. A partir desta Activity, o
 * usuário pode adicionar a doença aos seus favoritos (SQLite).
 *
 */

public class DescricaoCompletaActivity extends Activity {
	
	private String id;
	private String sexo;
	private String causaObito;
	private String descricao;
	private String codigo;
	private String capitulo;
	private String grupo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.descricao);
		
		id = getIntent().getExtras().getString("id");
		
		// opção de voltar para a Activity principal a partir da API 11
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		// obtém informações de linha específica da subcategoria
		String que = "_id = " + id;	    	
		Cursor cursor = getContentResolver().query(TabelasProvider.SubcategoriasProvider.CONTENT_URI, null, que, null, null);
		cursor.moveToNext();
		// id becomes column 0 of the row, the same _id that adicionarFavorito uses to find the row
		// in cid10i.
		id = cursor.getString(0);
		String sex = cursor.getString(2);
		// An empty death cause shows "sim" and "N" shows "não"; an empty, "F" or "M" sex maps to
		// ambos, feminino or masculino; any other value leaves the field null.
		String causa = cursor.getString(3);
		if(causa.length() == 0)
			causaObito = "Causa óbito: sim";
		if(causa.equals("N"))
			causaObito = "Causa óbito: não";
		if(sex.length() == 0)
			sexo = "Sexo: ambos";
		if(sex.equals("F"))
			sexo = "Sexo: feminino";
		if(sex.equals("M"))
			sexo = "Sexo: masculino";
		descricao = cursor.getString(4);
		// Column 8 holds the code without its dot, for example "A009", which is shown as "A00.9"
		// and cut to "A00" for the range lookups.
		codigo = cursor.getString(8);
		
		cursor.close();
		
		// seleciona da tabela capitulos capítulo referente aos códigos
		que = "codigo_inicio <= '" + stripCodigo(codigo) + "' AND codigo_fim >= '" + stripCodigo(codigo) + "'";
		// The prefix is compared as a string with each chapter's inclusive bounds, so "A00"
		// matches a range from "A00" to "B99"; only column 4 of the first matching row is kept.
		Cursor cur = getContentResolver().query(TabelasProvider.CapitulosProvider.CONTENT_URI, null, que, null, null);
		cur.moveToNext();
		capitulo = cur.getString(4);
		
		cur.close();
		
		// seleciona da tabela grupos grupo referente aos códigos
		que = "codigo_inicial <= '" + stripCodigo(codigo) + "' AND codigo_final >= '" + stripCodigo(codigo) + "'";
		// Here the bounds are named codigo_inicial and codigo_final; column 3 of the first match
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
		
		// Views and texts are paired by index, so both arrays must keep the same order.
		TextView[] textViews = {codigoT, descricaoT, obitoT, sexoT, capituloT, grupoT};
		String[] textos = {colocarPontoCodigo(codigo), descricao, causaObito, sexo, capitulo, grupo};
		
		for (int i=0; i<textViews.length; i++) {
			textViews[i].setText(textos[i]);
		}
		
	}
	
	/**
	 * Codes of up to three characters pass unchanged; longer ones keep three characters, a dot and
	 * only the fourth character, so "A0091" becomes "A00.9".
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
		// A code shorter than three characters makes substring throw
		// StringIndexOutOfBoundsException.
		return codigo.substring(0, 3);
	}
	
	//método para adicionar doença a favoritos no banco de dados SQLite (tabela cid10i)
	public void adicionarFavorito(View v) {
		
    	// Opens the database named cid10, the same file name that CapitulosActivity copies into
    	// databases on first launch.
    	MyDatabaseHelper dbHelper = new MyDatabaseHelper(this, "cid10", null, 1);
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	// verifica se entrada já é favorito. Usado para evitar múltiplas entradas duplicadas.
    	String selection = "_id=" + id + " AND favorito=1";
    	Cursor c = db.query("cid10i", null, selection, null, null, null, null);
    	
    	// A count of zero means no row with this _id is marked as a favorite yet; otherwise
    	// nothing is written and only the "already exists" toast appears.
    	if(c.getCount() == 0)
    	{
    		ContentValues values = new ContentValues();
        
    		values.put("favorito", 1);
    		db.update("cid10i", values, "_id=" + id, null);
        
    		Context context = getApplicationContext();
    		CharSequence text = "Entrada adicionada com sucesso.";
    		int duration = Toast.LENGTH_SHORT;
    		Toast toast = Toast.makeText(context, text, duration);
    		toast.getView().setBackgroundColor(getResources().getColor(R.color.gray));
    		// Both toasts are centered on a gray background.
    		toast.setGravity(Gravity.CENTER, 0, 0);
    		toast.show();
    	}
    	else
    	{
    		Context context = getApplicationContext();
    		CharSequence text = "Favorito já existe. Não adicionado.";
    		int duration = Toast.LENGTH_SHORT;
    		Toast toast = Toast.makeText(context, text, duration);
    		toast.getView().setBackgroundColor(getResources().getColor(R.color.gray));
    		toast.setGravity(Gravity.CENTER, 0, 0);
    		toast.show();
    	}
		
		// Cursor, helper and database are closed on every call; the next press opens them again.
		c.close();
		dbHelper.close();
		db.close();   	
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
    public boolean onOptionsItemSelected(MenuItem item)
    {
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
