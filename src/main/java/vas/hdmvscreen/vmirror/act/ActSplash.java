/*
 * Runs the launch screen. On each resume it attaches a listener to a Firebase location, or, when
 * offline, shows a retry dialog that attaches the listener once a connection exists; onPause
 * removes it again. FetchAdConfigTask downloads a JSON config on a background thread and copies
 * its first Ad_Id entry into ClickCounter's static fields. Back on the UI thread, the task either
 * requests the splash ad with AdLoadCallback or opens ActMain through startMain, depending on
 * splashOn.
 */
package vas.hdmvscreen.vmirror.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.splash.AdLoadCallback;
import app.splash.FireLinkListener;
import app.util.ClickCounter;
import app.util.HttpHelper;

import b.e.a.c.a.b0.a;
import b.e.a.c.a.b0.b_2;
import b.e.a.c.a.f_2;

import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vas.hdmvscreen.vmirror.R;

public class ActSplash extends AppCompatActivity {


    /**
     * Holds the AdLoadCallback created by the most recent onPostExecute that ran with splashOn
     * equal to 1.
     */
    public b_2 adListener;
    public a splashAd;
    /**
     * The wait dialog, which onPostExecute builds without showing.
     */
    public Dialog dialog;

    /**
     * Stays null until a connection is first found, which is why onPause checks it. It is replaced
     * on every resume or retry.
     */
    public Firebase firebase;
    /** The FireLinkListener added on the last resume or retry. */
    public ValueEventListener fireLinkListener;


    @Override
    public void onResume() {
        super.onResume();


        // Each resume builds a fresh reference and listener, matching the single removal in
        // onPause.
        if (ClickCounter.isNetworkAvailable(this)) {
            Firebase.setAndroidContext(this);
            firebase = new Firebase("https://mirror-app-data.example");
            fireLinkListener = firebase.addValueEventListener(new FireLinkListener(this));
        } else {
            // Not cancelable, so back and outside touches leave it up, and only a click on the
            // retry view acts.
            final Dialog noInternetDialog = new Dialog(this, R.style.TransparentBackground);
            noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            noInternetDialog.setCancelable(false);
            noInternetDialog.setContentView(R.layout.dg_internet);

            RelativeLayout retryView = noInternetDialog.findViewById(R.id.img_views);
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry checks the network again. While still offline it only shows a toast,
                    // and the dialog stays open.
                    if (ClickCounter.isNetworkAvailable(ActSplash.this)){
                        noInternetDialog.dismiss();
                        Firebase.setAndroidContext(ActSplash.this);
                        firebase = new Firebase("https://mirror-app-data.example");
                        fireLinkListener = firebase.addValueEventListener(new FireLinkListener(ActSplash.this));
                    } else {
                        Toast.makeText(ActSplash.this, "Turn On Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            noInternetDialog.show();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener holds this activity; onResume adds a new one.
        if (firebase != null) {
            firebase.removeEventListener(fireLinkListener);
        }
    }

    /**
     * Only starts ActMain. The splash is not finished here, so it stays below ActMain on the back
     * stack.
     */
    public void startMain(){
        final Intent intent = new Intent(this, ActMain.class);
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.act_splash);

    }

    /**
     * Inner, non-static task, so it holds the ActSplash it was created in and writes that
     * activity's dialog and adListener fields.
     */
    public class FetchAdConfigTask extends AsyncTask<String, String, String> {

        /** The splash that runs this task, as AdLoadCallback and AdShowRunnable read it. */
        public final ActSplash splash = ActSplash.this;

        public FetchAdConfigTask() {
        }

            @Override
            public String doInBackground(String... strings) {

                String res = null;
                try {
                    // The config URL comes from ClickCounter.configUrl, which must be set before
                    // the task runs.
                    String urlString = ClickCounter.configUrl;

                    HttpHelper http = new HttpHelper();
                    // A null res skips parsing entirely and leaves every ClickCounter field as it
                    // was, splashOn included.
                    res = http.fetch(urlString);



                    if (res != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            JSONArray jsonArray = jsonObject.getJSONArray("Ad_Id");
                            // Only the first Ad_Id entry is read. An empty array or a missing key
                            // throws JSONException, which the catch below handles.
                            JSONObject c = jsonArray.getJSONObject(0);

                            // Fields are assigned one at a time, so a failure partway keeps the
                            // values already set.
                            ClickCounter.splashOn = c.getInt("splash_on");
                            ClickCounter.gameOn = c.getInt("game_on");
                            ClickCounter.clickLimit = c.getInt("click_count");

                            // splashAdUnit holds "admob_splash", which onPostExecute passes on.
                            ClickCounter.splashAdUnit = c.getString("admob_splash");
                            ClickCounter.interstitialAdUnit = c.getString("admob_full_1");
                            ClickCounter.bannerAdUnit = c.getString("admob_banner");
                            ClickCounter.nativeAdUnit = c.getString("admob_Native");
                            ClickCounter.fallbackFullScreenAdUnit = c.getString("adex_full_1");

                            ClickCounter.fallbackBannerAdUnit = c.getString("adex_banner");
                            ClickCounter.fallbackNativeAdUnit = c.getString("adex_native");
                            ClickCounter.atmeLink = c.getString("atme_link");
                            ClickCounter.qrekaLink = c.getString("qreka_link");


                        } catch (JSONException e) {
                            // For example, if click_count is missing, splashOn and gameOn are
                            // already assigned; splashOn is then reset to 0 here, so the splash
                            // goes straight to ActMain.
                            ClickCounter.splashOn = 0;
                        }
                    }
                } catch (Exception e) {
                    // A failed fetch or a bad config goes on to ActMain, through onPostExecute.
                    ClickCounter.splashOn = 0;
                }
                // This always returns null, so onPostExecute ignores its argument and branches on
                // ClickCounter.splashOn only.
                return null;
            }

            @Override
            public void onPostExecute(String res) {


                // splashOn comes from "splash_on". A value of 1 keeps the splash for the ad call;
                // anything else goes straight to ActMain.
                if(ClickCounter.splashOn==1){
                    dialog = new Dialog(ActSplash.this, R.style.TransparentBackground);
                    dialog.setContentView(R.layout.dg_wait);

                    // The request is built from a fresh builder with nothing set on it.
                    f_2.a builder = new f_2.a();
                    f_2 adRequest = new f_2(builder);
                    adListener = new AdLoadCallback(this);
                    // Passes the splash, the unit read from admob_splash, that request, and the
                    // callback kept in adListener.
                    a.a(ActSplash.this, ClickCounter.splashAdUnit, adRequest, adListener);

                }else{
                    startMain();
                }
            }
    }

}
