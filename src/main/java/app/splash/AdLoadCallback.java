/*
 * Handles the result of a load started elsewhere: on success it stores the result in the splash
 * activity's splashAd, shows its dialog and posts an AdShowRunnable for one second later; on
 * failure it clears splashAd, opens the main screen and dismisses the dialog.
 */
package app.splash;

import android.os.Handler;

import androidx.annotation.NonNull;

import b.e.a.c.a.m;

import vas.hdmvscreen.vmirror.act.ActSplash;

public class AdLoadCallback extends b.e.a.c.a.b0.b_2 {

    public final ActSplash.FetchAdConfigTask holder;

    public AdLoadCallback(ActSplash.FetchAdConfigTask holder){

        this.holder = holder;
    }

    @Override
    public void b(Object interstitialAd) {

        holder.splash.splashAd = (b.e.a.c.a.b0.a) interstitialAd;

        holder.splash.dialog.show();

        new Handler().postDelayed(new AdShowRunnable(this), 1000);
    }

    @Override
    public void a(@NonNull m loadAdError) {
        holder.splash.splashAd = null;
        holder.splash.startMain();
        holder.splash.dialog.dismiss();
    }
}
