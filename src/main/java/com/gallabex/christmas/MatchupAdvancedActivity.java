/*
 * Opens the advanced level upright: 5 by 5 makes 25 cells, so 12 pairs are dealt and the
 * bottom-right cell is hidden.
 */
package com.gallabex.christmas;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import app.cardgame.CardDeck;

/**
 * Portrait board of the advanced level: 5 columns by 5 rows.
 */
public class MatchupAdvancedActivity extends CardDeck {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openBoard(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, "ADVANCED", 5, 5);
	}
}
