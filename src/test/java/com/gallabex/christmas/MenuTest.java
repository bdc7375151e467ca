/*
 * Robolectric tests of the level menu. Spinner choices and the sound box must be saved and
 * restored when the menu reopens. The play button must record the ad time and open the screen for
 * the chosen level and orientation, passing the sound and theme extras, and the records button
 * must pass the level. The rating dialog appears on every fourth launch until "Never" is pressed.
 * Preferences persist across the several menu launches within one test, which the helpers rely on.
 */
package com.gallabex.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Each call builds a fresh menu through create, start and resume, and reads the preferences
     * that earlier calls left behind.
     */
    static MatchupMenuActivity open() {
        return Robolectric.buildActivity(MatchupMenuActivity.class).setup().get();
    }

    static void choose(MatchupMenuActivity menu, int level, int theme, int orientation) {
        ((Spinner) menu.findViewById(R.id.spinnerDificultadMemo)).setSelection(level);
        ((Spinner) menu.findViewById(R.id.spinnerTema)).setSelection(theme);
        ((Spinner) menu.findViewById(R.id.spinnerOrientacion)).setSelection(orientation);
        // Spinner selection callbacks are posted, so the looper must run before the listeners have
        // saved anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent play(MatchupMenuActivity menu) {
        menu.findViewById(R.id.buttonMemo).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void choicesAreKeptAndShownWhenTheMenuReopens() {
        MatchupMenuActivity menu = open();
        // Before the looper runs, no selection callback has set the field, which starts at -1.
        assertEquals(-1, menu.difficulty);
        choose(menu, 3, 2, 1);
        // A click turns the box off, so the reopened box is expected unchecked.
        menu.findViewById(R.id.chk_sonido_memo).performClick();

        MatchupMenuActivity again = open();
        assertEquals(3, ((Spinner) again.findViewById(R.id.spinnerDificultadMemo)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) again.findViewById(R.id.spinnerTema)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinnerOrientacion)).getSelectedItemPosition());
        assertFalse(((CheckBox) again.findViewById(R.id.chk_sonido_memo)).isChecked());
        // Position 3 of the difficulty spinner carries the value 2, so the field holds the value,
        // not the position.
        assertEquals(2, again.difficulty);
        assertEquals(2, again.theme);
        assertEquals(1, again.orientation);
    }

    @Test
    public void playGoesThroughTheAdAndOpensTheChosenScreen() {
        MatchupMenuActivity menu = open();
        choose(menu, 3, 3, 1);
        menu.findViewById(R.id.chk_sonido_memo).performClick();
        long before = System.currentTimeMillis();

        Intent game = play(menu);
        assertTrue(prefs(menu, "anuncio").getLong("fecha_ultimo", 0) >= before);
        assertFalse(prefs(menu, "miPrefer").getBoolean("muestra", true));
        // Level position 3 with orientation 1 maps to the hard landscape screen, and the sound box
        // state and theme 3 are passed on.
        assertEquals(MatchupHardHorizontalActivity.class.getName(), game.getComponent().getClassName());
        assertFalse(game.getBooleanExtra("SONIDO", true));
        assertEquals(3, game.getIntExtra("tema", -1));

        Class<?>[][] screens = {
                {MatchupEasyActivity.class, MatchupEasyHorizontalActivity.class},
                {MatchupActivity.class, MatchupHorizontalActivity.class},
                {MatchupAdvancedActivity.class, MatchupAdvancedHorizontalActivity.class},
                {MatchupHardActivity.class, MatchupHardHorizontalActivity.class}};
        // The table's row is the level position, and its column is the orientation: 0 for
        // portrait, 1 for landscape.
        for (int level = 0; level < 4; level++) {
            for (int orientation = 0; orientation < 2; orientation++) {
                choose(menu, level, 0, orientation);
                assertEquals(screens[level][orientation].getName(), play(menu).getComponent().getClassName());
            }
        }
    }

    @Test
    public void adWindowDecidesWhetherTheAdRuns() {
        MatchupMenuActivity menu = open();
        // The three cases share this menu and run in order, so each starts from the state the
        // previous one left.
        long now = System.currentTimeMillis();
        // shown 5 s ago: the game starts at once and the ad stays loaded
        prefs(menu, "anuncio").edit().putLong("fecha_ultimo", now - 5000).commit();
        assertEquals(MatchupEasyActivity.class.getName(), play(menu).getComponent().getClassName());
        assertTrue(menu.interstitialAd.a());
        assertEquals(now - 5000, prefs(menu, "anuncio").getLong("fecha_ultimo", 0));

        // a time ahead of now takes the ad path
        prefs(menu, "anuncio").edit().putLong("fecha_ultimo", now + 60000).commit();
        assertEquals(MatchupEasyActivity.class.getName(), play(menu).getComponent().getClassName());
        assertFalse(menu.interstitialAd.a());
        // The ad path writes a new time, which falls between the start of the test and the future
        // time stored just before.
        long shown = prefs(menu, "anuncio").getLong("fecha_ultimo", 0);
        assertTrue(shown >= now && shown < now + 60000);

        // outside the window with no ad loaded: the game starts at once
        prefs(menu, "anuncio").edit().putLong("fecha_ultimo", now - 30000).commit();
        assertEquals(MatchupEasyActivity.class.getName(), play(menu).getComponent().getClassName());
        assertEquals(now - 30000, prefs(menu, "anuncio").getLong("fecha_ultimo", 0));
    }

    @Test
    public void recordsButtonOpensTheChosenLevelsPage() {
        MatchupMenuActivity menu = open();
        choose(menu, 2, 0, 0);
        menu.findViewById(R.id.buttonRecordMemo).performClick();
        Intent records = shadowOf(menu).getNextStartedActivity();
        assertEquals(RecordsMemoActivity.class.getName(), records.getComponent().getClassName());
        // Spinner position 2 arrives as 2 in the "DIFICULTAD" extra.
        assertEquals(2, records.getIntExtra("DIFICULTAD", -1));
    }

    /** Opens the menu four times and returns the rating dialog that the fourth opens. */
    static Dialog launchFourTimes() {
        // The first three launches open no dialog; the latest dialog reads null here only because
        // the previous call reset it.
        for (int i = 0; i < 3; i++) {
            open();
            assertNull(ShadowDialog.getLatestDialog());
        }
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The reset keeps this dialog from failing the next call's null checks.
        ShadowDialog.reset();
        return dialog;
    }

    @Test
    public void ratingPromptOpensOnTheFourthLaunchUntilNever() {
        Dialog dialog = launchFourTimes();
        dialog.findViewById(R.id.button_votar).performClick();
        assertFalse(dialog.isShowing());
        // The store intent is started through the application context, so it is read from the
        // application's shadow.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.gallabex.christmas"), store.getData());

        // Neither Rate nor Later stores anything that stops the prompt, so four more launches
        // bring it back each time.
        dialog = launchFourTimes();
        dialog.findViewById(R.id.button_votar_luego).performClick();
        assertFalse(dialog.isShowing());
        dialog = launchFourTimes();
        dialog.findViewById(R.id.button_votar_rechazo).performClick();
        assertFalse(dialog.isShowing());
        // After Never, five launches, one more than the prompt needs, open no dialog.
        for (int i = 0; i < 5; i++) {
            open();
        }
        assertNull(ShadowDialog.getLatestDialog());
    }
}
