/*
 * Placed on the in-animation of a failed pair's second card. When that animation ends, it resets
 * the card's front image, starts both cards turning back with CardDeck.flip and clears Card2.busy.
 * Taps are therefore taken again as soon as the cards begin to turn down, not when they finish.
 */
package app.cardgame;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import app.animation.CardDeck;
import com.gallabex.christmas.R;

/**
 * Runs when the second card of a failed pair is face up: both cards turn face down again and taps
 * are taken again.
 */
public class FlipEndListener implements Animation.AnimationListener {
    public ViewAnimator card;
    public ImageView cardFront;
    public Context context;
    public ViewAnimator other;

    public FlipEndListener(ViewAnimator card, ImageView cardFront, Context context, ViewAnimator other) {
        this.card = card;
        this.cardFront = cardFront;
        this.context = context;
        this.other = other;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        cardFront.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.faq2));
        // Both cards are turning back to child 0, so flip reverses LEFT_RIGHT and they fold the
        // other way.
        CardDeck.flip(card, Direction.LEFT_RIGHT);
        CardDeck.flip(other, Direction.LEFT_RIGHT);
        Card2.busy = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
