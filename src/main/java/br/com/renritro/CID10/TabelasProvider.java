/*
 * Exposes four tables of the cid10 database for reading, through content URIs whose last path
 * segment names the table. The nested classes hold each table's URI, table name and column names,
 * which activities use to build queries and bind columns. onCreate opens one readable database
 * through MyDatabaseHelper and keeps it in db. Each query checks the table name against a fixed
 * set, then passes the caller's projection, selection, arguments and order straight to
 * SQLiteDatabase.query. insert, update, delete and getType return 0 or null without touching the
 * database.
 */
package br.com.renritro.CID10;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import br.com.renritro.CID10.auxiliares.MyDatabaseHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TabelasProvider extends ContentProvider {
	
    //defines the content authority (like a domain name) for the content provider
	private static final String AUTHORITY = "br.com.renritro.CID10";
    
    //defines the base uri
    public static final Uri CONTENT_URI = Uri.parse("content://" +
            AUTHORITY);
    
  //auxiliares para executar solicitações 
    private SQLiteDatabase db;
    /**
     * The helper and the database it opens in onCreate live as long as the provider. query reads
     * only through db, which relies on the platform running onCreate before any query.
     */
    private SQLiteOpenHelper dbHelper;
    
  //nome do banco de dados relacional onde se encontram as tabelas
    private static final String DBNAME = "cid10";
    
    //tabelas que podem ser consultadas pelo provider
    private static final Set<String> TABELAS = new HashSet<String>(Arrays.asList(
            CapitulosProvider.TABLE_NAME,
            GruposProvider.TABLE_NAME,
            CategoriasProvider.TABLE_NAME,
            SubcategoriasProvider.TABLE_NAME));
    
    //++++++++++++++++  classes internas que definem as tabelas que poderao ser compartilhadas  ++++++++++++++++++++++
    static class CapitulosProvider implements BaseColumns
    { 
    	//The URI
        public static final Uri CONTENT_URI = Uri.parse("content://" + 
                AUTHORITY + "/capitulosi");
        
    	//define o nome da tabela
        public static final String TABLE_NAME = "capitulosi";  

    	/**
    	 * Redeclares BaseColumns._ID with the same value, hiding the inherited constant; both name
    	 * the _id column.
    	 */
    	public static final String _ID = "_id";
    	public static final String CODIGO_INICIO= "codigo_inicio";
    	public static final String CODIGO_FIM= "codigo_fim";
    	public static final String DESCRICAO= "descricao";
    	public static final String DESCRICAO_RESUMIDA= "descricao_resumida";
    	public static final String AUXILIAR= "auxiliar";
    	
        
    }
    
    static class GruposProvider implements BaseColumns
    { 
    	//The URI
        public static final Uri CONTENT_URI = Uri.parse("content://" + 
                AUTHORITY + "/gruposi");
        
    	//define o nome da tabela
        public static final String TABLE_NAME = "gruposi";  

    	public static final String _ID = "_id";
    	public static final String CODIGO_INICIAL= "codigo_inicial";
    	public static final String CODIGO_FINAL= "codigo_final";
    	public static final String DESCRICAO= "descricao";
    	public static final String DESCRICAO_RESUMIDA= "descricao_resumida";
    	public static final String AUXILIAR= "auxiliar";
    	
        
    }
    static class CategoriasProvider implements BaseColumns
    { 
    	//The URI
        public static final Uri CONTENT_URI = Uri.parse("content://" + 
                AUTHORITY + "/categoriasi");
        
    	//define o nome da tabela
        public static final String TABLE_NAME = "categoriasi";  

    	public static final String _ID = "_id";
    	public static final String CODIGO= "codigo";
    	public static final String DESCRICAO= "descricao";
    	public static final String DESCRICAO_RESUMIDA= "descricao_resumida";
    	public static final String EXCLUIDOS= "excluidos";
    	public static final String REFERENCIAS= "referencias";
    	public static final String DUPLA_CLASSIFICACAO= "dupla_classificacao";
    	
        
    }
    
    /**
     * The URI path and the table name are both cid10i, so the last segment of CONTENT_URI passes
     * the check in query.
     */
    static class SubcategoriasProvider implements BaseColumns
    { 
    	//The URI
        public static final Uri CONTENT_URI = Uri.parse("content://" + 
                AUTHORITY + "/cid10i");
        
    	//define o nome da tabela
        public static final String TABLE_NAME = "cid10i";  

    	public static final String _ID = "_id";
    	public static final String CODIGO= "codigo";
    	public static final String CID_AUXILIAR= "cid_auxiliar";
    	public static final String DESCRICAO= "descricao";
    	public static final String DESCRICAO_RESUMIDA= "descricao_resumida";
    	public static final String EXCLUIDOS= "excluidos";
    	public static final String REFERENCIAS= "referencias";
    	public static final String OBITO= "obito";
    	public static final String SEXO= "sexo";
    	public static final String FAVORITO= "favorito";
    	public static final String DUPLA_CLASSIFICACAO= "dupla_classificacao";
    	
        
    }
    //++++++++++++++++++++++++++++++++++++ classes internas +++++++++++++++++++++++++++++++++++++++++++
    
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Reports 0 rows affected; no delete reaches the database.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
    	// The helper is built with the name cid10 and version 1. getReadableDatabase opens the
    	// database right away rather than on the first query.
    	dbHelper = new MyDatabaseHelper(getContext(), 
                DBNAME , null, 1);
        db = dbHelper.getReadableDatabase();
        // Returning true tells the platform the provider loaded.
        return true;
    }

    //o ultimo segmento da uri indica a tabela consultada
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
    	
        // For GruposProvider.CONTENT_URI the segment is gruposi, which is in TABELAS. The
        // provider's bare CONTENT_URI has no path, so its segment is null and the call throws.
        String tabela = uri.getLastPathSegment();
        // The segment becomes the table name in the SQL, so only the four names in TABELAS get
        // through; anything else throws IllegalArgumentException.
        if (tabela == null || !TABELAS.contains(tabela)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // groupBy and having are passed as null. selectionArgs fill the ? placeholders in
        // selection, as SubcategoriasActivity does for its LIKE pattern. The caller receives the
        // returned cursor and closes it.
        return db.query(tabela, projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }


}
