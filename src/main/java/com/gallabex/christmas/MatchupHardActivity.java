/*
 * Opens the hard level upright: 5 by 6 make 30 cells and 15 pairs, which uses every face of a
 * 15-face deck.
 */
package com.gallabex.christmas;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import app.cardgame.CardDeck;

/**
 * Portrait board of the hard level: 5 columns by 6 rows.
 */
public class MatchupHardActivity extends CardDeck {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openBoard(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, "HARD", 5, 6);
	}
}
