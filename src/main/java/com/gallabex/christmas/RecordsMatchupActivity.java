/*
 * Shows the score of a finished round and files it into a stored top-five table for that round's
 * difficulty. onCreate reads the difficulty name, logo count, tries and elapsed milliseconds from
 * the launching intent's extras, and maps the name to a level from 0 to 3. It then derives a base
 * score and a bonus from the logos, tries and time. Next it loads all four five-entry tables from
 * the "miPrefer" preferences, inserts the total into the current level's table and writes only
 * that table back. The keys match the ones RecordsMemoActivity reads to list the tables.
 */
package com.gallabex.christmas;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/** Actividad encargada de mostrar
 * la puntuacion */
public class RecordsMatchupActivity extends Activity
{
	/**
	 * Difficulty name from the extras, replaced by its localized label once a known name is
	 * matched.
	 */
	public String dificultad;
	public int logos;
	public int intentos;
	public long tiempo;
	/**
	 * Elapsed time in seconds for display, so 45500 ms gives 45.5.
	 */
	public float tiempoSeg;
	/**
	 * Final score that gets filed into the tables; it is -1 until onCreate computes it.
	 */
	public int total=-1;
	/**
	 * Table index: 0 easy, 1 normal, 2 advanced, 3 hard. It stays 1 when the name matches none of
	 * these, so such a round is shown with its raw name and filed in the normal table.
	 */
	public int nivel = 1;
	/**
	 * Each table holds five scores in descending order with the best at index 0, and 0 marks an
	 * empty slot.
	 */
	public int facilRecords[]= new int[5];
	public int normalRecords[]= new int[5];
	public int dificilRecords[]= new int[5];
	public int avanzadoRecords[]= new int[5];
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window features have to be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                             WindowManager.LayoutParams.FLAG_FULLSCREEN);    
		
		setContentView(R.layout.record);
		
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			dificultad = extras.getString("DIFICULTAD");
			if(dificultad==null)
				dificultad = "-";
			
			// These defaults apply only when the extras bundle exists but lacks the key.
			logos = extras.getInt("LOGOS",20);
			intentos = extras.getInt("TRIES",25);
			tiempo = extras.getLong("TIEMPO",12);
			tiempoSeg = (tiempo*1.0f/1000.0f); 
		}
		
		// An odd count is lowered by one, so 21 becomes 20. A negative odd count gives -1 here and
		// is left unchanged.
		if(logos%2==1)
			logos--;
		
		if(dificultad.equalsIgnoreCase("EASY"))
		{
			nivel = 0;
			dificultad =  getString(R.string.easy); 
		}
		if(dificultad.equalsIgnoreCase("NORMAL"))
		{			
			nivel = 1;
			dificultad =  getString(R.string.normal); 
		}
		if(dificultad.equalsIgnoreCase("ADVANCED"))
		{
			nivel = 2;
			dificultad =  getString(R.string.advanced);
		}
		if(dificultad.equalsIgnoreCase("HARD"))
		{
			nivel = 3;
			dificultad =  getString(R.string.hard);
		}
		
		TextView txt_dif   = (TextView)findViewById(R.id.txt_dificultad);
		TextView txt_logos = (TextView)findViewById(R.id.txt_logos);
		TextView txt_int   = (TextView)findViewById(R.id.txt_intentos);
		TextView txt_seg   = (TextView)findViewById(R.id.txt_tiempo);
		TextView txt_pts   = (TextView)findViewById(R.id.txt_puntos);
		TextView txt_bono  = (TextView)findViewById(R.id.txt_bonus);
		TextView txt_total = (TextView)findViewById(R.id.txt_total);
		
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Text height in pixels from the screen height, using integer division from left to right:
		// 1920 gives 5760/5 = 1152, /7 = 164, *3 = 492, /4 = 123.
		int alto = (displaymetrics.heightPixels)*3/5/7*3/4;
		
		// The difficulty line is three quarters of that size, 92 px in the example above.
		txt_dif.setTextSize(TypedValue.COMPLEX_UNIT_PX, alto*3/4);
		txt_logos.setTextSize(TypedValue.COMPLEX_UNIT_PX, alto);
		txt_int.setTextSize(TypedValue.COMPLEX_UNIT_PX, alto);
		txt_seg.setTextSize(TypedValue.COMPLEX_UNIT_PX, alto);
		txt_pts.setTextSize(TypedValue.COMPLEX_UNIT_PX, alto);
		txt_bono.setTextSize(TypedValue.COMPLEX_UNIT_PX, alto);
		txt_total.setTextSize(TypedValue.COMPLEX_UNIT_PX, alto);
		
		txt_dif.setText(getString(R.string.dificultad) + " : "+dificultad);
		txt_logos.setText("LOGOS : "+logos);
		txt_int.setText(getString(R.string.intentos) + " : "+intentos);
		txt_seg.setText(getString(R.string.tiempo) + " : "+tiempoSeg+"s");
		
		// Both parts start from logos squared, lose points as time and tries grow, are floored at
		// zero and are scaled by 10. With 20 logos, 45500 ms and 25 tries, time loses (4*45)/3 =
		// 60, giving (400-60)*10 = 3400. Tries lose 625/4 = 156, giving (400-156)*10 = 2440. The
		// bonus is (3400+2440)/2 = 2920.
		long maxPuntuacionTiempo = logos*logos;
		long ptsTiempo = Math.max(maxPuntuacionTiempo-((tiempo/10000)*(tiempo/1000)/3),0)*10;
		long ptsIntentos = Math.max(logos*logos-(intentos*intentos)/4,0)*10;
		long puntuacion = ((ptsIntentos + ptsTiempo)/2);
		
		// The base score is logos squared times 10, which is 4000 for 20 logos, so the example
		// total is 6920.
		long puntuacionTotal = puntuacion + logos*logos*10;
		// Narrowed to int because the tables are stored in preferences as ints.
		total = (int) puntuacionTotal;
		txt_pts.setText(getString(R.string.puntuacion) + " : "+(int)(logos*logos*10));
		txt_bono.setText("BONUS : "+puntuacion);
		txt_total.setText(getString(R.string.total) + " : "+puntuacionTotal);
		
		/*Obtenemos las preferencias de la partida*/
		  SharedPreferences prefe=getSharedPreferences("miPrefer", Context.MODE_PRIVATE);
		  
		  // Missing keys read as 0, which the insertion below treats as an empty slot.
		  facilRecords[0] = prefe.getInt("facil1m", 0); 
		  facilRecords[1] = prefe.getInt("facil2m", 0); 
		  facilRecords[2] = prefe.getInt("facil3m", 0); 
		  facilRecords[3] = prefe.getInt("facil4m", 0); 
		  facilRecords[4] = prefe.getInt("facil5m", 0);
		  
		  normalRecords[0] = prefe.getInt("normal1m", 0); 
		  normalRecords[1] = prefe.getInt("normal2m", 0); 
		  normalRecords[2] = prefe.getInt("normal3m", 0); 
		  normalRecords[3] = prefe.getInt("normal4m", 0); 
		  normalRecords[4] = prefe.getInt("normal5m", 0);
		  
		  avanzadoRecords[0] = prefe.getInt("advanced1m", 0); 
		  avanzadoRecords[1] = prefe.getInt("advanced2m", 0); 
		  avanzadoRecords[2] = prefe.getInt("advanced3m", 0); 
		  avanzadoRecords[3] = prefe.getInt("advanced4m", 0); 
		  avanzadoRecords[4] = prefe.getInt("advanced5m", 0);
		  
		  dificilRecords[0] = prefe.getInt("dificil1m", 0); 
		  dificilRecords[1] = prefe.getInt("dificil2m", 0); 
		  dificilRecords[2] = prefe.getInt("dificil3m", 0); 
		  dificilRecords[3] = prefe.getInt("dificil4m", 0); 
		  dificilRecords[4] = prefe.getInt("dificil5m", 0);

		  // A screen recreated by the system shows the score again but saved it already.
		  if(savedInstanceState != null)
			  return;

		  // Inserts total into the descending easy table. It enters if it is at least the last
		  // score or the last slot is empty. The chain then looks from slot 3 upward for the first
		  // nonzero score above total, shifts the entries below that one down a slot and drops the
		  // old fifth score. Empty slots fail every test, so a first score lands at index 0, and a
		  // tie goes above the equal score. For example, 900,500,400,300,200 with 450 becomes
		  // 900,500,450,400,300.
		  if(nivel==0)//Modo facil
		  {
			    if(facilRecords[4]<=total || facilRecords[4]<=0)
			    {
			    // For example, 900,500,0,0,0 with 300 skips the empty slots 3 and 2, finds 500 at
			    // slot 1 and gives 900,500,300,0,0.
			    if(facilRecords[3]>total && facilRecords[3]>0)  
				  //Sitio para meter la puntuación
			    	facilRecords[4]=total;
				else
			    if(facilRecords[2]>total && facilRecords[2]>0)  
				  //Sitio para meter la puntuación
			    {
			    	facilRecords[4]=facilRecords[3];
			    	facilRecords[3]=total;
			    }
				else
			    if(facilRecords[1]>total && facilRecords[1]>0)  
				  //Sitio para meter la puntuación
			    {
			    	facilRecords[4]=facilRecords[3];
			    	facilRecords[3]=facilRecords[2];
	    		    facilRecords[2]=total;
			    }
				else
			    if(facilRecords[0]>total && facilRecords[0]>0)  
				  //Sitio para meter la puntuación
			    {
			    	facilRecords[4]=facilRecords[3];
			    	facilRecords[3]=facilRecords[2];
	    		  	facilRecords[2]=facilRecords[1];
	    		  	facilRecords[1]=total;
			    }
				  else
				  {
				    facilRecords[4]=facilRecords[3];
				    facilRecords[3]=facilRecords[2];
	    		    facilRecords[2]=facilRecords[1];
	    		    facilRecords[1]=facilRecords[0];
	    		    facilRecords[0]=total;
				  }
			    	 
			    }
		  }
		  // Same insertion as the easy table, applied to the normal table.
		  if(nivel==1)//Modo Juego Normal
		  {
			    if(normalRecords[4]<=total || normalRecords[4]<=0)
			    {
			    if(normalRecords[3]>total && normalRecords[3]>0)  
				  //Sitio para meter la puntuación
			    {
			    	normalRecords[4]=total;
			    }
				else
			    if(normalRecords[2]>total && normalRecords[2]>0)  
				  //Sitio para meter la puntuación
			    {
			    	normalRecords[4]=normalRecords[3];
			    	normalRecords[3]=total;
			    }
				else
			    if(normalRecords[1]>total && normalRecords[1]>0)  
				  //Sitio para meter la puntuación
			    {
			    	normalRecords[4]=normalRecords[3];
			    	normalRecords[3]=normalRecords[2];
			    	normalRecords[2]=total;
			    }
				else
			    if(normalRecords[0]>total && normalRecords[0]>0)  
				  //Sitio para meter la puntuación
			    {
			    	normalRecords[4]=normalRecords[3];
			    	normalRecords[3]=normalRecords[2];
			    	normalRecords[2]=normalRecords[1];
			    	normalRecords[1]=total;
			    }
				  else
				  {
				    normalRecords[4]=normalRecords[3];
				    normalRecords[3]=normalRecords[2];
			    	normalRecords[2]=normalRecords[1];
			    	normalRecords[1]=normalRecords[0];
			    	normalRecords[0]=total;
				  }
			    	
			    
			    }
		  }
		  // Same insertion for the hard table. Level 3 is checked before level 2, but only one of
		  // these blocks can run.
		  if(nivel==3)//Modo Juego Dificil
		  {
			    if(dificilRecords[4]<=total || dificilRecords[4]<=0)
			    {
			    if(dificilRecords[3]>total && dificilRecords[3]>0)  
				  //Sitio para meter la puntuación
			    	dificilRecords[4]=total;
				else
				  if(dificilRecords[2]>total && dificilRecords[2]>0)  
					  //Sitio para meter la puntuación
				    {
				    	dificilRecords[4]=dificilRecords[3];
				    	dificilRecords[3]=total;
				    }
				else
				  if(dificilRecords[1]>total && dificilRecords[1]>0)  
					  //Sitio para meter la puntuación
				    {
				    	dificilRecords[4]=dificilRecords[3];
				    	dificilRecords[3]=dificilRecords[2];
				    	dificilRecords[2]=total;
				    }
				else
			    if(dificilRecords[0]>total && dificilRecords[0]>0)  
				  //Sitio para meter la puntuación
			    {
			    	dificilRecords[4]=dificilRecords[3];
			    	dificilRecords[3]=dificilRecords[2];
			    	dificilRecords[2]=dificilRecords[1];
			    	dificilRecords[1]=total;
			    }
				  else
				  {
				    dificilRecords[4]=dificilRecords[3];
				    dificilRecords[3]=dificilRecords[2];
				    dificilRecords[2]=dificilRecords[1];
				    dificilRecords[1]=dificilRecords[0];
				    dificilRecords[0]=total;
				  }
			    	 
			    }
		  }
		  // Same insertion, applied to the advanced table.
		  if(nivel==2)//Modo Juego Avanzado
		  {
			    if(avanzadoRecords[4]<=total || avanzadoRecords[4]<=0)
			    {
			    if(avanzadoRecords[3]>total && avanzadoRecords[3]>0)  
				  //Sitio para meter la puntuación
			    {
			    	avanzadoRecords[4]=total;
			    }
				else
			    if(avanzadoRecords[2]>total && avanzadoRecords[2]>0)  
				  //Sitio para meter la puntuación
			    {
			    	avanzadoRecords[4]=avanzadoRecords[3];
			    	avanzadoRecords[3]=total;
			    }
				else
			    if(avanzadoRecords[1]>total && avanzadoRecords[1]>0)  
				  //Sitio para meter la puntuación
			    {
			    	avanzadoRecords[4]=avanzadoRecords[3];
			    	avanzadoRecords[3]=avanzadoRecords[2];
			    	avanzadoRecords[2]=total;
			    }
				else
			    if(avanzadoRecords[0]>total && avanzadoRecords[0]>0)  
				  //Sitio para meter la puntuación
			    {
			    	avanzadoRecords[4]=avanzadoRecords[3];
			    	avanzadoRecords[3]=avanzadoRecords[2];
			    	avanzadoRecords[2]=avanzadoRecords[1];
			    	avanzadoRecords[1]=total;
			    }
				  else
				  {
				    avanzadoRecords[4]=avanzadoRecords[3];
				    avanzadoRecords[3]=avanzadoRecords[2];
			    	avanzadoRecords[2]=avanzadoRecords[1];
			    	avanzadoRecords[1]=avanzadoRecords[0];
			    	avanzadoRecords[0]=total;
				  }
			    	
			    
			    }
		  }
		  
		/*Editamos las preferencias del sistema con la puntuación*/
		/*Obtenemos las preferencias de la partida*/
		 SharedPreferences prefe2=getSharedPreferences("miPrefer", Context.MODE_PRIVATE);
		 // Only the current level's table is written back; the other three were only read.
		 Editor edit = prefe2.edit();
		 
		 if(nivel==0)//Modo Fácil
		  {
			 edit.putInt("facil1m", facilRecords[0]);
			 edit.putInt("facil2m", facilRecords[1]);
			 edit.putInt("facil3m", facilRecords[2]);
			 edit.putInt("facil4m", facilRecords[3]);
		     edit.putInt("facil5m", facilRecords[4]);
		  }
		if(nivel==1)//Modo Normal
		{
			 edit.putInt("normal1m", normalRecords[0]);
			 edit.putInt("normal2m", normalRecords[1]);
			 edit.putInt("normal3m", normalRecords[2]);
			 edit.putInt("normal4m", normalRecords[3]);
		     edit.putInt("normal5m", normalRecords[4]);
		}
		if(nivel==2)//Modo Avanzado
		{
			 edit.putInt("advanced1m", avanzadoRecords[0]);
			 edit.putInt("advanced2m", avanzadoRecords[1]);
			 edit.putInt("advanced3m", avanzadoRecords[2]);
			 edit.putInt("advanced4m", avanzadoRecords[3]);
		     edit.putInt("advanced5m", avanzadoRecords[4]);
		}
		if(nivel==3)//Modo Difícil
		{
			 edit.putInt("dificil1m", dificilRecords[0]);
			 edit.putInt("dificil2m", dificilRecords[1]);
			 edit.putInt("dificil3m", dificilRecords[2]);
			 edit.putInt("dificil4m", dificilRecords[3]);
		     edit.putInt("dificil5m", dificilRecords[4]);
		}
		 // apply updates the in-memory preferences at once and writes the file in the background.
		 edit.apply();
		
	}
}
