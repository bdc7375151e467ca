/*
 * Drives the two records screens under Robolectric with score tables written straight into the
 * app's shared preferences, then checks both the text shown and the tables left behind. A table is
 * five int entries named by level and place, and a place read back with nothing stored gives 0.
 * finish() starts the results screen as a finished game would. Each test starts from empty
 * preferences because Robolectric gives every test a fresh application.
 */
package com.gallabex.christmas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * The tests pass only if this is the same file the records screens read and write.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("miPrefer", Context.MODE_PRIVATE);
    }

    /**
     * Writes places 1 to 5 under keys such as normal1m to normal5m, so callers must give at least
     * five scores. commit() writes synchronously, so the table is in place before the activity is
     * built next.
     */
    static void save(String table, int... scores) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < 5; i++) {
            editor.putInt(table + (i + 1) + "m", scores[i]);
        }
        editor.commit();
    }

    /**
     * A place never written reads as 0, the same value save() uses for an empty place.
     */
    static int[] saved(String table) {
        int[] scores = new int[5];
        for (int i = 0; i < 5; i++) {
            scores[i] = prefs().getInt(table + (i + 1) + "m", 0);
        }
        return scores;
    }

    /** Finishes a game of 20 logos in 30 tries and 45.3 s, which scores 6575. */
    static Activity finish(String level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordsMatchupActivity.class);
        // The results screen takes the level as a name (NORMAL, HARD, ADVANCED, SUPER), while the
        // list screen takes it as an int.
        intent.putExtra("DIFICULTAD", level);
        intent.putExtra("LOGOS", 20);
        intent.putExtra("TRIES", 30);
        // TIEMPO is in milliseconds as a long, so 45300 shows as TIME : 45.3s.
        intent.putExtra("TIEMPO", 45300L);
        return Robolectric.buildActivity(RecordsMatchupActivity.class, intent).setup().get();
    }

    /**
     * Throws if the id is missing from the layout or is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void finishedGameShowsItsScoreAndTakesItsPlaceInTheLevelsTable() {
        // The easy table is seeded only to prove that finishing a normal game leaves other levels
        // alone.
        save("normal", 9000, 7000, 5000, 3000, 1000);
        save("facil", 100, 0, 0, 0, 0);
        Activity records = finish("NORMAL");

        assertEquals("LEVEL : Normal", text(records, R.id.txt_dificultad));
        assertEquals("LOGOS : 20", text(records, R.id.txt_logos));
        assertEquals("TRIES : 30", text(records, R.id.txt_intentos));
        assertEquals("TIME : 45.3s", text(records, R.id.txt_tiempo));
        // POINTS plus BONUS give the TOTAL that gets ranked: 4000 + 2575 = 6575.
        assertEquals("POINTS : 4000", text(records, R.id.txt_puntos));
        assertEquals("BONUS : 2575", text(records, R.id.txt_bonus));
        assertEquals("TOTAL : 6575", text(records, R.id.txt_total));
        // 6575 lands between 7000 and 5000, and the old fifth place, 1000, falls out of the table.
        assertArrayEquals(new int[]{9000, 7000, 6575, 5000, 3000}, saved("normal"));
        assertArrayEquals(new int[]{100, 0, 0, 0, 0}, saved("facil"));
    }

    @Test
    public void insertionKeepsEqualScoresAndFullTablesAndSendsUnknownLevelsToNormal() {
        // HARD maps to the dificil table. The new 6575 goes in beside the equal score, and the
        // trailing 0 drops off.
        save("dificil", 8000, 6575, 5000, 0, 0);
        finish("HARD");
        assertArrayEquals(new int[]{8000, 6575, 6575, 5000, 0}, saved("dificil"));

        // The table is full and its lowest score, 7000, beats 6575, so the table must be left
        // exactly as it was.
        save("advanced", 9000, 8000, 7000, 7000, 7000);
        finish("ADVANCED");
        assertArrayEquals(new int[]{9000, 8000, 7000, 7000, 7000}, saved("advanced"));

        // An unknown level name is ranked in the normal table. That table is empty in this test,
        // so 6575 takes first place.
        finish("SUPER");
        assertArrayEquals(new int[]{6575, 0, 0, 0, 0}, saved("normal"));
    }

    @Test
    public void listShowsALevelsBestAndPagesRoundBothWays() {
        save("facil", 500, 400, 0, 0, 0);
        save("dificil", 6575, 0, 0, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordsMemoActivity.class);
        // The int 3 opens Hard, the dificil table. A stored 0 shows as dashes rather than as 0
        // pts.
        intent.putExtra("DIFICULTAD", 3);
        Activity list = Robolectric.buildActivity(RecordsMemoActivity.class, intent).setup().get();
        assertEquals("Hard", text(list, R.id.txt_dificultadRecordMemo));
        assertEquals("1. 6575 pts", text(list, R.id.record1memo));
        assertEquals("2. - - - - - -", text(list, R.id.record2memo));

        // Forward wraps from Hard to Easy. Two steps back go to Hard and then to Advanced, whose
        // table was never saved, so every place shows dashes.
        list.findViewById(R.id.buttonForwardRecordMemo).performClick();
        assertEquals("Easy", text(list, R.id.txt_dificultadRecordMemo));
        assertEquals("2. 400 pts", text(list, R.id.record2memo));
        list.findViewById(R.id.buttonBackRecordMemo).performClick();
        list.findViewById(R.id.buttonBackRecordMemo).performClick();
        assertEquals("Advanced", text(list, R.id.txt_dificultadRecordMemo));
        assertEquals("1. - - - - - -", text(list, R.id.record1memo));
    }
}
