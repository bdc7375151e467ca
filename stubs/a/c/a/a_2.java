// Stand-in for the ad SDK's logging helper: the ad service is not rebuilt.
package a.c.a;

import android.util.Log;

public class a_2 {
    public static void T(String message) {
        Log.w("Ads", message);
    }
}
