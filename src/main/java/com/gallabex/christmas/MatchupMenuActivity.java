/*
 * Shows the portrait menu of the card-matching game. onCreate rebuilds the p configuration held in
 * h9.a().b from checked copies of its values, then creates interstitialAd and passes it a request.
 * It wires the play and records buttons, fills the difficulty, theme and orientation spinners and
 * the sound checkbox from the miPrefer preferences, and on some launches shows a rating dialog.
 * startGame reads the difficulty and orientation fields to pick one of eight game activities,
 * passing the sound and theme choices as extras. The play button reaches startGame either directly
 * or through the callback given to interstitialAd.
 */
package com.gallabex.christmas;

import a.c.a.a_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;

import b.b.b.a.a.c;
import b.b.b.a.a.e;
import b.b.b.a.a.l;
import b.b.b.a.a.p;
import b.b.b.a.e.a.h9;
import app.cardgame.DifficultySelectedListener;
import app.cardgame.OrientationSelectedListener;
import app.cardgame.RateClickListener;
import app.cardgame.RateLaterClickListener;
import app.cardgame.RateNeverClickListener;
import app.cardgame.SoundCheckedListener;
import app.cardgame.SpinnerOption;
import app.cardgame.ThemeSelectedListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MatchupMenuActivity extends Activity {

	/**
	 * Fallback spinner position for theme and orientation when no preference is stored yet.
	 */
	public static final int DEFAULT_OPTION = 0;
	public l interstitialAd;	
	public CheckBox soundCheckBox;  
	/**
	 * Starts at -1, which startGame maps to the easy activities; the records screen receives this
	 * value plus one.
	 */
	public int difficulty = -1;	
	public int theme=0;	
	/**
	 * startGame opens the portrait activities when this is 0 and the horizontal ones for any other
	 * value.
	 */
	public int orientation=0;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    //Eliminamos la barra del título
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);  
	    //Eliminamos la barra de notificaciones de la parte superior
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.matchup_dificultad);
				
		// Validamos la configuración actual de anuncios y creamos una nueva
		p currentConfiguration = h9.a().b;
		List<String> testDevices = new ArrayList<String>();
		int childDirected = currentConfiguration.a;
		// Accepted values are -1, 0 and 1; any other value is reported through a_2.T.
		if (childDirected != -1 && childDirected != 0 && childDirected != 1) {
			a_2.T("Invalid value passed to setTagForChildDirectedTreatment: " + childDirected);
		}
		int underAgeOfConsent = currentConfiguration.b;
		if (underAgeOfConsent != -1 && underAgeOfConsent != 0 && underAgeOfConsent != 1) {
			a_2.T("Invalid value passed to setTagForUnderAgeOfConsent: " + underAgeOfConsent);
			// An invalid value falls back to -1 before it goes into the new configuration.
			underAgeOfConsent = -1;
		}
		String maxAdContentRating = currentConfiguration.c;
		// Null and empty both end as null, and a non-empty value survives only if it is G, PG, T
		// or MA, so for example "R" becomes null.
		if (maxAdContentRating != null && !"".equals(maxAdContentRating)) {
			if (!"G".equals(maxAdContentRating) && !"PG".equals(maxAdContentRating)
					&& !"T".equals(maxAdContentRating) && !"MA".equals(maxAdContentRating)) {
				a_2.T("Invalid value passed to setMaxAdContentRating: ".concat(maxAdContentRating));
				maxAdContentRating = null;
			}
		}
		else {
			maxAdContentRating = null;
		}
		List<String> currentTestDevices = currentConfiguration.d;
		// testDevices was just created empty, so this copies the current list, or leaves it empty
		// when that list is null.
		testDevices.clear();
		if (currentTestDevices != null) {
			testDevices.addAll(currentTestDevices);
		}
		p configuration = new p(1, underAgeOfConsent, maxAdContentRating, testDevices, null);
		h9 adsSettings = h9.a();
		// The new configuration is assigned while holding adsSettings.a as the lock.
		synchronized (adsSettings.a) {
			adsSettings.b = configuration;
		}
	    
	    // Create the interstitial.
	    interstitialAd = new l(this);
    	interstitialAd.d("ca-app-pub-0000000000000000/0000000000");
    
	    // Create ad request.
	    e adRequest = new e.a_2().a();
	    
	    // Begin loading your interstitial.
	    interstitialAd.b(adRequest);

		final ImageButton buttonMemo = (ImageButton)findViewById(R.id.buttonMemo);
		soundCheckBox = (CheckBox)findViewById(R.id.chk_sonido_memo);
	    
	    buttonMemo.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {				
				SharedPreferences preferencesAnuncio =
						 getSharedPreferences("anuncio", Context.MODE_PRIVATE);
				
				Date now = new Date();
				// A default of 0 means no stored time, which makes the difference the whole
				// current epoch time, far above 20000, so the first press goes to the else branch.
				Date fecha = new Date(preferencesAnuncio.getLong("fecha_ultimo", 0));
	    		long diferencia = now.getTime() - fecha.getTime();
				
	    		// Within 20 seconds of the last recorded time the game starts at once, and
	    		// diferencia > 0 rules out a stored time in the future; for example, 15000 ms ago
	    		// starts directly, while 25000 ms ago goes on to interstitialAd.
	    		if (diferencia < 20000 && diferencia > 0) {
					startGame(MatchupMenuActivity.this);
				}
				else {
					//anuncio entre niveles
					if(interstitialAd != null && interstitialAd.a()){
						interstitialAd.c(new c(){
							@Override
							public void a() {
								startGame(MatchupMenuActivity.this);

							}							
						});	
						
						//Meter la fecha al preferences anuncio y setear muestra a false
						SharedPreferences.Editor editor = 
								getSharedPreferences("anuncio", Context.MODE_PRIVATE).edit();
						// This timestamp opens the 20-second window that later presses check
						// above.
						editor.putLong("fecha_ultimo", new Date().getTime());
						editor.apply();						
						
						SharedPreferences.Editor preferences = getSharedPreferences("miPrefer", Context.MODE_PRIVATE).edit();
						// Writes muestra as false into miPrefer, the same file the menu settings
						// below are read from.
						preferences.putBoolean("muestra", false);
			 			preferences.apply();		 			
			 			
						//muestra anuncio
				 		interstitialAd.f();
					}
					else {
						startGame(MatchupMenuActivity.this);
					}
				}
			}				
		});

    	
        // Obtención de las preferencias passadas al frame
	    SharedPreferences preferences =
	                  getSharedPreferences("miPrefer", Context.MODE_PRIVATE);
	
	    Spinner spinnerDificultad = (Spinner)findViewById(R.id.spinnerDificultadMemo);
        // Prepare custom list items for the dificulatd spinnerDificultad.
        List<Object> items = new ArrayList<Object>();
        items.add(new SpinnerOption(-1, getString(R.string.easy)));
        items.add(new SpinnerOption(0, getString(R.string.normal)));
        items.add(new SpinnerOption(1, getString(R.string.advanced)));
        items.add(new SpinnerOption(2, getString(R.string.hard)));
        // Prepare an ArrayAdapter to store the custom list items.
        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(this,
                                  android.R.layout.simple_spinner_item, items);

        // Define the list of choices for the spinnerDificultad.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDificultad.setAdapter(adapter);
        int dificultad = preferences.getInt("dificultad", -2);
        // Stored difficulty runs from -1 to 2 while positions run from 0 to 3, hence the +1: -1
        // selects easy at position 0, and 2 selects hard at position 3.
        spinnerDificultad.setSelection(dificultad+1);
        
        // Set a listener to be notified when use changes difficulty level
        spinnerDificultad.setOnItemSelectedListener(new DifficultySelectedListener(this, preferences));      
        
        Spinner spinnerTema = (Spinner)findViewById(R.id.spinnerTema);
        // Prepare custom list items for the theme spinnerTema.
        List<Object> itemsTemas = new ArrayList<Object>();
        itemsTemas.add(new SpinnerOption (0, this.getString(R.string.navidad)));
        itemsTemas.add(new SpinnerOption (1, this.getString(R.string.dibus)));
        itemsTemas.add(new SpinnerOption(2, this.getString(R.string.pinguinos)));
        itemsTemas.add(new SpinnerOption (3, this.getString(R.string.hearts)));
        // Theme values 0 to 4 equal their spinner positions, so the stored tema serves directly as
        // the selection.
        itemsTemas.add(new SpinnerOption(4, "Logos"));
        // Prepare an ArrayAdapter to store the custom list items.
        ArrayAdapter<Object> adapterThemes = new ArrayAdapter<Object>(this,
                                  android.R.layout.simple_spinner_item, itemsTemas);

        // Define the list of choices for the spinnerTema.
        adapterThemes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTema.setAdapter(adapterThemes);
        
        // Set a listener to be notified when use changes theme
        spinnerTema.setSelection(preferences.getInt("tema", DEFAULT_OPTION));
        spinnerTema.setOnItemSelectedListener(new ThemeSelectedListener(this, preferences));
	    
        CheckBox cbx = (CheckBox)findViewById(R.id.chk_sonido_memo);
 	    // Sound defaults to on when musica has never been stored.
 	    cbx.setChecked(preferences.getBoolean("musica", true));

 	    // Set a listener to be notified when use changes cbxMusica status
 	    cbx.setOnCheckedChangeListener(new SoundCheckedListener(this, preferences));	    
 	    
 	   Spinner spinnerOrientacion = (Spinner)findViewById(R.id.spinnerOrientacion);
       // Prepare custom list items for the orientation spinnerOrientacion.
       List<Object> itemsOrientacions = new ArrayList<Object>();
       itemsOrientacions.add(new SpinnerOption(0, this.getString(R.string.vertical)));
       itemsOrientacions.add(new SpinnerOption(1, this.getString(R.string.horizontal)));
       // Prepare an ArrayAdapter to store the custom list items.
       ArrayAdapter<Object> adapterOrientacion = new ArrayAdapter<Object>(this,
                                 android.R.layout.simple_spinner_item, itemsOrientacions);

       // Define the list of choices for the spinnerOrientacion.
       adapterOrientacion.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
       spinnerOrientacion.setAdapter(adapterOrientacion);
       // Orientation values 0 and 1 equal their positions, so the stored value is the selection.
       spinnerOrientacion.setSelection(preferences.getInt("orientacion", DEFAULT_OPTION));
       
       // Set a listener to be notified when use changes orientation
       spinnerOrientacion.setOnItemSelectedListener(new OrientationSelectedListener(this, preferences));  
	    
	    ImageButton buttonRecord = (ImageButton)findViewById(R.id.buttonRecordMemo);
	    buttonRecord.setOnClickListener( new OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(getBaseContext(), RecordsMemoActivity.class);
				// Shifts difficulty from -1..2 to 0..3, the same offset the difficulty spinner
				// uses.
				i.putExtra("DIFICULTAD", difficulty+1);
				startActivity(i);
			}	    	
	    });

			SharedPreferences prefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);  

			// Once dontshowagain2 is true, the launch counter and first-launch time are no longer
			// updated and no dialog appears.
			if (!prefs.getBoolean("dontshowagain2", false)) {   
			SharedPreferences.Editor editor = prefs.edit();   
			// Increment launch counter   
			long launch_count = prefs.getLong("launch_count", 0) + 1;   
			editor.putLong("launch_count", launch_count);   
			// Get date of first launch   
			Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);   
			int days_until_prompt=0;
			// With 0 days and 4 launches, the dialog appears on every fourth menu creation: counts
			// 1, 2 and 3 pass, and 4 triggers the prompt and resets the count to 0.
			int launches_until_prompt=4;
			
			if (date_firstLaunch == 0) {        
			// Stored only the first time through, so later launches measure from this moment.
			date_firstLaunch = System.currentTimeMillis();        
			editor.putLong("date_firstlaunch", date_firstLaunch);   
			}
			
			// Wait at least n days before opening   
			if (launch_count >= launches_until_prompt) {        
				// The day count times 24*60*60*1000 is int arithmetic; with 0 days it is 0, so
				// this holds whenever the launch check passed.
				if (System.currentTimeMillis() >= date_firstLaunch + (days_until_prompt * 24 * 60 * 60 * 1000)) {            

					editor.putLong("launch_count", 0);				
					// The reset count is committed synchronously before the dialog is built.
					editor.commit();   
	         
	         Dialog dialog = new Dialog(this);
	         dialog.setContentView(R.layout.appraterlayout);
	         dialog.setTitle(R.string.texto_titulo_votar);   
	         
					Button bValora = (Button) dialog.findViewById(R.id.button_votar);   
					bValora.setOnClickListener(new RateClickListener(this, dialog));   
					Button bNoahora = (Button) dialog.findViewById(R.id.button_votar_luego);   
					bNoahora.setOnClickListener(new RateLaterClickListener(dialog));   
					Button bNo = (Button) dialog.findViewById(R.id.button_votar_rechazo);   
					// Every button listener receives the dialog, and only the never listener also
					// receives this editor.
					bNo.setOnClickListener(new RateNeverClickListener(editor, dialog));
					
					dialog.show();       
			} 
			}
			// Saves the incremented launch count and the first-launch time; on a prompting launch
			// the count was already set to 0 above.
			editor.apply();
			}
	    
	}

	/**
	 * Difficulty -1, 1 and 2 pick easy, advanced and hard, while 0 and any other value fall
	 * through to MatchupActivity or MatchupHorizontalActivity. Each branch takes the portrait
	 * class when orientation is 0; for example, difficulty 1 with orientation 1 opens
	 * MatchupAdvancedHorizontalActivity.
	 */
	public static void startGame(MatchupMenuActivity activity) {
		Intent i = new Intent();
		//Poner ifs por dificultad
		if (activity.difficulty == -1) {
			if (activity.orientation == 0)
				i.setClass(activity.getBaseContext(), MatchupEasyActivity.class);
			else
				i.setClass(activity.getBaseContext(), MatchupEasyHorizontalActivity.class);
		}
		else if (activity.difficulty == 1) {
			if (activity.orientation == 0)
				i.setClass(activity.getBaseContext(), MatchupAdvancedActivity.class);		
			else
				i.setClass(activity.getBaseContext(), MatchupAdvancedHorizontalActivity.class);			
		}
		else if (activity.difficulty == 2) {
			if (activity.orientation == 0)
				i.setClass(activity.getBaseContext(), MatchupHardActivity.class);
			else
				i.setClass(activity.getBaseContext(), MatchupHardHorizontalActivity.class);					
		}
		else {
			if (activity.orientation == 0)
				i.setClass(activity.getBaseContext(), MatchupActivity.class);
			else
				i.setClass(activity.getBaseContext(), MatchupHorizontalActivity.class);			
		}
		// The sound extra comes from the checkbox state at call time, not from the stored
		// preference, so soundCheckBox must already be set by onCreate.
		i.putExtra("SONIDO", activity.soundCheckBox.isChecked());
		i.putExtra("tema", activity.theme);
		activity.startActivity(i);
	}

	@Override
	public void onStart() {
		super.onStart();
		SharedPreferences settings = getSharedPreferences("localPreferences",MODE_PRIVATE);
		// Written on every start, so isFirstRun reads false once the menu has been shown.
		settings.edit().putBoolean("isFirstRun", false).apply();
	}
	
}
