/*
 * Runs one second after a successful load: it dismisses the splash dialog and, only if the splash
 * activity is still at least STARTED, opens the main screen and then calls d on splashAd.
 */
package app.splash;

import androidx.lifecycle.Lifecycle;

public class AdShowRunnable implements Runnable {

    public final AdLoadCallback callback;

    public AdShowRunnable(AdLoadCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.splash.dialog.dismiss();

        // only continue while the splash screen is still visible
        if(callback.holder.splash.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
        {
            callback.holder.splash.startMain();
            // splashAd was assigned by AdLoadCallback before this runnable was posted.
            callback.holder.splash.splashAd.d(callback.holder.splash);
        }
    }
}
