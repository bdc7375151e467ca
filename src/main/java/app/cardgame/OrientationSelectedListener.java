/*
 * Copies the value of the chosen SpinnerOption into the menu's orientation field and saves it
 * under "orientacion". apply writes the preference in the background, and the reopened menu
 * restores the choice from it.
 */
package app.cardgame;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.gallabex.christmas.MatchupMenuActivity;

/**
 * Keeps the menu's orientation choice in its field and in the preferences under "orientacion".
 */
public class OrientationSelectedListener implements AdapterView.OnItemSelectedListener {
    public MatchupMenuActivity menu;
    public SharedPreferences preferences;

    public OrientationSelectedListener(MatchupMenuActivity menu, SharedPreferences preferences) {
        this.menu = menu;
        this.preferences = preferences;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // In the menu tests, value 0 leads to the portrait screen and value 1 to the landscape
        // one.
        menu.orientation = ((SpinnerOption) parent.getItemAtPosition(position)).value;
        preferences.edit().putInt("orientacion", menu.orientation).apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
