package app.cardgame;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {
    public static AudioManager audioManager;
    public static SoundPlayer instance;
    public static SoundPool soundPool;
    public static HashMap<Integer, Integer> soundPoolMap;
    public static Context context;

    public static void playSound(int resId, float speed) {
        // Any exception, such as unset statics or a resId missing from soundPoolMap, is dropped, so a
        // sound that can't play is skipped.
        try {
            // Volume follows the music stream as a 0..1 ratio; level 5 of 15 gives about 0.33.
            float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / ((float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            // Priority 1, no loop, and speed is the playback rate.
            soundPool.play(soundPoolMap.get(resId), streamVolume, streamVolume, 1, 0, speed);
        } catch (Exception e) {
        }
    }
}
