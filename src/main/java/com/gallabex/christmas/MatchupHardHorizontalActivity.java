/*
 * Opens the hard level sideways: 6 columns by 5 rows, 30 cells and 15 pairs, with every face in
 * play.
 */
package com.gallabex.christmas;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import app.cardgame.CardDeck;

/**
 * Landscape board of the hard level: 6 columns by 5 rows.
 */
public class MatchupHardHorizontalActivity extends CardDeck {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openBoard(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, "HARD", 6, 5);
	}
}
