/*
 * Lists the five best scores of one difficulty, read from the same "miPrefer" keys the round
 * result screen writes, and lets the player step through the four difficulties. onCreate picks the
 * starting index from the "DIFICULTAD" int extra, sizes the text from the screen height, loads all
 * four tables once and calls updateRecordViews. The back and forward buttons change the index with
 * wrap-around and call it again. The tables are not reloaded while the screen is open.
 */
package com.gallabex.christmas;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

/** Actividad encargada de mostrar
 * la puntuacion */
public class RecordsMemoActivity extends Activity
{
	/**
	 * Index of the table being shown: 0 easy, 1 normal, 2 advanced, 3 hard, the same order as the
	 * level in RecordsMatchupActivity.
	 */
	public int dificultad=0;
	public int facilRecords[]= new int[5];
	public int normalRecords[]= new int[5];
	public int dificilRecords[]= new int[5];
	public int avanzadoRecords[]= new int[5];
	/**
	 * A sixth of the screen height in pixels, used as the base for all text sizes.
	 */
	public int rowHeight;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                             WindowManager.LayoutParams.FLAG_FULLSCREEN);    
		
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			// Without extras, or without this key, the list opens on the easy table.
			dificultad = extras.getInt("DIFICULTAD",0);
		}
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		rowHeight = (displaymetrics.heightPixels)/6;		
		
		setContentView(R.layout.lista_records_memo);
		
		TextView txt_dif   = (TextView)findViewById(R.id.txt_dificultadRecordMemo);
		// The title text is 3/10 of a row, which is 96 px when rowHeight is 320 (1920 / 6).
		txt_dif.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowHeight*3/10);
		// updateRecordViews replaces this label right away, using the selected index.
		txt_dif.setText(getString(R.string.easy));
		
		TextView txt_record1m = (TextView)findViewById(R.id.record1memo);
		TextView txt_record2m = (TextView)findViewById(R.id.record2memo);
		TextView txt_record3m = (TextView)findViewById(R.id.record3memo);
		TextView txt_record4m = (TextView)findViewById(R.id.record4memo);
		TextView txt_record5m = (TextView)findViewById(R.id.record5memo);
				
		// Each record row is half a row height, which is 160 px in that example.
		txt_record1m.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowHeight/2);
		txt_record2m.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowHeight/2);
		txt_record3m.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowHeight/2);
		txt_record4m.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowHeight/2);
		txt_record5m.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowHeight/2);
		
		// Opaque white text with a black shadow of radius 1, offset 2 px right and 2 px down.
		txt_record1m.setTextColor(Color.argb(255, 255, 255, 255));
		txt_record1m.setShadowLayer(1, 2, 2, Color.BLACK);
		
		txt_record2m.setTextColor(Color.argb(255, 255, 255, 255));
		txt_record2m.setShadowLayer(1, 2, 2, Color.BLACK);
		
		txt_record3m.setTextColor(Color.argb(255, 255, 255, 255));
		txt_record3m.setShadowLayer(1, 2, 2, Color.BLACK);
		
		txt_record4m.setTextColor(Color.argb(255, 255, 255, 255));
		txt_record4m.setShadowLayer(1, 2, 2, Color.BLACK);
		
		txt_record5m.setTextColor(Color.argb(255, 255, 255, 255));
		txt_record5m.setShadowLayer(1, 2, 2, Color.BLACK);
		
		  /*Obtenemos las preferencias de la partida*/
		  SharedPreferences prefe=getSharedPreferences("miPrefer", Context.MODE_PRIVATE);
		  
		  // Missing keys read as 0, which shows as an empty row.
		  facilRecords[0] = prefe.getInt("facil1m",   0); 
		  facilRecords[1] = prefe.getInt("facil2m",   0); 
		  facilRecords[2] = prefe.getInt("facil3m",   0); 
		  facilRecords[3] = prefe.getInt("facil4m",   0); 
		  facilRecords[4] = prefe.getInt("facil5m",   0);
		  
		  normalRecords[0] = prefe.getInt("normal1m",   0); 
		  normalRecords[1] = prefe.getInt("normal2m",   0); 
		  normalRecords[2] = prefe.getInt("normal3m",   0); 
		  normalRecords[3] = prefe.getInt("normal4m",   0); 
		  normalRecords[4] = prefe.getInt("normal5m",   0);
		  
		  avanzadoRecords[0] = prefe.getInt("advanced1m",   0); 
		  avanzadoRecords[1] = prefe.getInt("advanced2m",   0); 
		  avanzadoRecords[2] = prefe.getInt("advanced3m",   0); 
		  avanzadoRecords[3] = prefe.getInt("advanced4m",   0); 
		  avanzadoRecords[4] = prefe.getInt("advanced5m",   0);
		  
		  dificilRecords[0] = prefe.getInt("dificil1m",   0); 
		  dificilRecords[1] = prefe.getInt("dificil2m",   0); 
		  dificilRecords[2] = prefe.getInt("dificil3m",   0); 
		  dificilRecords[3] = prefe.getInt("dificil4m",   0); 
		  dificilRecords[4] = prefe.getInt("dificil5m",   0);
		
		// This call has to come after loading the tables, because updateRecordViews reads only the
		// arrays.
		updateRecordViews();		
		
		ImageButton back    = (ImageButton)findViewById(R.id.buttonBackRecordMemo);
		back.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v) 
			{
				// Steps back with wrap-around, so from 0 it goes to 3.
				dificultad--;
				if(dificultad<0)
					dificultad = 3;
				
				updateRecordViews();	
			}			
		});
		
		ImageButton forward = (ImageButton)findViewById(R.id.buttonForwardRecordMemo);
		forward.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v) 
			{
				// Steps forward with wrap-around, so from 3 it goes to 0.
				dificultad++;
				if(dificultad>3)
					dificultad = 0;
				
				updateRecordViews();				
			}			
		});
		
	}
	
	/**
	 * Fills the title and the five rows from the table selected by dificultad. A score of 0 marks
	 * an empty slot and shows a dash placeholder instead of points, so a row reads "1. 6920 pts"
	 * or "1. - - - - - -". Views are looked up on each call, so it must run after setContentView.
	 * The switch has no default, so an index outside 0 to 3 leaves the rows unchanged.
	 */
	public void updateRecordViews()
	{
		TextView txt_dif   = (TextView)findViewById(R.id.txt_dificultadRecordMemo);
		
		TextView txt_record1m = (TextView)findViewById(R.id.record1memo);
		TextView txt_record2m = (TextView)findViewById(R.id.record2memo);
		TextView txt_record3m = (TextView)findViewById(R.id.record3memo);
		TextView txt_record4m = (TextView)findViewById(R.id.record4memo);
		TextView txt_record5m = (TextView)findViewById(R.id.record5memo);
		
		switch(dificultad)
		{
		case 0:	
		
			txt_dif.setText(getString(R.string.easy));
			txt_record1m.setText(facilRecords[0]!=0?("1. "+facilRecords[0]+" pts"):"1. - - - - - -");
			txt_record2m.setText(facilRecords[1]!=0?("2. "+facilRecords[1]+" pts"):"2. - - - - - -");
			txt_record3m.setText(facilRecords[2]!=0?("3. "+facilRecords[2]+" pts"):"3. - - - - - -");
			txt_record4m.setText(facilRecords[3]!=0?("4. "+facilRecords[3]+" pts"):"4. - - - - - -");
			txt_record5m.setText(facilRecords[4]!=0?("5. "+facilRecords[4]+" pts"):"5. - - - - - -");
			break;
		case 1:
			txt_dif.setText(getString(R.string.normal));
			txt_record1m.setText(normalRecords[0]!=0?("1. "+normalRecords[0]+" pts"):"1. - - - - - -");
			txt_record2m.setText(normalRecords[1]!=0?("2. "+normalRecords[1]+" pts"):"2. - - - - - -");
			txt_record3m.setText(normalRecords[2]!=0?("3. "+normalRecords[2]+" pts"):"3. - - - - - -");
			txt_record4m.setText(normalRecords[3]!=0?("4. "+normalRecords[3]+" pts"):"4. - - - - - -");
			txt_record5m.setText(normalRecords[4]!=0?("5. "+normalRecords[4]+" pts"):"5. - - - - - -");
			
			break;
		case 2:
			
			txt_dif.setText(getString(R.string.advanced));
			txt_record1m.setText(avanzadoRecords[0]!=0?("1. "+avanzadoRecords[0]+" pts"):"1. - - - - - -");
			txt_record2m.setText(avanzadoRecords[1]!=0?("2. "+avanzadoRecords[1]+" pts"):"2. - - - - - -");
			txt_record3m.setText(avanzadoRecords[2]!=0?("3. "+avanzadoRecords[2]+" pts"):"3. - - - - - -");
			txt_record4m.setText(avanzadoRecords[3]!=0?("4. "+avanzadoRecords[3]+" pts"):"4. - - - - - -");
			txt_record5m.setText(avanzadoRecords[4]!=0?("5. "+avanzadoRecords[4]+" pts"):"5. - - - - - -");
			break;
		case 3:
			
			txt_dif.setText(getString(R.string.hard));
			txt_record1m.setText(dificilRecords[0]!=0?("1. "+dificilRecords[0]+" pts"):"1. - - - - - -");
			txt_record2m.setText(dificilRecords[1]!=0?("2. "+dificilRecords[1]+" pts"):"2. - - - - - -");
			txt_record3m.setText(dificilRecords[2]!=0?("3. "+dificilRecords[2]+" pts"):"3. - - - - - -");
			txt_record4m.setText(dificilRecords[3]!=0?("4. "+dificilRecords[3]+" pts"):"4. - - - - - -");
			txt_record5m.setText(dificilRecords[4]!=0?("5. "+dificilRecords[4]+" pts"):"5. - - - - - -");
			break;
		}
	}
}
