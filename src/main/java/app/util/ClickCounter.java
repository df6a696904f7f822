package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * The remote config that ActSplash.FetchAdConfigTask reads from the "Ad_Id" entry, and the tap
 * counters of the ad step. Each field notes its key.
 */
public class ClickCounter {

	/** The config URL, read from the Firebase database's "fire_link". */
	public static String configUrl;
	/** "splash_on": 1 shows the splash ad. */
	public static int splashOn;
	/** "game_on": 1 shows the promo dialog when no full-screen ad is shown. */
	public static int gameOn;
	/** "click_count": the length of an ad step cycle. */
	public static int clickLimit;

	/** "admob_splash": the splash interstitial unit. */
	public static String splashAdUnit;
	/** "admob_full_1": the interstitial unit. */
	public static String interstitialAdUnit;
	/** "admob_banner": the banner unit. */
	public static String bannerAdUnit;
	/** "admob_Native": the native ad unit. */
	public static String nativeAdUnit;
	/** "adex_full_1": the fallback full-screen unit. */
	public static String fallbackFullScreenAdUnit;
	/** "adex_banner": the fallback banner unit. */
	public static String fallbackBannerAdUnit;
	/** "adex_native": the fallback native ad unit. */
	public static String fallbackNativeAdUnit;
	/** "atme_link": the page of the blinking buttons. */
	public static String atmeLink;
	/** "qreka_link": the page of the promo banner. */
	public static String qrekaLink;

	/** Taps in ActFrame, ActMusic and ActSetting. */
	public static int screenClickCount;
	/** Taps in ActMain. */
	public static int clickCount;

	/**
	 * True only when an active network reports connected. A missing connectivity service counts as
	 * offline.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Opens the atme_link page. */
	public static void openAtmeLink(Activity activity) {
		open(activity, atmeLink);
	}

	/** Opens the qreka_link page. */
	public static void openQrekaLink(Activity activity) {
		open(activity, qrekaLink);
	}

	public static void open(Activity activity, String url) {
		// A link the config never set is null and opens nothing.
		if (url != null) {
			// This throws if no app on the device can handle the URL.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
