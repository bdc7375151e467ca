// Stand-in for the ad SDK's settings holder: the ad service is not rebuilt.
package b.b.b.a.e.a;

import b.b.b.a.a.p;

import java.util.ArrayList;

public class h9 {
    private static final h9 INSTANCE = new h9();

    /** The lock held while the configuration is replaced. */
    public final Object a = new Object();
    /** The current configuration, at first unset. */
    public p b = new p(-1, -1, null, new ArrayList<String>(), null);

    public static h9 a() {
        return INSTANCE;
    }
}
