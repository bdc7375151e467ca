/*
 * Copies the value of the chosen SpinnerOption into the menu's theme field and saves it under
 * "tema". The game screen later receives that value as its "tema" extra, and it picks which faces
 * are dealt.
 */
package app.cardgame;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.gallabex.christmas.MatchupMenuActivity;

/**
 * Keeps the menu's theme choice in its field and in the preferences under "tema".
 */
public class ThemeSelectedListener implements AdapterView.OnItemSelectedListener {
    public MatchupMenuActivity menu;
    public SharedPreferences preferences;

    public ThemeSelectedListener(MatchupMenuActivity menu, SharedPreferences preferences) {
        this.menu = menu;
        this.preferences = preferences;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        menu.theme = ((SpinnerOption) parent.getItemAtPosition(position)).value;
        preferences.edit().putInt("tema", menu.theme).apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
