/*
 * Hosts a screen-and-phone mockup above two one-column lists of ActFrame.videos. The arrow buttons
 * move the screen frame and phone icon together through 19 indexes. Only the bottom list takes
 * touches; a scroll listener and a layout listener move the top list after it. Choosing a video,
 * or arriving with ActMusic.launchedFromMusic set, hides the lists and shows two fragment panes
 * plus a light animation. These are held in static fields that onPause and onBackPressed reach.
 */
package vas.hdmvscreen.vmirror.act;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screen.mirror.adapter.MediaAdapter;
import ads.nativead.BannerAdHolder;
import ads.nativead.BannerAdListener;
import app.player.PlayerFragment;
import app.player.VideoFragment;
import app.util.ClickCounter;
import b.e.a.c.a.f_2;
import b.e.a.c.a.g_2;
import b.e.a.c.a.i;

import java.util.ArrayList;

import vas.hdmvscreen.vmirror.R;

/**
 * Shows a screen image with a phone icon above two lists built from ActFrame.videos. Video mode
 * swaps the lists for two fragment panes. It is entered either from ActMusic through
 * launchedFromMusic or by tapping a list item.
 */
public class ActScreen extends AppCompatActivity implements MediaAdapter.OnItemClickListener {

    public RecyclerView topRecycler, bottomRecycler;
    public GridLayoutManager topLayoutManager, bottomLayoutManager;
    public MediaAdapter topAdapter, bottomAdapter;
    /**
     * layoutMain and layoutAlt hold the list mode, videoLayout1 and videoLayout2 the video mode;
     * the code keeps one pair visible and the other gone.
     */
    public LinearLayout layoutMain, layoutAlt, videoLayout1, videoLayout2, bannerContainer;
    /**
     * Nineteen entries, one per frame; the eight icons repeat, so index i shows ic_mob(i % 8).
     * currentIndex indexes both this list and ActMain.myImages, so myImages needs at least 19 entries.
     */
    public ArrayList<Integer> mobileIcons;
    public ImageView previousImage, nextImage, screenImage, lightImage, mobileImage;
    /**
     * Static and replaced on each entry into video mode; onPause and onBackPressed call their
     * videoView, so both must be set whenever the video layouts are visible.
     */
    public static VideoFragment videoFragment;
    public static PlayerFragment playerFragment;
    /**
     * Taken from lightImage's background in onCreate; started on entering video mode and stopped
     * on pause or on leaving it.
     */
    public static AnimationDrawable screenAnimation;
    /**
     * Shared index into mobileIcons and ActMain.myImages, kept within 0 to 18 by the arrow
     * handlers.
     */
    public int currentIndex;

