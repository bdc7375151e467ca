/*
 * Opens the normal level upright: a 4-by-5 board of 20 cells and 10 pairs, built by openBoard once
 * super.onCreate has run.
 */
package com.gallabex.christmas;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import app.cardgame.CardDeck;

/**
 * Portrait board of the normal level: 4 columns by 5 rows.
 */
public class MatchupActivity extends CardDeck {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openBoard(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, "NORMAL", 4, 5);
	}
}
