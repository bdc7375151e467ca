/*
 * Turns a card held in a ViewAnimator by narrowing its shown child to zero width about one
 * vertical edge and then widening the next child out of that same edge. createFlipAnimations
 * builds that pair of animations. flip installs them as the animator's out and in animations and
 * calls showNext, which plays both. flipPair hooks the end of the in-animation to close a matched
 * pair, and only then clears the shared Card2.busy flag.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ViewAnimator;

import app.cardgame.Card2;
import app.cardgame.CardBoard;
import app.cardgame.Direction;
import app.cardgame.ShakeAnimation;
import app.cardgame.SoundPlayer;

/**
 * Turns cards over: the shown side folds away towards the side the direction names, then the next
 * side unfolds from it.
 */
public class CardDeck {

    /**
     * Returns {out, in}; the in-animation starts as the out-animation ends.
     */
    public static Animation[] createFlipAnimations(View view, Direction direction, long duration, Interpolator interpolator) {
        // 0 puts the pivot on the left edge and 1 on the right edge, as fractions of the view's
        // own width.
        float pivot = direction == Direction.LEFT_RIGHT ? 0f : 1f;
        // Only the X scale changes; the Y pivot at half height keeps the card centred vertically
        // while it narrows.
        Animation out = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, pivot, Animation.RELATIVE_TO_SELF, 0.5f);
        Animation in = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, pivot, Animation.RELATIVE_TO_SELF, 0.5f);
        out.setDuration(duration);
        in.setDuration(duration);
        // Both animations start together when showNext runs, so with 500 ms the in-animation waits
        // 500 ms and ends at 1000 ms.
        in.setStartOffset(duration);
        // With null, each animation keeps its default interpolator.
        if (interpolator != null) {
            out.setInterpolator(interpolator);
            in.setInterpolator(interpolator);
        }
        return new Animation[]{out, in};
    }

    /**
     * Turns the card to its next side; going back to the first side turns the other way.
     */
    public static void flip(ViewAnimator card, Direction direction) {
        flip(card, direction, null);
    }

    static void flip(ViewAnimator card, Direction direction, Animation.AnimationListener whenTurned) {
        int current = card.getDisplayedChild();
        int next = (current + 1) % card.getChildCount();
        // Only wrapping back to child 0 makes next smaller, so a card turns back the opposite way:
        // with two children, 1 goes to 0 and the direction is reversed.
        if (next < current) {
            direction = direction.reversed();
        }
        Animation[] animations = createFlipAnimations(card.getCurrentView(), direction, 500L, null);
        // The listener, which may be null, sits on the in-animation so it runs only once the new
        // side is fully open.
        animations[1].setAnimationListener(whenTurned);
        // Both animations must be set before showNext, which is the call that plays them.
        card.setOutAnimation(animations[0]);
        card.setInAnimation(animations[1]);
        card.showNext();
    }

    /**
     * Turns up the second card of a matched pair; once it is up both cards shake, taps are taken
     * again and, when it was the last pair, the board's listener is told that the game is over.
     */
    public static void flipPair(final ViewAnimator card, final ViewAnimator other, Direction direction, final float density, final boolean gameFinished, final CardBoard board) {
        flip(card, direction, new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                card.startAnimation(new ShakeAnimation(density));
                other.startAnimation(new ShakeAnimation(density));
                Card2.busy = false;
                if (gameFinished) {
                    if (board.soundEnabled) {
                        SoundPlayer.playSound(5, 1.0f);
                    }
                    board.listener.onGameFinished(board);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }
}
