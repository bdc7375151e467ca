// Stand-in for the ad SDK's ad listener: the ad service is not rebuilt.
package b.b.b.a.a;

public interface c {
    /** Called when the ad closes. */
    void a();
}
