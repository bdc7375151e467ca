/*
 * Opens the easy level sideways: 5 columns by 3 rows, still 15 cells with 7 pairs and one empty
 * cell.
 */
package com.gallabex.christmas;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import app.cardgame.CardDeck;

/**
 * Landscape board of the easy level: 5 columns by 3 rows.
 */
public class MatchupEasyHorizontalActivity extends CardDeck {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openBoard(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, "EASY", 5, 3);
	}
}
