/*
 * Shows the about screen and sends the user elsewhere from it. Two click handlers open store pages
 * in an external viewer, and the options menu leads to search, to CapitulosActivity or to social
 * profile pages. Before Honeycomb the menu comes from menusobre2 and its own home item does the
 * navigation. From Honeycomb on, menusobre is used and the action bar's up arrow, reported as
 * android.R.id.home, takes that role.
 */
package br.com.renritro.CID10;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public class SobreActivity extends Activity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // getActionBar exists only from Honeycomb, so the up arrow is enabled only there; older
        // devices reach the same navigation through the menu's home item.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
        	ActionBar actionBar = getActionBar();
        	actionBar.setDisplayHomeAsUpEnabled(true);
        }

        
        setContentView(R.layout.sobre);

    }
    
    @Override
   	public boolean onCreateOptionsMenu(Menu menu) {
    	
    	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
    		MenuInflater inflater = getMenuInflater();
        	inflater.inflate(R.menu.menusobre2, menu);
    	}else{
    		MenuInflater inflater = getMenuInflater();
        	inflater.inflate(R.menu.menusobre, menu);
    	}
   		
   		// The method returns true whatever the superclass returns, so the inflated menu is always
   		// displayed.
   		super.onCreateOptionsMenu(menu);
   		return true;
   	}
    
    /**
     * Takes a View so it can serve as a click handler bound by name; the view itself is not read.
     * ACTION_VIEW with a web URI lets the system pick whichever app handles it.
     */
    public void clicouInfobulas(View v) {
		Log.d("clicou","infoBulas");
		
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=br.com.renritro.infobulas"));                
		startActivity(browserIntent);
	}
    
    public void clicouR1pro(View v) {
		Log.d("clicou","r1pro");
		
		Intent r1proIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=br.com.renritro.r1flex"));                
		startActivity(r1proIntent);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Stays true for each item handled here, and is replaced by the result of the search
    	// request or of the superclass for the rest.
    	boolean depoisDoClique = true;
    	
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
        	
        	switch (item.getItemId()) {
        	
 		   case R.id.menu_search2:
 			   //clicou no search button da menubar: chama a função onSearchRequested que mostra o widget de buscar
 			   depoisDoClique = onSearchRequested();
 			   break; 
 		   
 		   case R.id.home:
         		Intent capitulosIntent = new Intent(this, CapitulosActivity.class);
         		// With CLEAR_TOP, if CapitulosActivity is already in the task, the activities
         		// above it, this one included, are finished instead of a new copy being stacked on
         		// top.
         		capitulosIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      			startActivity(capitulosIntent);
      			break;
      			
 		   case R.id.facebook:
 			    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplemedapp"));                
 		        startActivity(browserIntent);
 		        break;
 		        
 		   case R.id.twitter:
 			    Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/examplemedapp"));                
 		        startActivity(twitterIntent);
 		        break;

 	    default:
 			   depoisDoClique = super.onOptionsItemSelected(item);
 			   break;
 			   }
        }else{
        	switch (item.getItemId()) {
	        	
        	// This is the action bar's up arrow id, which differs from the app's own R.id.home
        	// handled in the older-device branch.
        	case android.R.id.home:
        		Intent intent = new Intent(this, CapitulosActivity.class);
        		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
     			startActivity(intent);
     			break;
     			
     	   case R.id.facebook:
     		    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplemedapp"));                
     	        startActivity(browserIntent);
     	        break;
     	        
     	   case R.id.twitter:
     		    Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/examplemedapp"));                
     	        startActivity(twitterIntent);
     	        break;

     	    default:
     			   depoisDoClique = super.onOptionsItemSelected(item);
     			   break;
     	   }
        }
   	    
   	    return depoisDoClique;
   	}
}
