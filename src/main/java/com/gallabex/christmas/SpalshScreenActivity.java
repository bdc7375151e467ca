/*
 * Sets up the shared sound state in SoundPlayer's static fields and plays the splash animations.
 * onCreate creates the SoundPlayer instance if none exists and replaces its SoundPool with a fresh
 * one holding the card flip and win sounds under keys 4 and 5. It then starts a fade on the layout
 * and a translate on the logo, with a SplashListener attached to the translate.
 */
package com.gallabex.christmas;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.cardgame.SoundPlayer;
import app.cardgame.SplashListener;

import java.util.HashMap;

/**
 * Pantalla de bienvenida
 */
public class SpalshScreenActivity extends Activity 
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);         
        
		setContentView(R.layout.main);
		
		// The class lock keeps two threads from both creating an instance; later splashes reuse
		// the existing one.
		synchronized (SoundPlayer.class)
		{
			if (SoundPlayer.instance == null)
				SoundPlayer.instance = new SoundPlayer();
		}
		// The application context, so that the static field does not keep this screen alive.
		SoundPlayer.context = getApplicationContext();
		// A pool from an earlier splash is released before it is replaced.
		if (SoundPlayer.soundPool != null)
			SoundPlayer.soundPool.release();
		// At most four sounds play at once on the music stream; the last argument is the
		// sample-rate quality, where 0 is the default.
		SoundPlayer.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		SoundPlayer.soundPoolMap = new HashMap<>();
		SoundPlayer.audioManager = (AudioManager) SoundPlayer.context.getSystemService(Context.AUDIO_SERVICE);
		
		// Sonido de volteo de carta (4) y de victoria (5)
		SoundPlayer.soundPoolMap.put(4, SoundPlayer.soundPool.load(SoundPlayer.context, R.raw.flip, 1));
		// load returns a sound ID, which soundPoolMap stores under the key. Loading finishes
		// asynchronously.
		SoundPlayer.soundPoolMap.put(5, SoundPlayer.soundPool.load(SoundPlayer.context, R.raw.succes, 1));
		
		Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		myFadeInAnimation.reset();
		LinearLayout fadeLayout = (LinearLayout) findViewById(R.id.lin_lay);
		fadeLayout.clearAnimation();
		fadeLayout.startAnimation(myFadeInAnimation);
		
		Animation myFadeTranslationAnimation = AnimationUtils.loadAnimation(this, R.anim.translate);
		myFadeTranslationAnimation.reset();
		ImageView translateImage = (ImageView)findViewById(R.id.logo);		
		translateImage.clearAnimation();
		// The listener is set on the translate animation only; the fade runs without one.
		myFadeTranslationAnimation.setAnimationListener(new SplashListener(this));
		translateImage.startAnimation(myFadeTranslationAnimation);
	}
	@Override
	public void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
		Window window = getWindow();
		// Asks for a window surface with 8 bits per RGBA channel.
		window.setFormat(PixelFormat.RGBA_8888);        
	}
}
