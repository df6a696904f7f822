package ads.nativead;

import android.app.Activity;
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
 * Fills the container with a loaded native banner in the am_nat_ban layout: the primary unit's load
 * and the fallback unit's both end here.
 */
public class FallbackNativeBannerLoadedListener implements b_2.c_2 {

    public final Activity context;
    public final LinearLayout container;

    public FallbackNativeBannerLoadedListener(Activity context, LinearLayout container) {
        this.context = context;
        this.container = container;
    }

    @Override // b.e.a.c.a.d0.b_2.c_2
    public void a(@NonNull b_2 ad) {
        NativeAdView adView = (NativeAdView) context.getLayoutInflater().inflate(R.layout.am_nat_ban, null);
        s vc = ((it) ad.d()).a();
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        ImageView imgView = (ImageView) adView.findViewById(R.id.ad_image);
        ((TextView) adView.getHeadlineView()).setText(ad.c());
        // Only one of media view and image view stays in the layout: the other is set
        // to GONE (8).
        if (vc.a()) {
            adView.setMediaView(mediaView);
            imgView.setVisibility(8);
        } else {
            adView.setImageView(imgView);
            mediaView.setVisibility(8);
            List<b_2.b_3> images = ((v80) ad).b_4;
            try {
                // An empty image list makes get(0) throw; the catch keeps the image
                // view registered but blank instead of aborting the layout.
                imgView.setImageDrawable(images.get(0).a());
            } catch (Exception imageException) {
            }
        }
        // Missing body or call-to-action text uses INVISIBLE (4) so the layout keeps
        // its shape; present text is shown with VISIBLE (0).
        if (ad.a() == null) {
            adView.getBodyView().setVisibility(4);
            adView.getBodyView().setVisibility(4);
        } else {
            adView.getBodyView().setVisibility(0);
            ((TextView) adView.getBodyView()).setText(ad.a());
        }
        if (ad.b() == null) {
            adView.getCallToActionView().setVisibility(4);
        } else {
            adView.getCallToActionView().setVisibility(0);
            ((TextView) adView.getCallToActionView()).setText(ad.b());
        }
        // The ad is attached only after its asset views are registered and filled.
        adView.setNativeAd(ad);
        // Clearing first leaves exactly one ad view in the container, even when the
        // fallback load also reaches it.
        container.removeAllViews();
        container.addView(adView);
    }
}
