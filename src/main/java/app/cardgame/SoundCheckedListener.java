/*
 * Saves every change of the sound check box as "musica" with apply. Unlike the spinner listeners,
 * it writes only the preference and sets no field on the menu.
 */
package app.cardgame;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.gallabex.christmas.MatchupMenuActivity;

/**
 * Keeps the menu's sound check box in the preferences under "musica".
 */
public class SoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public MatchupMenuActivity menu;
    public SharedPreferences preferences;

    public SoundCheckedListener(MatchupMenuActivity menu, SharedPreferences preferences) {
        this.menu = menu;
        this.preferences = preferences;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        preferences.edit().putBoolean("musica", isChecked).apply();
    }
}
