// Stand-in for the ad SDK's ad request: the ad service is not rebuilt.
package b.b.b.a.a;

public class e {

    /** Builds a request. */
    public static class a_2 {
        public e a() {
            return new e();
        }
    }
}
