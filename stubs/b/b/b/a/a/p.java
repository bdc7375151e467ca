// Stand-in for the ad SDK's request configuration: the ad service is not rebuilt.
package b.b.b.a.a;

import java.util.List;

public class p {
    /** Child-directed tag, -1 when unset. */
    public final int a;
    /** Under-age-of-consent tag, -1 when unset. */
    public final int b;
    /** Maximum ad content rating, null when unset. */
    public final String c;
    /** Test device ids. */
    public final List<String> d;

    public p(int a, int b, String c, List<String> d, Object e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
