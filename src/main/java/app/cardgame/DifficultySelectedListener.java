/*
 * Copies the value of the chosen SpinnerOption into the menu's difficulty field and saves it under
 * "dificultad", so the menu and later launches see the same choice. apply writes the preference in
 * the background.
 */
package app.cardgame;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.gallabex.christmas.MatchupMenuActivity;

/**
 * Keeps the menu's difficulty choice in its field and in the preferences under "dificultad".
 */
public class DifficultySelectedListener implements AdapterView.OnItemSelectedListener {
    public MatchupMenuActivity menu;
    public SharedPreferences preferences;

    public DifficultySelectedListener(MatchupMenuActivity menu, SharedPreferences preferences) {
        this.menu = menu;
        this.preferences = preferences;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The option's value is stored, not its position: the menu test expects position 3 to give
        // 2.
        menu.difficulty = ((SpinnerOption) parent.getItemAtPosition(position)).value;
        preferences.edit().putInt("dificultad", menu.difficulty).apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
