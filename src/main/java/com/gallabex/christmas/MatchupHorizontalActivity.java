/*
 * Runs the landscape board of the card-matching game that MatchupMenuActivity.startGame opens when
 * difficulty is not -1, 1 or 2 and orientation is not 0. onCreate forces landscape and fullscreen,
 * reads the sound and theme extras and stretches the game layout to the display height. It then
 * gathers the 4 by 5 grid of front images, back images and ViewAnimator cards and hands them, with
 * the screen size, to a CardBoard that runs play. The board is kept in the game field so onDestroy
 * can release it against the frame layout before the activity is torn down.
 */
package com.gallabex.christmas;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import app.cardgame.CardBoard;
import app.cardgame.CardDeck;

public class MatchupHorizontalActivity extends CardDeck {    
	/**
	 * Sound defaults to on and is replaced by the SONIDO extra only when extras are present; a
	 * missing key inside present extras also yields true.
	 */
	public boolean soundEnabled = true;
	public CardBoard game;  
	/**
	 * Theme index from the tema extra; 0 when the extra is absent, because getInt defaults to 0.
	 */
	public int theme=0;
	/**
	 * Always NORMAL here and passed straight to CardBoard as its mode.
	 */
	public String mode="NORMAL";

	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
	    //Eliminamos la barra del título
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    // Window features must be requested before setContentView, since Android throws if content
	    // is already set, so this call has to stay ahead of the layout.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);  
	    //Eliminamos la barra de notificaciones de la parte superior
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
	    
		setContentView(R.layout.matchup_main_hor);  			
		
        Bundle extras = getIntent().getExtras();
       
        if(extras != null)
        {
        	soundEnabled = extras.getBoolean("SONIDO", true);
        	theme = extras.getInt("tema");
        }	
        
		float scale = getResources().getDisplayMetrics().density;
		
		DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        LinearLayout ll = (LinearLayout)findViewById(R.id.layoutJuegoMatchup_hor);
        // scale*0 is 0, so the layout takes the full display height in pixels; for example, a 1080
        // px tall display gives 1080.
        ll.getLayoutParams().height = metrics.heightPixels - (int)(scale*0);
        ll.requestLayout();
		
		//Creamos el array de views
		final ImageView[][] fronts = new ImageView[4][5];
		// All three grids are indexed [row][column], with 4 rows and 5 columns, and the id digits
		// map as row+1 then column+1; for example, matchup_view23b_hor lands in backs[1][2].
		final ImageView[][] backs = new ImageView[4][5];
		final ViewAnimator[][] cards = new ViewAnimator[4][5];
        
		/////////////////////////////////////////////////////////////////////////////////////////
		// Back
		// Primer array
		backs[0][0] = (ImageView)findViewById(R.id.matchup_view11b_hor);
		backs[0][1] = (ImageView)findViewById(R.id.matchup_view12b_hor);
		backs[0][2] = (ImageView)findViewById(R.id.matchup_view13b_hor);
		backs[0][3] = (ImageView)findViewById(R.id.matchup_view14b_hor);
		
		// Segundo array
		backs[1][0] = (ImageView)findViewById(R.id.matchup_view21b_hor);
		backs[1][1] = (ImageView)findViewById(R.id.matchup_view22b_hor);
		backs[1][2] = (ImageView)findViewById(R.id.matchup_view23b_hor);
		backs[1][3] = (ImageView)findViewById(R.id.matchup_view24b_hor);
		
		// Tercer array
		backs[2][0] = (ImageView)findViewById(R.id.matchup_view31b_hor);
		backs[2][1] = (ImageView)findViewById(R.id.matchup_view32b_hor);
		backs[2][2] = (ImageView)findViewById(R.id.matchup_view33b_hor);
		backs[2][3] = (ImageView)findViewById(R.id.matchup_view34b_hor);
		
		// Cuarto array
		backs[3][0] = (ImageView)findViewById(R.id.matchup_view41b_hor);
		backs[3][1] = (ImageView)findViewById(R.id.matchup_view42b_hor);
		backs[3][2] = (ImageView)findViewById(R.id.matchup_view43b_hor);
		backs[3][3] = (ImageView)findViewById(R.id.matchup_view44b_hor);
		
		// Quinta columna
		backs[0][4] = (ImageView)findViewById(R.id.matchup_view15b_hor);
		backs[1][4] = (ImageView)findViewById(R.id.matchup_view25b_hor);
		backs[2][4] = (ImageView)findViewById(R.id.matchup_view35b_hor);
		backs[3][4] = (ImageView)findViewById(R.id.matchup_view45b_hor);

		/////////////////
		// Front
		// Primer array
		fronts[0][0] = (ImageView)findViewById(R.id.matchup_view11a_hor);
		fronts[0][1] = (ImageView)findViewById(R.id.matchup_view12a_hor);
		fronts[0][2] = (ImageView)findViewById(R.id.matchup_view13a_hor);
		fronts[0][3] = (ImageView)findViewById(R.id.matchup_view14a_hor);
		
