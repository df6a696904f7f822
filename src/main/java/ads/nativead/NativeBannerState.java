package ads.nativead;

/** State of the native banner loads, read when the fallback unit is tried. */
public class NativeBannerState {

    public static int value;
}