    /**
     * Coming from ActMusic, back returns there directly and clears the flag. Otherwise back first
     * leaves video mode, and only a second back finishes.
     */
    public void onBackPressed() {
        // The flag is static, so clearing it here keeps a later ActScreen from starting in video
        // mode.
        if (ActMusic.launchedFromMusic) {
            ActMusic.launchedFromMusic = false;
            finish();
        } else if (this.videoLayout1.getVisibility() == View.VISIBLE || this.videoLayout2.getVisibility() == View.VISIBLE) {
            // Both static fragments exist here, since the video layouts become visible only where
            // onCreate or onItemClick creates them.
            videoFragment.videoView.pause();
            videoFragment.videoView.resume();
            playerFragment.videoView.pause();
            playerFragment.videoView.resume();
            this.lightImage.setVisibility(View.GONE);
            screenAnimation.stop();
            this.videoLayout1.setVisibility(View.GONE);
            this.videoLayout2.setVisibility(View.GONE);
            this.layoutMain.setVisibility(View.VISIBLE);
            this.layoutAlt.setVisibility(View.VISIBLE);
            // invalidate asks both lists to redraw now that they are visible again.
            this.topRecycler.invalidate();
            this.bottomRecycler.invalidate();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_screen);
        mobileIcons = new ArrayList<>();
        mobileIcons.add(R.drawable.ic_mob0);
        mobileIcons.add(R.drawable.ic_mob1);
        mobileIcons.add(R.drawable.ic_mob2);
        mobileIcons.add(R.drawable.ic_mob3);
        mobileIcons.add(R.drawable.ic_mob4);
        mobileIcons.add(R.drawable.ic_mob5);
        mobileIcons.add(R.drawable.ic_mob6);
        mobileIcons.add(R.drawable.ic_mob7);
        mobileIcons.add(R.drawable.ic_mob0);
        mobileIcons.add(R.drawable.ic_mob1);
        mobileIcons.add(R.drawable.ic_mob2);
        mobileIcons.add(R.drawable.ic_mob3);
        mobileIcons.add(R.drawable.ic_mob4);
        mobileIcons.add(R.drawable.ic_mob5);
        mobileIcons.add(R.drawable.ic_mob6);
        mobileIcons.add(R.drawable.ic_mob7);
        mobileIcons.add(R.drawable.ic_mob0);
        mobileIcons.add(R.drawable.ic_mob1);
        mobileIcons.add(R.drawable.ic_mob2);
        layoutMain = findViewById(R.id.ll1);
        layoutAlt = findViewById(R.id.ll2);
        videoLayout1 = findViewById(R.id.llVideo1);
        videoLayout2 = findViewById(R.id.llVideo2);
        screenImage = findViewById(R.id.ivScreen);
        lightImage = findViewById(R.id.ivLightA);
        // The second lookup replaces the first, so lightImage holds the ivLightB view from here
        // on.
        lightImage = findViewById(R.id.ivLightB);
        previousImage = findViewById(R.id.ivPrevious);
        nextImage = findViewById(R.id.ivNext);
        bannerContainer = findViewById(R.id.banner_container);


        // The display and a new metrics object go into BannerAdHolder's static fields before
        // getAdSize is called below.
        BannerAdHolder.display = getWindowManager().getDefaultDisplay();
        BannerAdHolder.displayMetrics = new DisplayMetrics();

        // The unit id, the container, the size and the listener are all set up before a(adRequest)
        // is called with the built request.
        BannerAdHolder.adView = new i(this);
        BannerAdHolder.adView.setAdUnitId(ClickCounter.bannerAdUnit);
        bannerContainer.addView(BannerAdHolder.adView);
        f_2 adRequest = new f_2(new f_2.a());
        g_2 adSize = BannerAdHolder.getAdSize(this);
        BannerAdHolder.adView.setAdSize(adSize);
        BannerAdHolder.adView.setAdListener(new BannerAdListener(ActScreen.this,bannerContainer));
        BannerAdHolder.adView.a(adRequest);


        findViewById(R.id.IV_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActScreen.this.onBackPressed();
            }
        });
        // Both arrows read the screen frame from ActMain.myImages and the phone icon from
        // mobileIcons at the same index, so the two always change together.
        this.previousImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Previous wraps from index 0 to the last index, 18.
                if (ActScreen.this.currentIndex > 0) {
                    ActScreen.this.currentIndex = ActScreen.this.currentIndex - 1;
                    ActScreen.this.screenImage.setImageResource(ActMain.myImages.get(ActScreen.this.currentIndex).frame);
                    ActScreen.this.mobileImage.setImageResource(ActScreen.this.mobileIcons.get(ActScreen.this.currentIndex));
                    return;
                }
                ActScreen.this.currentIndex = ActScreen.this.mobileIcons.size() - 1;
                ActScreen.this.screenImage.setImageResource(ActMain.myImages.get(ActScreen.this.currentIndex).frame);
                ActScreen.this.mobileImage.setImageResource(ActScreen.this.mobileIcons.get(ActScreen.this.currentIndex));
            }
        });
        this.nextImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Next wraps from index 18 back to 0.
                if (ActScreen.this.currentIndex < ActScreen.this.mobileIcons.size() - 1) {
                    ActScreen.this.currentIndex = ActScreen.this.currentIndex + 1;
                    ActScreen.this.screenImage.setImageResource(ActMain.myImages.get(ActScreen.this.currentIndex).frame);
                    ActScreen.this.mobileImage.setImageResource(ActScreen.this.mobileIcons.get(ActScreen.this.currentIndex));
                    return;
                }
                ActScreen.this.currentIndex = 0;
                ActScreen.this.screenImage.setImageResource(ActMain.myImages.get(ActScreen.this.currentIndex).frame);
                ActScreen.this.mobileImage.setImageResource(ActScreen.this.mobileIcons.get(ActScreen.this.currentIndex));
            }
        });
        // ActMusic only puts "path", so launches from there always start at index 0. The value
        // must lie within 0 to 18.
        this.currentIndex = getIntent().getIntExtra("background", 0);
        this.screenImage.setImageResource(ActMain.myImages.get(this.currentIndex).frame);
        // mobileImage is looked up only here, after the arrow listeners exist; they read it only
        // on click, so it is set before any tap can use it.
        this.mobileImage = findViewById(R.id.ivSmobile);
        this.mobileImage.setImageResource(this.mobileIcons.get(this.currentIndex));
        this.lightImage.setBackgroundResource(R.drawable.movie_light);
        // The cast needs movie_light to be an animation drawable; any other drawable throws
        // ClassCastException here.
        screenAnimation = (AnimationDrawable) this.lightImage.getBackground();
        this.topRecycler = findViewById(R.id.recyclerView1);
        this.topLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        this.bottomRecycler = findViewById(R.id.recyclerView2);
        this.bottomLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        // Each bottom scroll step is echoed to the top list through ScreenScrollListener.
        this.bottomRecycler.addOnScrollListener(new ScreenScrollListener(this));
        // Returning true consumes every touch, so the top list never scrolls by hand and moves
        // only as the bottom list drives it.
        this.topRecycler.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Keep the top list aligned with the bottom list's visible position.
        this.bottomRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                RecyclerView recyclerView;
                int position;
                // Runs on every layout pass of the bottom list's tree. Example: with the bottom
                // list showing items 4 to 7 the top list goes to 7; with item 0 first visible it
                // goes to 0.
                if (ActScreen.this.bottomLayoutManager.findFirstVisibleItemPosition() == 0) {
                    recyclerView = ActScreen.this.topRecycler;
                    position = ActScreen.this.bottomLayoutManager.findFirstVisibleItemPosition();
                } else {
                    recyclerView = ActScreen.this.topRecycler;
                    position = ActScreen.this.bottomLayoutManager.findLastVisibleItemPosition();
                }
                recyclerView.scrollToPosition(position);
            }
        });
        // Video mode from ActMusic: unlike onItemClick, the fragments get no arguments bundle and
        // lightImage's visibility is left as it is.
        if (ActMusic.launchedFromMusic) {
            this.videoLayout1.setVisibility(View.VISIBLE);
            this.videoLayout2.setVisibility(View.VISIBLE);
            this.layoutMain.setVisibility(View.GONE);
            this.layoutAlt.setVisibility(View.GONE);
            videoFragment = new VideoFragment();
            playerFragment = new PlayerFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.llVideo1, videoFragment).commit();
            getSupportFragmentManager().beginTransaction().replace(R.id.llVideo2, playerFragment).commit();
            screenAnimation.start();
        }
        this.topRecycler.setVisibility(View.VISIBLE);
        // Both lists share ActFrame.videos and differ only in the mode value passed to the
        // adapter.
        this.topAdapter = new MediaAdapter(this, this, ActFrame.videos, 1);
        this.topRecycler.setLayoutManager(this.topLayoutManager);
        this.topRecycler.setAdapter(this.topAdapter);
        this.bottomRecycler.setVisibility(View.VISIBLE);
        this.bottomAdapter = new MediaAdapter(this, this, ActFrame.videos, 2);
        this.bottomRecycler.setLayoutManager(this.bottomLayoutManager);
        this.bottomRecycler.setAdapter(this.bottomAdapter);
    }

    public void onPause() {
        // Acts only in video mode; it also sets the static PlayerFragment.playButton to the play
        // icon, so the player shows as paused.
        if (this.videoLayout1.getVisibility() == View.VISIBLE || this.videoLayout2.getVisibility() == View.VISIBLE) {
            videoFragment.videoView.pause();
            playerFragment.videoView.pause();
            screenAnimation.stop();
            PlayerFragment.playButton.setImageResource(R.drawable.ic_play);
        }
        super.onPause();
    }

    /**
     * Switches to video mode for the tapped list position. Both fragments get that position under
     * "path", with type 0 for the VideoFragment and 1 for the PlayerFragment. New fragments
     * replace any earlier pair, and the static fields then point at the new ones.
     */
    public void onItemClick(int position) {
        this.videoLayout1.setVisibility(View.VISIBLE);
        this.videoLayout2.setVisibility(View.VISIBLE);
        this.layoutMain.setVisibility(View.GONE);
        this.layoutAlt.setVisibility(View.GONE);
        // Shown here and hidden again by onBackPressed when leaving video mode.
        this.lightImage.setVisibility(View.VISIBLE);
        videoFragment = new VideoFragment();
        playerFragment = new PlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putInt("path", position);
        videoFragment.setArguments(bundle);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        bundle1.putInt("path", position);
        playerFragment.setArguments(bundle1);
        getSupportFragmentManager().beginTransaction().replace(R.id.llVideo1, videoFragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.llVideo2, playerFragment).commit();
        screenAnimation.start();
    }

    /**
     * Keeps the owning screen so that scroll events on the bottom list can move its top list.
     */
    public class ScreenScrollListener extends RecyclerView.OnScrollListener {
        public final ActScreen screen;

        public ScreenScrollListener(ActScreen screen) {
            this.screen = screen;
        }

        /**
         * A state other than idle, dragging or settling returns without logging.
         */
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            String state = "";
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                state = "The RecyclerView is not scrolling";
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                state = "Scrolling now";
            } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                state = "Scroll Settling";
            } else {
                return;
            }
            System.out.println(state);
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            String direction = "";
            if (dx > 0) {
                direction = "Scrolled Right";
            } else if (dx < 0) {
                direction = "Scrolled Left";
            } else {
                direction = "No Horizontal Scrolled";
            }
            System.out.println(direction);
            // The top list scrolls 50 px further than the bottom step, in the same direction: dy
            // 20 gives 70, dy -20 gives -70. dx passes through unchanged, and a step with dy 0
            // leaves the top list alone.
            if (dy > 0) {
                System.out.println("Scrolled Downwards");
                screen.topRecycler.smoothScrollBy(dx, dy + 50);
            } else if (dy < 0) {
                System.out.println("Scrolled Upwards");
                screen.topRecycler.smoothScrollBy(dx, dy - 50);
            } else {
                System.out.println("No Vertical Scrolled");
            }
        }
    }
}
