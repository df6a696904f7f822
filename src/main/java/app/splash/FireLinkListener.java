/*
 * Reads the snapshot as a map, stores its fire_link entry in ClickCounter.configUrl, then waits
 * 1100 ms before DelayedTaskStarter starts the config fetch.
 */
package app.splash;

import android.os.Handler;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.Map;

import app.util.ClickCounter;
import vas.hdmvscreen.vmirror.act.ActSplash;

public class FireLinkListener implements ValueEventListener {

    public final ActSplash splash;

    public FireLinkListener(ActSplash splash){
        this.splash = splash;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        ClickCounter.configUrl = (String) dataSnapshot.getValue(Map.class).get("fire_link");
        new Handler().postDelayed(new DelayedTaskStarter(this.splash), 1100);
    }

    /**
     * A cancelled read does nothing, so the delayed fetch is never scheduled.
     */
    @Override
    public void onCancelled(FirebaseError firebaseError) {

    }
}
