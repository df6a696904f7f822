// Stand-in for the ad SDK's native ad (stubs/: no ad network here).
package b.e.a.c.a.d0;

import android.graphics.drawable.Drawable;

public abstract class b_2 {

    /** Body text. */
    public abstract String a();

    /** Call to action. */
    public abstract String b();

    /** Headline. */
    public abstract String c();

    /** Media content. */
    public abstract Object d();

    /** Price. */
    public abstract String e();

    /** Store. */
    public abstract String f();

    /** Hears of a loaded native ad. */
    public interface c_2 {
        void a(b_2 ad);
    }

    /** An image asset. */
    public static class b_3 {

        public final Drawable b_4;

        public b_3(Drawable drawable) {
            this.b_4 = drawable;
        }

        public Drawable a() {
            return b_4;
        }
    }
}
