/*
 * Builds one card of a memory-matching board and handles taps that turn cards over in pairs. The
 * constructor draws the card's tile image centred inside a scaled frame, shows it on the back
 * view, and puts a click listener on the flipper. Two statics shared by every card, activeCard and
 * busy, hold the first card turned in the current pair and block taps once a second card is
 * tapped. The second tap either marks both cards matched and passes them to CardDeck.flipPair, or
 * resets both and animates the tapped card with a listener that also gets the first card's
 * flipper.
 */
package app.cardgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import app.animation.CardDeck;
import com.gallabex.christmas.R;

public class Card2 {

    public Bitmap bitmap;

    public ImageView frontView;

    public ImageView backView;

    public ViewAnimator flipper;

    public Card tile;

    public int padding;

    public Context context;

    public float density;

    public int size;

    /**
     * A tap acts only at 0; the first card turned gets 1, and both cards of a matched pair get 4.
     */
    public int state = 0;

    public static Card2 activeCard = null;
    public static boolean busy = false;

    public Card2(Context context, final Card card, ImageView frontView, ImageView backView, final ViewAnimator flipper, int padding, int width, int height, final CardBoard board) {
        // Clearing the shared statics here means each new board starts with no card turned and
        // taps allowed.
        activeCard = null;
        busy = false;
        this.tile = card;
        this.frontView = frontView;
        this.backView = backView;
        this.flipper = flipper;
        this.padding = padding;
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        // The face is square, so it uses the smaller side to fit the cell.
        this.size = Math.min(height, width);
        flipper.setSoundEffectsEnabled(false);

        // Card face: frame scaled to the card size with the tile image centred inside the padding
        Bitmap frame = BitmapFactory.decodeResource(context.getResources(), R.drawable.faq3)
                .copy(Bitmap.Config.ARGB_8888, true);
        Bitmap large = Bitmap.createScaledBitmap(frame, size, size, true);
        // With size 200 and padding 20, innerSize is 160 and the tile is drawn into (20, 20, 180,
        // 180).
        int innerSize = size - this.padding * 2;
        Canvas canvas = new Canvas(large);
        Bitmap tileBitmap = BitmapFactory.decodeResource(context.getResources(), tile.resId)
                .copy(Bitmap.Config.ARGB_8888, true);
        canvas.drawBitmap(tileBitmap, new Rect(0, 0, tileBitmap.getWidth(),
                tileBitmap.getHeight()), new Rect((canvas.getWidth() - innerSize) / 2,
                (canvas.getHeight() - innerSize) / 2,
                (canvas.getWidth() + innerSize) / 2,
                (canvas.getHeight() + innerSize) / 2), null);
        // Only the composed bitmap is kept; the decoded copies are freed once drawn.
        tileBitmap.recycle();
        frame.recycle();
        this.bitmap = large;
        backView.setImageBitmap(large);

        class CardGameFlipperListener implements View.OnClickListener {
            public void onClick(View view) {
                Direction direction = Direction.LEFT_RIGHT;
                if (!Card2.busy) {
                    // A card already turned or matched ignores taps, so tapping the first card
                    // again does nothing.
                    if (Card2.this.state == 0) {
                        if (Card2.activeCard == null) {
                            if (board.soundEnabled) {
                                SoundPlayer.playSound(4, 1.0f);
                            }
                            Card2.activeCard = Card2.this;
                            CardDeck.flip((ViewAnimator) view, direction);
                            Card2.this.state = 1;
                        } else {
                            // Taps on every card stay blocked from here on, and each second tap
                            // counts as one move.
                            Card2.busy = true;
                            board.moves++;
                            if (Card2.activeCard.tile.resId == tile.resId) {
                                Card2.this.state = 4;
                                Card2.activeCard.state = 4;
                                // the game is finished once every card on the board is matched
                                boolean gameFinished = true;
                                for (Card2[] row : board.cells) {
                                    for (Card2 card2 : row) {
                                        // Empty cells are skipped, so only placed cards must be
                                        // matched for the game to end.
                                        if (card2 != null) {
                                            gameFinished = gameFinished && card2.state == 4;
                                        }
                                    }
                                }
                                CardDeck.flipPair((ViewAnimator) view, activeCard.flipper, direction, density, gameFinished, board);
                                // Cleared only after flipPair has read activeCard.flipper.
                                activeCard = null;
                            } else {
                                if (board.soundEnabled) {
                                    SoundPlayer.playSound(4, 1.0f);
                                }
                                activeCard.state = 0;
                                Card2.this.state = 0;

                                activeCard.frontView.setImageBitmap(BitmapFactory
                                            .decodeResource(context.getResources(), R.drawable.faq2));

                                ViewAnimator tappedFlipper = (ViewAnimator) view;

                                final View currentView = tappedFlipper.getCurrentView();
                                final int currentIndex = tappedFlipper.getDisplayedChild();
                                // With two children, index 1 wraps to 0, which reverses the
                                // direction; index 0 goes to 1 and keeps LEFT_RIGHT.
                                int nextIndex = (currentIndex + 1) % tappedFlipper.getChildCount();
                                if (nextIndex < currentIndex) {
                                    direction = direction.reversed();
                                }
                                Animation[] animations = CardDeck.createFlipAnimations(currentView, direction, 500L, null);
                                tappedFlipper.setOutAnimation(animations[0]);
                                tappedFlipper.setInAnimation(animations[1]);
                                // The listener captures activeCard.flipper now, because activeCard
                                // is cleared just after.
                                animations[1].setAnimationListener(new FlipEndListener(tappedFlipper, frontView, context, activeCard.flipper));
                                tappedFlipper.showNext();
                                activeCard = null;
                            }
                        }
                    } 
                }
            }
        }

        flipper.setOnClickListener(new CardGameFlipperListener());
    }
}
