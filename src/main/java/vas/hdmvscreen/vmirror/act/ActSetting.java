/*
 * Sets up a full-screen settings screen whose two seek bars are seeded from the music stream
 * volume and the system screen brightness. Each bar is then handed to a listener class built with
 * this activity. Leaving the screen always goes through onBackPressed, which reads the static
 * counters in ClickCounter to decide whether to run an interstitial, then a reward ad, then
 * possibly a banner dialog before finishing. Timers chain the ad steps by polling static showing
 * and closed flags every 5 milliseconds. Each poller clears those flags and cancels itself before
 * it moves on.
 */
package vas.hdmvscreen.vmirror.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import ads.nativead.InterstitialAds;
import ads.nativead.RewardAds;
import app.splash.BrightnessListener;
import app.splash.VolumeListener;
import app.util.ClickCounter;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import vas.hdmvscreen.vmirror.R;

public class ActSetting extends AppCompatActivity {

    public AudioManager audioManager = null;
    public SeekBar volumeSeekBar=null,brightnessSeekBar;
     @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
         setContentView(R.layout.act_setting);

         // Without the write-settings grant, the system screen for granting it opens on top, but
         // the setup below still runs, so both bars are built either way.
         if(!Settings.System.canWrite(this)){
         Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
         startActivity(intent);
         }

