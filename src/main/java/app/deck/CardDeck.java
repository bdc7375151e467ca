/*
 * Builds the Christmas deck from the 15 drawables n1 to n15 as named cards, shuffles them, then
 * trims from the front down to the number of faces asked for. Each returned card stands for one
 * pair.
 */
package app.deck;

import app.cardgame.Card;
import com.gallabex.christmas.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Christmas deck, the menu's default theme.
 */
public class CardDeck {

    /**
     * Returns a shuffled set of faces, one for each pair the board needs, cut from the 15 Christmas
     * faces as CardBoard cuts its own decks.
     */
    public static List<Card> create(int faces) {
        int[] images = {R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4, R.drawable.n5,
                R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n9, R.drawable.n10,
                R.drawable.n11, R.drawable.n12, R.drawable.n13, R.drawable.n14, R.drawable.n15};
        List<Card> deck = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            deck.add(new Card("n" + (i + 1), images[i]));
        }
        // Shuffling before trimming makes the kept faces a random subset; the easy board's 7 faces
        // drop 8 of the 15.
        Collections.shuffle(deck);
        // When faces is 15 or more, all 15 come back.
        while (deck.size() > faces) {
            deck.remove(0);
        }
        return deck;
    }
}
