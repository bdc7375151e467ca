/*
 * Starts whatever activity the manifest marks as the launcher. It then checks that this activity
 * has loaded the game's sounds into SoundPlayer and that, once three seconds pass on the main
 * looper, it opens the matchup menu and finishes itself.
 */
package com.gallabex.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.cardgame.SoundPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherLoadsSoundsAndOpensMenuWhenSlideEnds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taking the class from the launch intent ties the test to the manifest rather than to a
        // fixed class name.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // Sound ids 4 and 5 must already map to the flip and succes resources. Robolectric's
        // SoundPool shadow records which resources were played.
        SoundPlayer.playSound(4, 1.0f);
        SoundPlayer.playSound(5, 1.0f);
        assertTrue(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.flip));
        assertTrue(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.succes));

        // Runs the main-thread work delayed up to three seconds, which must include starting the
        // menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MatchupMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