         findViewById(R.id.IV_back).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 onBackPressed();
             }
         });

         // Hardware volume keys then change the music stream while this screen is in front, the
         // same stream the volume bar shows.
         setVolumeControlStream(AudioManager.STREAM_MUSIC);
          try{

             volumeSeekBar = findViewById(R.id.volume_seekbar);
             audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
             // Max is the stream's highest index, so progress is the raw volume index: with a
             // maximum of 15 and a current index of 7, the thumb sits at 7 of 15.
             volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

             volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

             // The listener is attached after the first setProgress, so seeding the bar does not
             // go through it.
             volumeSeekBar.setOnSeekBarChangeListener(new VolumeListener(this));
         }
        catch (Exception e) {
             e.printStackTrace();
         }
         try{
             brightnessSeekBar = findViewById(R.id.brightness_seekbar);

             // Brightness
             int brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);

             // Shows the raw setting, which falls back to 0 when absent. The scaled value set at
             // the end of onCreate replaces it.
             brightnessSeekBar.setProgress(brightness);
             // As with the volume bar, the listener comes after the seeding call so that call does
             // not reach it.
             brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessListener(this));

      	    }
         catch (Exception e) {
         	e.printStackTrace();
     	}
         // Reads the volume again outside the try blocks, so the bar shows it as it is at the end
         // of setup.
         volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

         // Here the fallback is -1, not 0 as in the read inside the try block.
         int systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
         // Integer scaling from 0–255 to 0–100: 255 gives 100, 128 gives 12800 / 255 = 50, and the
         // -1 fallback gives -100 / 255 = 0.
         brightnessSeekBar.setProgress((systemBrightness * 100) / 255);
     }

    /**
     * The back icon calls this too, so both the icon and the system back key count toward
     * screenClickCount.
     */
    @Override
    public void onBackPressed(){
         // The counter is static, so presses add up across every instance of this screen, not just
         // this one.
         ClickCounter.screenClickCount++;
        // The first press runs the ad sequence. Later presses only close the screen until
        // clickLimit is reached, and then counting restarts. With clickLimit 3: press 1 shows ads,
        // presses 2 and 3 close, press 3 resets to 0, and press 4 shows ads again.
        if (ClickCounter.screenClickCount == 1) {

            // The interstitial is requested first, and the poller below reads its flags to decide
            // whether it took the screen or the reward ad comes next.
            InterstitialAds.show(this);
            // java.util.Timer runs each task on its own background thread, not on the UI thread.
            Timer outerTimer = new Timer();
            // Poll the interstitial state until the ad is closed, or none is showing
            outerTimer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    // While an ad shows, polling continues. Once it is closed, both flags are cleared so the
                    // next attempt starts fresh, and the screen closes. When none is showing,
                    // the reward ad is tried instead.
                    if (InterstitialAds.showing) {
                        if (InterstitialAds.closed) {
                            Log.d("AAA", String.valueOf(InterstitialAds.closed));
                            InterstitialAds.closed = false;
                            InterstitialAds.showing = false;
                            outerTimer.cancel();
                            ActSetting.this.finish();
                        }
                        else {
                            Log.d("AAA", String.valueOf(InterstitialAds.closed));
                        }
                    }
                    else {
                        InterstitialAds.closed = false;
                        InterstitialAds.showing = false;
                        outerTimer.cancel();
                        // The reward ad is started on the UI thread because this code runs on the
                        // timer's background thread.
                        ActSetting.this.runOnUiThread(new Thread(new Runnable() {
                            @Override
                            public void run() {
                                RewardAds.show(ActSetting.this);
                                // A second timer polls the reward ad's flags the same way,
                                // starting at once and repeating every 5 ms.
                                Timer timer = new Timer();

                                timer.scheduleAtFixedRate(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (RewardAds.showing) {

                                            // Returning keeps this timer polling until the ad is
                                            // closed.
                                            if (!RewardAds.closed) {
                                                Log.d("AAA", String.valueOf(RewardAds.closed));
                                                return;
                                            } else {
                                                Log.d("AAA", String.valueOf(RewardAds.closed));
                                                RewardAds.closed = false;
                                                RewardAds.showing = false;
                                                // After the reward ad closes, control falls through
                                                // to the finish call at the end of run. The banner
                                                // dialog appears only on the path where no reward ad
                                                // was showing.
                                                timer.cancel();

                                            }

                                        } else {
                                            RewardAds.closed = false;
                                            RewardAds.showing = false;

                                            timer.cancel();
                                            // When gameOn is 1, the screen stays open behind a
                                            // dialog and closes only from the dialog's close
                                            // control.
                                            if (ClickCounter.gameOn == 1) {

                                                // Building and showing the dialog has to happen on
                                                // the UI thread, not on the timer thread.
                                                ActSetting.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Full-screen and not cancelable, so neither back
                                                        // nor a touch outside can dismiss it.
                                                        final Dialog dialog = new Dialog(ActSetting.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                                        dialog.setCancelable(false);
                                                        dialog.setContentView(R.layout.dg_qreka);

                                                        RelativeLayout closeView = dialog.findViewById(R.id.img_close);
                                                        Random random = new Random();
                                                        // nextInt(4) returns 0 to 3, so bannerNumber is 1 to
                                                        // 4. For example, a draw of 2 gives 3 and selects
                                                        // the third banner image.
                                                        int bannerNumber = random.nextInt(4) + 1;
                                                        ImageView qrekaBanner = dialog.findViewById(R.id.BANNER);

                                                        int drawableResourceId;
                                                        if (bannerNumber == 1) {
                                                            drawableResourceId = R.drawable.qureka_1;
                                                        } else if (bannerNumber == 2) {
                                                            drawableResourceId = R.drawable.qureka_2;
                                                        } else if (bannerNumber == 3) {
                                                            drawableResourceId = R.drawable.qureka_3;
                                                        } else if (bannerNumber == 4) {
                                                            drawableResourceId = R.drawable.qureka_4;
                                                        } else {
                                                            drawableResourceId = R.drawable.qureka_5;
                                                        }
                                                        qrekaBanner.setImageResource(drawableResourceId);

                                                        qrekaBanner.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // A banner tap hands the link to ClickCounter and
                                                                // leaves the dialog open.
                                                                ClickCounter.openQrekaLink(ActSetting.this);
                                                            }
                                                        });

                                                        closeView.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // One tap on the close control both finishes the
                                                                // screen and dismisses the dialog, in that order.
                                                                ActSetting.this.finish();
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        dialog.show();

                                                    }
                                                });
                                                // Returning skips the finish call below, so the
                                                // screen stays open under the dialog.
                                                return;
                                            }

                                        }
                                        // Reached when the reward ad has closed, or when none was
                                        // showing and gameOn is not 1.
                                        ActSetting.this.finish();
                                    }
                                }, 0, 5);
                            }
                        }));


                    }

                }
            }, 0, 5);
            // The count stays at 1 after the ad path, so the next press takes the else branch.
            ClickCounter.screenClickCount = 1;
        } else {
            finish();

            if (ClickCounter.screenClickCount == ClickCounter.clickLimit) {
                ClickCounter.screenClickCount = 0;
            }
        }
    }
}
