/*
 * Loads every row of the external video store into the static songs list, shows it as a one-column
 * list, and opens ActScreen with the tapped position in the "path" extra. Item taps and back
 * presses both advance the static ClickCounter.screenClickCount. The first event of each cycle
 * runs a chain: interstitial, then reward ad, then an optional promo dialog. Only the end of that
 * chain opens ActScreen or finishes. launchedFromMusic is set true before every ActScreen launch,
 * and ActScreen reads it to choose its starting mode.
 */
package vas.hdmvscreen.vmirror.act;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screen.mirror.adapter.MediaAdapter;
import ads.nativead.InterstitialAds;
import ads.nativead.NativeBannerAdActivity;
import ads.nativead.RewardAds;
import app.model.MediaItem;
import app.util.ClickCounter;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import vas.hdmvscreen.vmirror.R;

/**
 * Lists every entry of the device video store and opens ActScreen for a tapped one. Taps and back
 * presses share ClickCounter.screenClickCount, so the ad chain runs only on some of these events.
 */
public class ActMusic extends AppCompatActivity implements MediaAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public MediaAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Static, so it outlives an instance; onCreate swaps in a fresh list each time, and each item
     * keeps the TITLE, DATA and DURATION columns as strings.
     */
    public static ArrayList<MediaItem> songs = new ArrayList<>();
    /**
     * Set true right before every ActScreen launch from this activity; ActScreen reads it to start
     * in video mode and clears it on back.
     */
    public static boolean launchedFromMusic;
    /**
     * Held only during onCreate: it is closed once the rows are copied, and stays null when the
     * query throws.
     */
    public Cursor cursor;
    public LinearLayout adContainer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_music);
        // A new list on each onCreate, so rows from an earlier instance are not appended a second
        // time.
        songs = new ArrayList<>();
        try {
            // Reads all columns with no filter and no sort order, so the list order is the
            // provider's default. A missing storage permission throws here. The cursor then stays
            // null, a short toast shows, and the list stays empty.
            this.cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        } catch (Exception e) {
            Toast.makeText(this, "Storage Permission required..!!", Toast.LENGTH_SHORT).show();
        }
        if (this.cursor != null) {
            // moveToFirst is false for an empty result, so the do-while body runs only when at
            // least one row exists; the cursor is closed either way.
            if (this.cursor.moveToFirst()) {
                do {
                    String songName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                    String duration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    // DATA is the file path column. It is stored as the item's path.
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    MediaItem item = new MediaItem();
                    item.title = songName;
                    item.path = path;
                    item.duration = duration;
                    songs.add(item);
                } while (this.cursor.moveToNext());
            }
            this.cursor.close();
        }
        // The on-screen back icon goes through onBackPressed, so it advances the same click
        // counter as the system back key.
        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActMusic.this.onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        // The activity serves as both context and click listener, so item taps arrive in
        // onItemClick with the adapter position; ActScreen builds its adapters with mode values 1
        // and 2 instead of 0.
        adapter = new MediaAdapter(this, this, songs, 0);
        // One span, vertical, not reversed: a single-column list.
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adContainer = findViewById(R.id.native_ad);
        // The native_ad container is handed to NativeBannerAdActivity.loadBannerAd together with
        // this activity.
        NativeBannerAdActivity.loadBannerAd(this, adContainer);
    }

    @Override
    public void onItemClick(final int position) {
        // The counter is static and shared with onBackPressed. Only the first event of a cycle
        // shows ads. The event equal to clickLimit resets the counter to 0. With clickLimit 3 the
        // sequence is: ad, direct, direct and reset, then ad again. The reset branch is reached
        // only when clickLimit is above 1.
        ClickCounter.screenClickCount++;
        if (ClickCounter.screenClickCount == 1) {
            // Poll the interstitial every 5 ms; fall back to the reward ad when it is not showing.
            InterstitialAds.show(ActMusic.this);
            // Timer tasks run on the Timer's own background thread, which is why the reward ad and
            // the promo dialog are posted through runOnUiThread.
            final Timer timer = new Timer();
            // Delay 0 means the first tick runs right after show returns. Unless
            // InterstitialAds.showing is already true by then, the reward path is taken at once.
            timer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    if (InterstitialAds.showing) {
                        // Showing but not closed means the interstitial is still up, so the task
                        // only logs and checks again 5 ms later; once closed, both flags are reset
                        // for the next show before ActScreen opens.
                        if (InterstitialAds.closed) {
                            Log.d("AAA", String.valueOf(InterstitialAds.closed));
                            InterstitialAds.closed = false;
                            InterstitialAds.showing = false;
                            timer.cancel();
                            // Set before startActivity so ActScreen's onCreate sees it and starts
                            // in video mode.
                            launchedFromMusic = true;
                            Intent intent = new Intent(ActMusic.this, ActScreen.class);
                            // The "path" extra carries the list position as an int, not a file
                            // path.
                            intent.putExtra("path", position);
                            startActivity(intent);
                            return;
                        }
                        Log.d("AAA", String.valueOf(InterstitialAds.closed));
                    } else {
                        // Not showing on a tick means no interstitial is up, so its flags are
                        // cleared, this timer stops, and the reward ad is tried instead.
                        InterstitialAds.closed = false;
                        InterstitialAds.showing = false;
                        timer.cancel();
                        // The Thread object serves only as a Runnable: runOnUiThread calls its run
                        // method on the main thread and no new thread starts.
                        runOnUiThread(new Thread(new Runnable() {
                            public void run() {
                                RewardAds.show(ActMusic.this);
                                final Timer timer = new Timer();
                                // Same polling as the interstitial; with delay 0, a reward ad not
                                // yet marked showing on the first tick sends control straight to
                                // the promo or direct launch below.
                                timer.scheduleAtFixedRate(new TimerTask() {
                                    public void run() {
                                        if (RewardAds.showing) {
                                            if (!RewardAds.closed) {
                                                Log.d("AAA", String.valueOf(RewardAds.closed));
                                                return;
                                            }
                                            Log.d("AAA", String.valueOf(RewardAds.closed));
                                            RewardAds.closed = false;
                                            RewardAds.showing = false;
                                            timer.cancel();
                                            launchedFromMusic = true;
                                            Intent intent = new Intent(ActMusic.this, ActScreen.class);
                                            intent.putExtra("path", position);
                                            startActivity(intent);
                                            return;
                                        }
                                        // Reached when the reward ad is not showing; clearing the
                                        // flags and cancelling the timer makes this fallback run
                                        // once.
                                        RewardAds.closed = false;
                                        RewardAds.showing = false;
                                        timer.cancel();
                                        // When gameOn is 1, a full-screen promo dialog
                                        // comes first. Its close view then opens ActScreen for
                                        // this tap.
                                        if (ClickCounter.gameOn == 1) {
                                            // The dialog is built inside runOnUiThread because
                                            // this task runs on the Timer thread.
                                            runOnUiThread(new Runnable() {
                                                public void run() {

                                                    Dialog dialog = new Dialog(ActMusic.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                                    // Back cannot dismiss it. The close view is the only
                                                    // way out, and it opens ActScreen.
                                                    dialog.setCancelable(false);
                                                    dialog.setContentView(R.layout.dg_qreka);
                                                    RelativeLayout layoutClose = dialog.findViewById(R.id.img_close);
                                                    // A random number from 1 to 4 picks which promo
                                                    // image fills the banner.
                                                    int num = new Random().nextInt(4) + 1;
                                                    ImageView banner = dialog.findViewById(R.id.BANNER);
                                                    if (num == 1) {
                                                        banner.setImageResource(R.drawable.qureka_1);
                                                    } else if (num == 2) {
                                                        banner.setImageResource(R.drawable.qureka_2);
                                                    } else if (num == 3) {
                                                        banner.setImageResource(R.drawable.qureka_3);
                                                    } else if (num == 4) {
                                                        banner.setImageResource(R.drawable.qureka_4);
                                                    } else {
                                                        banner.setImageResource(R.drawable.qureka_5);
                                                    }

                                                    banner.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {
                                                            // Tapping the banner hands off to
                                                            // ClickCounter.openQrekaLink. The dialog stays open.
                                                            ClickCounter.openQrekaLink(ActMusic.this);
                                                        }
                                                    });
                                                    layoutClose.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {
                                                            // Closing opens the tapped video and dismisses the
                                                            // dialog.
                                                            launchedFromMusic = true;
                                                            startActivity(new Intent(ActMusic.this, ActScreen.class).putExtra("path", position));
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    dialog.show();

                                                }
                                            });
                                            // Returning skips the direct launch below, so in this
                                            // case ActScreen opens only from the dialog's close
                                            // view.
                                            return;
                                        }
                                        // Both ads fell through and gameOn is not 1, so ActScreen
                                        // opens right away.
                                        launchedFromMusic = true;
                                        Intent intent = new Intent(ActMusic.this, ActScreen.class);
                                        intent.putExtra("path", position);
                                        startActivity(intent);
                                    }
                                }, 0, 5);
                            }
                        }));
                    }
                }
            }, 0, 5);
            // The counter is already 1 and stays there while the chain runs, so the next tap or
            // back press counts 2 and goes straight to its target without ads.
            ClickCounter.screenClickCount = 1;
        } else if (ClickCounter.screenClickCount == ClickCounter.clickLimit) {
            launchedFromMusic = true;
            // The clickLimit event skips ads and starts a new cycle.
            Intent intent = new Intent(this, ActScreen.class);
            intent.putExtra("path", position);
            startActivity(intent);
            ClickCounter.screenClickCount = 0;
        } else {
            // Every other count opens ActScreen with no ad and leaves the counter to grow toward
            // clickLimit.
            launchedFromMusic = true;
            Intent intent = new Intent(this, ActScreen.class);
            intent.putExtra("path", position);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Shares the static counter with onItemClick, so a back press can take the ad turn of a
        // cycle; every end of this chain calls finish instead of opening ActScreen.
        ClickCounter.screenClickCount++;
        if (ClickCounter.screenClickCount == 1) {
            InterstitialAds.show(ActMusic.this);
            final Timer timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    if (InterstitialAds.showing) {
                        if (InterstitialAds.closed) {
                            Log.d("AAA", String.valueOf(InterstitialAds.closed));
                            InterstitialAds.closed = false;
                            InterstitialAds.showing = false;
                            timer.cancel();
                            ActMusic.this.finish();
                            return;
                        }
                        Log.d("AAA", String.valueOf(InterstitialAds.closed));
                    } else {
                        InterstitialAds.closed = false;
                        InterstitialAds.showing = false;
                        timer.cancel();
                        // As in onItemClick, the Thread is used only as a Runnable run on the main
                        // thread.
                        runOnUiThread(new Thread(new Runnable() {
                            public void run() {
                                RewardAds.show(ActMusic.this);
                                final Timer timer = new Timer();
                                timer.scheduleAtFixedRate(new TimerTask() {
                                    public void run() {
                                        if (RewardAds.showing) {
                                            if (!RewardAds.closed) {
                                                Log.d("AAA", String.valueOf(RewardAds.closed));
                                                return;
                                            }
                                            Log.d("AAA", String.valueOf(RewardAds.closed));
                                            RewardAds.closed = false;
                                            RewardAds.showing = false;
                                            timer.cancel();
                                            ActMusic.this.finish();
                                            return;
                                        }
                                        // The reward ad is not showing, so its flags are cleared
                                        // and the timer stops before the promo check.
                                        RewardAds.closed = false;
                                        RewardAds.showing = false;
                                        timer.cancel();
                                        // With gameOn 1, the promo dialog shows instead of
                                        // leaving. Its close view finishes the activity.
                                        if (ClickCounter.gameOn == 1) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Dialog dialog = new Dialog(ActMusic.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                                    dialog.setCancelable(false);
                                                    dialog.setContentView(R.layout.dg_qreka);
                                                    RelativeLayout layoutClose = dialog.findViewById(R.id.img_close);
                                                    int num = new Random().nextInt(4) + 1;
                                                    ImageView banner = dialog.findViewById(R.id.BANNER);
                                                    if (num == 1) {
                                                        banner.setImageResource(R.drawable.qureka_1);
                                                    } else if (num == 2) {
                                                        banner.setImageResource(R.drawable.qureka_2);
                                                    } else if (num == 3) {
                                                        banner.setImageResource(R.drawable.qureka_3);
                                                    } else if (num == 4) {
                                                        banner.setImageResource(R.drawable.qureka_4);
                                                    } else {
                                                        banner.setImageResource(R.drawable.qureka_5);
                                                    }
                                                    banner.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {
                                                            ClickCounter.openQrekaLink(ActMusic.this);
                                                        }
                                                    });
                                                    layoutClose.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {
                                                            ActMusic.this.finish();
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    dialog.show();

                                                }
                                            });
                                            return;
                                        }
                                        // Both ads fell through and gameOn is not 1, so the
                                        // activity closes at once.
                                        ActMusic.this.finish();
                                    }
                                }, 0, 5);
                            }
                        }));
                    }
                }
            }, 0, 5);
            // Left at 1 while the chain runs, so the next event skips ads.
            ClickCounter.screenClickCount = 1;
        } else if (ClickCounter.screenClickCount == ClickCounter.clickLimit) {
            // The clickLimit event closes with no ad and resets the counter to 0 to begin a new
            // cycle.
            ActMusic.this.finish();
            ClickCounter.screenClickCount = 0;
        } else {
            // Other counts close at once without ads.
            ActMusic.this.finish();
        }
    }
}
