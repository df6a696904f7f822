package ads.nativead;

/** State of the native ad loads, read when the fallback unit is tried. */
public class NativeAdState {

    public static int value;
}
