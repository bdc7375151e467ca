/*
 * Opens the easy level upright: 3 columns by 5 rows make 15 cells, holding 7 pairs and one empty
 * cell.
 */
package com.gallabex.christmas;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import app.cardgame.CardDeck;

/**
 * Portrait board of the easy level: 3 columns by 5 rows.
 */
public class MatchupEasyActivity extends CardDeck {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openBoard(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, "EASY", 3, 5);
	}
}