		// Segundo array
		fronts[1][0] = (ImageView)findViewById(R.id.matchup_view21a_hor);
		fronts[1][1] = (ImageView)findViewById(R.id.matchup_view22a_hor);
		fronts[1][2] = (ImageView)findViewById(R.id.matchup_view23a_hor);
		fronts[1][3] = (ImageView)findViewById(R.id.matchup_view24a_hor);
		
		// Tercer array
		fronts[2][0] = (ImageView)findViewById(R.id.matchup_view31a_hor);
		fronts[2][1] = (ImageView)findViewById(R.id.matchup_view32a_hor);
		fronts[2][2] = (ImageView)findViewById(R.id.matchup_view33a_hor);
		fronts[2][3] = (ImageView)findViewById(R.id.matchup_view34a_hor);
		
		// Cuarto array
		fronts[3][0] = (ImageView)findViewById(R.id.matchup_view41a_hor);
		fronts[3][1] = (ImageView)findViewById(R.id.matchup_view42a_hor);
		fronts[3][2] = (ImageView)findViewById(R.id.matchup_view43a_hor);
		fronts[3][3] = (ImageView)findViewById(R.id.matchup_view44a_hor);
		
		// Quinta columna
		fronts[0][4] = (ImageView)findViewById(R.id.matchup_view15a_hor);
		fronts[1][4] = (ImageView)findViewById(R.id.matchup_view25a_hor);
		fronts[2][4] = (ImageView)findViewById(R.id.matchup_view35a_hor);
		fronts[3][4] = (ImageView)findViewById(R.id.matchup_view45a_hor);
		
		///////////////////////////////////////////////////////////////////////////////////////
		// Cards
		// Primer array
		cards[0][0] = (ViewAnimator)findViewById(R.id.viewFlipper11_hor);
		cards[0][1] = (ViewAnimator)findViewById(R.id.viewFlipper12_hor);
		cards[0][2] = (ViewAnimator)findViewById(R.id.viewFlipper13_hor);
		cards[0][3] = (ViewAnimator)findViewById(R.id.viewFlipper14_hor);
		
		// Segundo array
		cards[1][0] = (ViewAnimator)findViewById(R.id.viewFlipper21_hor);
		cards[1][1] = (ViewAnimator)findViewById(R.id.viewFlipper22_hor);
		cards[1][2] = (ViewAnimator)findViewById(R.id.viewFlipper23_hor);
		cards[1][3] = (ViewAnimator)findViewById(R.id.viewFlipper24_hor);
		
		// Tercer array
		cards[2][0] = (ViewAnimator)findViewById(R.id.viewFlipper31_hor);
		cards[2][1] = (ViewAnimator)findViewById(R.id.viewFlipper32_hor);
		cards[2][2] = (ViewAnimator)findViewById(R.id.viewFlipper33_hor);
		cards[2][3] = (ViewAnimator)findViewById(R.id.viewFlipper34_hor);
		
		// Cuarto array
		cards[3][0] = (ViewAnimator)findViewById(R.id.viewFlipper41_hor);
		cards[3][1] = (ViewAnimator)findViewById(R.id.viewFlipper42_hor);
		cards[3][2] = (ViewAnimator)findViewById(R.id.viewFlipper43_hor);
		cards[3][3] = (ViewAnimator)findViewById(R.id.viewFlipper44_hor);
		
		// Quinta columna
		cards[0][4] = (ViewAnimator)findViewById(R.id.viewFlipper15_hor);
		cards[1][4] = (ViewAnimator)findViewById(R.id.viewFlipper25_hor);
		cards[2][4] = (ViewAnimator)findViewById(R.id.viewFlipper35_hor);
		cards[3][4] = (ViewAnimator)findViewById(R.id.viewFlipper45_hor);
		
		
		// Integer division by 32: a 720 px tall display gives 22, with the fractional half
		// dropped.
		int sizeBoard = metrics.heightPixels/32;
        // The 5 and 4 match the grids' 5 columns and 4 rows, the height repeats the layout's
        // full-height value, and this activity is passed in as the host.
        game = new CardBoard(this.getBaseContext(), 5, 4, metrics.widthPixels, metrics.heightPixels - (int)(scale*0), sizeBoard, fronts, backs, cards, this, mode, soundEnabled, theme);   
        
        loadAdBanner(null, true,(LinearLayout)findViewById(R.id.LinearLayoutAnuncioNormal_hor));
        
		Animation animalpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
		// Rewinds the loaded animation so it plays from its start.
		animalpha.reset();
		// This is the same view as ll, fetched again by its id; any running animation is cleared
		// before the alpha fade starts.
		final LinearLayout linearLayout2 = (LinearLayout)findViewById(R.id.layoutJuegoMatchup_hor); 
		linearLayout2.clearAnimation(); 
		linearLayout2.startAnimation(animalpha); 
	}

	@Override
	public void onPause(){
	  super.onPause();	  
	}
	
	@Override
	public void onResume(){
	  super.onResume();
	}
    
	@Override
	public void onDestroy() {
		// Destruimos las views
	    if (game != null) game.release( findViewById( R.id.frameLayout1_hor ) );	  
	    
	    // The board is released before super.onDestroy, and game stays null only if onCreate never
	    // reached the CardBoard construction, which is why it is guarded.
	    super.onDestroy();
	}     
}
