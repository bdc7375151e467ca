/*
 * Robolectric tests that open each level screen with chosen "SONIDO" and "tema" extras and check
 * the board it builds. Some tests then play the board by tapping the cards' flippers and moving
 * the main looper's clock forward so the card turns can end. The helpers open, boardOf, tap and
 * idle are shared by all tests, and Card2.busy is a static flag shared by every card.
 */
package com.gallabex.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import app.cardgame.Card;
import app.cardgame.Card2;
import app.cardgame.CardBoard;
import app.cardgame.CardDeck;
import app.cardgame.SoundPlayer;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * setup runs the activity through create, start and resume, so the board already exists when
     * this returns.
     */
    static Activity open(Class<? extends Activity> screen, boolean sound, int theme) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("SONIDO", sound);
        intent.putExtra("tema", theme);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * MatchupHorizontalActivity keeps its board in a field named game; every other screen extends
     * CardDeck and keeps it in board.
     */
    static CardBoard boardOf(Activity screen) {
        return screen instanceof MatchupHorizontalActivity
                ? ((MatchupHorizontalActivity) screen).game : ((CardDeck) screen).board;
    }

    /**
     * A tap goes through the flipper's click handler, the same path a touch takes.
     */
    static void tap(Card2 card) {
        card.flipper.performClick();
    }

    /**
     * Advances the paused main looper's clock, running the animations and posted work that fall
     * due within that time.
     */
    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void everyScreenOpensABoardOfItsSizeAndLevel() {
        Object[][] screens = {
                {MatchupEasyActivity.class, "EASY", 3, 5},
                {MatchupEasyHorizontalActivity.class, "EASY", 5, 3},
                {MatchupActivity.class, "NORMAL", 4, 5},
                {MatchupHorizontalActivity.class, "NORMAL", 5, 4},
                {MatchupAdvancedActivity.class, "ADVANCED", 5, 5},
                {MatchupAdvancedHorizontalActivity.class, "ADVANCED", 5, 5},
                {MatchupHardActivity.class, "HARD", 5, 6},
                {MatchupHardHorizontalActivity.class, "HARD", 6, 5}};
        for (Object[] expected : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<? extends Activity>) expected[0], false, 1);
            CardBoard board = boardOf(screen);
            int columns = (Integer) expected[2];
            int rows = (Integer) expected[3];
            String name = screen.getClass().getSimpleName();
            assertEquals(name, expected[1], board.mode);
            assertEquals(name, columns, board.columns);
            assertEquals(name, rows, board.rows);
            assertEquals(name, rows, board.cells.length);
            assertEquals(name, columns, board.cells[0].length);
            // Odd boards lose one card: 3 by 5 gives 15 / 2 * 2 = 14 cards, while 5 by 6 gives 30.
            assertEquals(name, columns * rows / 2 * 2, board.cards.size());
            // The bottom-right cell is expected to be a null Card2 exactly when the cell count is
            // odd.
            assertEquals(name, (columns * rows) % 2 == 1, board.cells[rows - 1][columns - 1] == null);
            assertFalse(name, board.soundEnabled);
        }
        // A true sound extra must also reach soundEnabled, so the false results above are not just
        // a default.
        assertTrue(boardOf(open(MatchupActivity.class, true, 1)).soundEnabled);
    }

    @Test
    public void eachThemeDealsItsOwnFacesInPairs() {
        // The array index is the theme number; null marks theme 4, whose faces must match none of
        // the other prefixes.
        String[] prefixes = {"n", "d", "p", "h", null};
        for (int theme = 0; theme < prefixes.length; theme++) {
            CardBoard board = boardOf(open(MatchupHardActivity.class, false, theme));
            Map<Integer, Integer> counts = new HashMap<>();
            for (Card card : board.cards) {
                counts.merge(card.resId, 1, Integer::sum);
                String face = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(card.resId);
                boolean themed = prefixes[theme] != null
                        ? face.matches(prefixes[theme] + "\\d+") : !face.matches("[ndph]\\d+");
                assertTrue("theme " + theme + ": " + face, themed);
            }
            // A hard board holds 30 cards, so every theme must give 15 distinct faces, each dealt
            // exactly twice.
            assertEquals(15, counts.size());
            assertEquals(Set.of(2), new HashSet<>(counts.values()));
        }
    }

    @Test
    public void aWholeGamePlayedByTapsEndsOnTheRecordsScreen() {
        // The later sound checks read SoundPlayer.soundPool, which this test never sets itself;
        // the splash screen is run through its whole life first.
        Robolectric.buildActivity(SpalshScreenActivity.class).setup().destroy();
        Activity screen = open(MatchupEasyActivity.class, true, 0);
        CardBoard board = boardOf(screen);
        // Maps a face id to the first card seen with it. The second sighting removes the entry and
        // plays the pair, so every pair is matched at its first try.
        Map<Integer, Card2> firsts = new HashMap<>();
        for (Card2[] row : board.cells) {
            for (Card2 card : row) {
                if (card == null) {
                    continue;
                }
                Card2 first = firsts.remove(card.tile.resId);
                if (first == null) {
                    firsts.put(card.tile.resId, card);
                    continue;
                }
                tap(first);
                tap(card);
                // A matched turn takes 1000 ms in two 500 ms halves, followed by the shake; 1500
                // ms lets both run out.
                idle(1500);
                // The first card of a matched pair is expected to end in state 4, with both cards
                // showing child 1.
                assertEquals(4, first.state);
                assertEquals(1, card.flipper.getDisplayedChild());
                assertEquals(1, first.flipper.getDisplayedChild());
            }
        }
        assertTrue(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.flip));
        assertTrue(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.succes));
        Intent records = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecordsMatchupActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("EASY", records.getStringExtra("DIFICULTAD"));
        // The cell count is 3 * 5, which includes the empty cell.
        assertEquals(15, records.getIntExtra("LOGOS", 0));
        // The easy board holds seven pairs, all matched at the first try, so seven moves are
        // counted.
        assertEquals(7, records.getIntExtra("TRIES", 0));
        assertTrue(records.getLongExtra("TIEMPO", -1) >= 0);
        // onGameFinished ends with finish.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedPairCountsAMoveAndTurnsBackWhileTapsWait() {
        CardBoard board = boardOf(open(MatchupActivity.class, false, 2));
        Card2 first = board.cells[0][0];
        Card2 second = null;
        Card2 other = null;
        // Row 1 holds four cards and at most one shares the first card's face. second is therefore
        // one of the first two cards, and other always ends as the row's last card.
        for (Card2 card : board.cells[1]) {
            if (second == null && card.tile.resId != first.tile.resId) {
                second = card;
            } else {
                other = card;
            }
        }
        tap(first);
        assertEquals(1, first.state);
        assertEquals(1, first.flipper.getDisplayedChild());
        // The move is counted on the second card of the attempt, and busy stays set while the
        // failed pair is shown.
        tap(second);
        assertEquals(1, board.moves);
        assertTrue(Card2.busy);
        assertEquals(1, second.flipper.getDisplayedChild());
        // Taps while busy are ignored, so other stays face down in state 0.
        tap(other);
        assertEquals(0, other.state);
        assertEquals(0, other.flipper.getDisplayedChild());

        // Two turns of 1000 ms each, up and then back down, fit within 3000 ms.
        idle(3000);
        assertFalse(Card2.busy);
        assertEquals(0, first.state);
        assertEquals(0, first.flipper.getDisplayedChild());
        assertEquals(0, second.flipper.getDisplayedChild());
        tap(other);
        assertEquals(1, other.state);
        // moves stays at 1: the first card of a new attempt adds no move.
        assertEquals(1, board.moves);
    }

    @Test
    public void closingAScreenReleasesItsBoard() {
        for (Class<? extends Activity> screen : List.of(MatchupHorizontalActivity.class, MatchupAdvancedActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            CardBoard board = boardOf(controller.get());
            ViewGroup content = controller.get().findViewById(android.R.id.content);
            // The layout's root is taken before destroy, because it is checked after the activity
            // is gone.
            ViewGroup root = (ViewGroup) content.getChildAt(0);
            controller.destroy();
            for (Card2[] row : board.cells) {
                for (Card2 card : row) {
                    // Every dealt card must have dropped its flipper and recycled its bitmap; the
                    // null cell of the 5-by-5 board is skipped.
                    assertTrue(card == null || card.flipper == null && card.bitmap.isRecycled());
                }
            }
            assertEquals(0, root.getChildCount());
        }
    }
}
