/*
 * Once the splash animation ends, opens MatchupMenuActivity and finishes the splash activity, so
 * the Back button doesn't return to the splash screen.
 */
package app.cardgame;

import android.content.Intent;
import android.view.animation.Animation;

import com.gallabex.christmas.MatchupMenuActivity;
import com.gallabex.christmas.SpalshScreenActivity;

public class SplashListener implements Animation.AnimationListener {
    public final SpalshScreenActivity activity;

    public SplashListener(SpalshScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent intent = new Intent();
        intent.setClass(this.activity.getBaseContext(), MatchupMenuActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
