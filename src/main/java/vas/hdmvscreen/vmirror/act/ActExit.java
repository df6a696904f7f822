/*
 * Shows a full-screen exit confirmation with a native ad and four actions. Yes closes the app's
 * task, no returns to the previous screen, rate opens the app's store listing, and share sends a
 * plain-text recommendation through a chooser. The privacy policy link opens in a browser only
 * when ClickCounter reports a network connection; otherwise a toast is shown.
 */
package vas.hdmvscreen.vmirror.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.nativead.NativeAdActivity;

import app.util.ClickCounter;

import vas.hdmvscreen.vmirror.R;

public class ActExit extends AppCompatActivity {
    public ImageView noImage,yesImage;
    public LinearLayout rateLayout,shareLayout,nativeAdContainer,privacyPolicyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws because
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_exit);
        rateLayout =  findViewById(R.id.lyRate);
        shareLayout =  findViewById(R.id.lyShare);
        privacyPolicyLayout =  findViewById(R.id.PrivacyPolicy);
        nativeAdContainer =  findViewById(R.id.native_ad_container);
        // The container must be looked up before this call, since the ad loader is handed that
        // view to fill.
        NativeAdActivity.loadNativeAd(this, nativeAdContainer);
        yesImage =  findViewById(R.id.imgYes);
        noImage =  findViewById(R.id.imgNo);
        yesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity, so the app exits instead of returning to the previous
                // screen.
                finishAffinity();
            }
        });
        noImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ActExit does not override back handling, so this just finishes the exit screen.
                onBackPressed();
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The listing URL is built from getPackageName, so it follows whatever application
                // id the build uses.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Any exception while building or starting the chooser is swallowed, so a failed
                // share tap has no visible effect.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The text is a newline, a fixed sentence, a blank line, a single double-quote
                    // character and then the store link.
                    intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + '\"' + "https://play.google.com/store/apps/details?id=" +getPackageName());
                    startActivity(Intent.createChooser(intent, "Choose one"));
                } catch (Exception ignored) {
                }
            }
        });


        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The network check runs before launching the browser; with no connection only a
                // short toast appears.
                if (ClickCounter.isNetworkAvailable(ActExit.this)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://privacy.example/2022/01/hd-video-movie-screen.html"));
                    // FLAG_ACTIVITY_NEW_TASK starts the browser in its own task rather than on top
                    // of this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActExit.this.startActivity(intent);
                } else {
                    Toast.makeText(ActExit.this, "Please Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}
