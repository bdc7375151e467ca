// Stand-in for the ad SDK's interstitial ad: the ad service is not rebuilt. It loads at once and
// shows nothing: showing it only tells the listener that the ad closed.
package b.b.b.a.a;

import android.content.Context;

public class l {
    public String adUnitId;
    public boolean loaded;
    public c listener;

    public l(Context context) {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(e request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void c(c listener) {
        this.listener = listener;
    }

    public void f() {
        loaded = false;
        if (listener != null) {
            listener.a();
        }
    }
}
