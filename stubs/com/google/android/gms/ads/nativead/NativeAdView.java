// Stand-in for the ad SDK's native ad view (stubs/: no ad network here): a FrameLayout that keeps
// the asset views registered with it and the ad it shows.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import b.e.a.c.a.d0.b_2;

public class NativeAdView extends FrameLayout {

    public View headlineView, bodyView, callToActionView, iconView, priceView, storeView;
    public MediaView mediaView;
    public ImageView imageView;
    public b_2 nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) { headlineView = view; }

    public View getHeadlineView() { return headlineView; }

    public void setBodyView(View view) { bodyView = view; }

    public View getBodyView() { return bodyView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setIconView(View view) { iconView = view; }

    public View getIconView() { return iconView; }

    public void setPriceView(View view) { priceView = view; }

    public View getPriceView() { return priceView; }

    public void setStoreView(View view) { storeView = view; }

    public View getStoreView() { return storeView; }

    public void setMediaView(MediaView view) { mediaView = view; }

    public void setImageView(ImageView view) { imageView = view; }

    /**
     * Only stores the ad here, whereas the real view also registers it with the SDK, which then
     * tracks impressions and clicks on the registered asset views.
     */
    public void setNativeAd(b_2 ad) { nativeAd = ad; }
}
