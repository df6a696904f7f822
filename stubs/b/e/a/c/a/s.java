// Stand-in for the ad SDK's video controller (stubs/: no ad network here).
package b.e.a.c.a;

public class s {

    public final boolean hasVideo;

    public s(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    /** Whether the ad has video content. */
    public boolean a() {
        return hasVideo;
    }
}
