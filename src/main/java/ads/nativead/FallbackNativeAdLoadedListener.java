package ads.nativead;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import b.e.a.c.a.d0.b_2;
import b.e.a.c.a.s;
import b.e.a.c.h.a.it;
import b.e.a.c.h.a.v80;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

import vas.hdmvscreen.vmirror.R;

/**
 * Fills the container with a loaded native ad in the am_native layout: the primary unit's load and
 * the fallback unit's both end here. FallbackNativeBannerLoadedListener fills am_nat_ban the same
 * way.
 */
public class FallbackNativeAdLoadedListener implements b_2.c_2 {

    public final Activity context;
    public final LinearLayout container;
    public final int layout;

    /**
     * The default layout is am_native. FallbackNativeBannerLoadedListener passes am_nat_ban
     * instead.
     */
    public FallbackNativeAdLoadedListener(Activity context, LinearLayout container) {
        this(context, container, R.layout.am_native);
    }

    public FallbackNativeAdLoadedListener(Activity context, LinearLayout container, int layout) {
        this.context = context;
        this.container = container;
        this.layout = layout;
    }

    @Override // b.e.a.c.a.d0.b_2.c_2
    public void a(@NonNull b_2 ad) {
        // Inflated with no parent, so the layout's root must be a NativeAdView. Its layout params
        // come from the container on addView.
        NativeAdView adView = (NativeAdView) context.getLayoutInflater().inflate(layout, null);
        s vc = ((it) ad.d()).a();
        // The media, headline, body, call-to-action and image ids must exist in every layout
        // passed in, because they are used below without null checks. Icon, price and store views
        // are read only in fillStoreAssets.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        ImageView imgView = adView.findViewById(R.id.ad_image);
        ((TextView) adView.getHeadlineView()).setText(ad.c());
        // Only one of media view and image view stays in the layout: the unused one is
        // set to GONE so it takes no space.
        if (vc.a()) {
            adView.setMediaView(mediaView);
            imgView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imgView);
            mediaView.setVisibility(View.GONE);
            // The image list is read only when there is no video content.
            List<b_2.b_3> images = ((v80) ad).b_4;
            try {
                // An empty image list makes get(0) throw; the catch keeps the image
                // view registered but blank instead of aborting the layout.
                imgView.setImageDrawable(images.get(0).a());
            } catch (Exception imageException) {
            }
        }
        // Missing text assets use INVISIBLE rather than GONE, so the layout keeps
        // its shape; present ones are set back to VISIBLE.
        if (ad.a() == null) {
            // Visibility is set on both branches, so every asset's state follows this ad alone.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.a());
        }
        if (ad.b() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(ad.b());
        }
        // The native banner overrides this with a no-op, so its layout needs no icon, price or
        // store view.
        fillStoreAssets(adView, ad);
        // The ad is attached only after every asset view is registered and filled, so
        // the view is complete when it takes over the ad.
        adView.setNativeAd(ad);
        // Clearing first leaves exactly one ad view in the container, even when the
        // fallback load also reaches it.
        container.removeAllViews();
        // The container keeps only the newest ad view.
        container.addView(adView);
    }

    /** Fills the icon, price and store views. */
    public void fillStoreAssets(NativeAdView adView, b_2 ad) {
        // The icon is the one optional asset that collapses with GONE, so a missing
        // icon frees its space.
        if (((v80) ad).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((v80) ad).c.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Price and store follow the text assets' rule: INVISIBLE when missing.
        if (ad.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.e());
        }
        if (ad.f() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.f());
        }
    }
}
