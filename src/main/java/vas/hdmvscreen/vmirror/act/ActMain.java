/*
 * Serves as the home screen. onCreate makes the window fullscreen, starts the ad SDK and the ad
 * helpers, loads a native ad, wires the buttons and fills the static image list. The start button,
 * the select-song button, Back and a granted permission result all run the same gated sequence
 * before opening ActFrame, ActMusic or ActExit. In that sequence the shared
 * ClickCounter.clickCount decides whether ads play. A Timer then polls the static showing and
 * closed flags of InterstitialAds and then RewardAds every 5 ms, and when ClickCounter.gameOn is 1
 * a banner dialog comes before the navigation. Storage permission is read once in onCreate; when
 * it is missing, the two content buttons request it with codes 10 and 12, and
 * onRequestPermissionsResult resumes the matching flow.
 */
package vas.hdmvscreen.vmirror.act;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AudienceNetworkAds;

import ads.nativead.InterstitialAds;
import ads.nativead.NativeAdActivity;
import ads.nativead.RewardAds;
import lib.support.base.util.DrawableListHelper;
import app.core.common.model.ImageItem;
import app.util.ClickCounter;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import vas.hdmvscreen.vmirror.R;

/**
 * Navigation out of this screen goes through the ad sequence, except for the settings button. The
 * state that sequence depends on lives in static fields of ClickCounter, InterstitialAds and
 * RewardAds, not in this instance, so it carries across instances of this activity and across
 * every entry point below.
 */
public class ActMain extends AppCompatActivity {

	/**
	 * Both link buttons share one blink Animation object and behave the same when tapped; they
	 * differ only in their view id.
	 */
	public ImageView atmeButton1;
	public ImageView atmeButton2;
    /**
     * Holds the result of checkSelfPermission, PERMISSION_GRANTED or PERMISSION_DENIED, taken once
     * in onCreate. The click handlers compare against this stored value rather than checking
     * again, so a grant made later in the same session does not change it.
     */
    public int storagePermission;
    /**
     * Assigned inline as the second argument of the loadNativeAd call in onCreate, so it is null
     * until that line has run.
     */
    public LinearLayout nativeAdLayout;
	
	/**
	 * Static, so other classes can read it without a reference to this activity. onCreate replaces
	 * it with a fresh list, so the initializer here only matters before the first onCreate.
	 */
	public static ArrayList<ImageItem> myImages = new ArrayList<>();
	
	@Override
	public void onCreate (Bundle s) {
		super.onCreate(s);
		// The platform throws if a window feature is requested after content is added, so this
		// call has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// FLAG_FULLSCREEN is passed as both the value and the mask, which turns on only that flag
		// and leaves the other window flags unchanged.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.act_main);
		
		// The Audience Network SDK is initialized before the helper inits and the native ad load
		// that follow in this method.
		AudienceNetworkAds.initialize(this);
		// Only the write permission is checked here, although the requests below ask for both read
		// and write storage.
		storagePermission = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceManager.getDefaultSharedPreferences(this);
		// The interstitial and reward helpers are initialized here, before any click handler can
		// call their show methods.
		InterstitialAds.init(this);
		RewardAds.init(this);
		
		// findViewById runs first, its result is stored in nativeAdLayout, and the same view is
		// handed to loadNativeAd as the container.
		NativeAdActivity.loadNativeAd(this, nativeAdLayout = findViewById(R.id.native_ad));
		
		// One Animation instance is loaded and started on both link buttons, so their blinking
		// shares the same animation object.
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.blink);
		atmeButton1 = findViewById(R.id.atme_btn1);
		atmeButton1.startAnimation(anim);
		atmeButton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap is passed to ClickCounter.openAtmeLink with this activity as the
				// argument; the button does nothing else.
				ClickCounter.openAtmeLink(ActMain.this);
			}
		});

        atmeButton2 = findViewById(R.id.atme_btn2);
        atmeButton2.startAnimation(anim);
        atmeButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
				ClickCounter.openAtmeLink(ActMain.this);
            }
        });
		
		// Start button: opens ActFrame, sometimes after ads, depending on the shared click counter
		// and the permission snapshot.
		findViewById(R.id.iv_start).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the snapshot is not granted, the else branch requests permission with code
                // 10, and onRequestPermissionsResult continues this flow.
                if (storagePermission == PackageManager.PERMISSION_GRANTED) {
					// The counter is shared with the select-song button and Back. With a
					// clickLimit of 3, for example, press 1 makes it 1 and plays ads, press 2
					// makes it 2 and navigates directly, press 3 matches the limit and resets it
					// to 0, and press 4 brings it back to 1, so ads play again.
					ClickCounter.clickCount++;
					if (ClickCounter.clickCount == 1) {
						// Show the interstitial, then poll its state; fall back to the reward ad when it is not available
						InterstitialAds.show(ActMain.this);
						// A new Timer is made for each run of the sequence. scheduleAtFixedRate
						// with delay 0 and period 5 runs the task at once and then every 5 ms on
						// the Timer's own background thread, until t.cancel() is called.
						final Timer t = new Timer();
						t.scheduleAtFixedRate(new TimerTask() {
							@Override
							public void run() {
								// When the interstitial reports not showing, the reward ad is tried
								// next. Both flags are cleared before the timer is cancelled, so a
								// later poll starts from false/false.
								if (!InterstitialAds.showing) {
									InterstitialAds.closed = false;
									InterstitialAds.showing = false;
									t.cancel();
									// A Thread is a Runnable, and runOnUiThread only calls its
									// run(). That delegates to the wrapped Runnable on the UI
									// thread; start() is never called, so no separate thread
									// begins.
									ActMain.this.runOnUiThread(new Thread(new Runnable() {
											@Override
											public void run() {
												// RewardAds.show is called on the UI thread here,
												// only after the interstitial timer has been
												// cancelled.
												RewardAds.show(ActMain.this);
												// This t shadows the outer timer, so t.cancel()
												// inside the next task stops this reward timer and
												// not the interstitial one.
												final Timer t = new Timer();
												t.scheduleAtFixedRate(new TimerTask() {
													@Override
													public void run() {
														// The checks run in order. When the reward ad is not
														// showing, control goes on to the dialog or to
														// ActFrame. When it is showing and closed, control
														// goes straight to ActFrame. Otherwise the task only
														// logs and runs again 5 ms later.
														if (!RewardAds.showing) {
															RewardAds.closed = false;
															RewardAds.showing = false;
															t.cancel();
															// When gameOn is 1, a full-screen banner dialog
															// is shown before ActFrame. Any other value opens
															// ActFrame directly.
															if (ClickCounter.gameOn == 1) {
																// The timer task runs off the UI thread, so the
																// Dialog is built and shown inside runOnUiThread.
																ActMain.this.runOnUiThread(new Runnable() {
																		@Override
																		public void run() {
																			// Because the dialog uses a fullscreen no-title
																			// theme, it covers the whole screen on top of this
																			// activity.
																			final Dialog dialog = new Dialog(ActMain.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
																			// Because bannerCount is 4, the random pick below is
																			// limited to the four numbered banner drawables.
																			int bannerCount = 4;
																			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
																			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
																			// With cancelable false, Back and outside touches do
																			// not dismiss the dialog, so the close button is the
																			// only way out.
																			dialog.setCancelable(false);
																			dialog.setContentView(R.layout.dg_qreka);
																			// The close control from the dialog layout is used
																			// as a RelativeLayout; its listener below drives
																			// navigation.
																			RelativeLayout closeButton = dialog.findViewById(R.id.img_close);
																			Random rand = new Random();
																			// bannerCount-1+1 is 4, so nextInt(4)+1 gives a banner
																			// number from 1 to 4.
																			int banner = rand.nextInt(bannerCount-1+1)+1;
																			ImageView img = dialog.findViewById(R.id.BANNER);
																			// Banner n shows the nth numbered drawable. For
																			// example, nextInt(4) returning 2 gives banner 3,
																			// and the third drawable is shown.
																			switch (banner) {
																				case (1):
																					img.setImageResource(R.drawable.qureka_1);
																					break;
                                                                                case (2):
                                                                                    img.setImageResource(R.drawable.qureka_2);
                                                                                    break;
                                                                                case (3):
                                                                                    img.setImageResource(R.drawable.qureka_3);
                                                                                    break;
                                                                                case (4):
                                                                                    img.setImageResource(R.drawable.qureka_4);
                                                                                    break;
                                                                                default:
                                                                                    img.setImageResource(R.drawable.qureka_5);
                                                                                    break;

																			}
																			img.setOnClickListener(new OnClickListener() {
																					@Override
																					public void onClick(View v) {
																						// A tap on the banner image is handed to
																						// ClickCounter.openQrekaLink. The dialog stays open in
																						// this handler.
																						ClickCounter.openQrekaLink(ActMain.this);
																					}
																				});
																			// The close tap starts ActFrame before it dismisses
																			// the dialog, so the dialog stays up until the new
																			// activity has been requested.
																			closeButton.setOnClickListener(new OnClickListener() {
																					@Override
																					public void onClick(View v) {
																						Intent intent = new Intent(ActMain.this, ActFrame.class);
																						ActMain.this.startActivity(intent);
																						dialog.dismiss();
																					}
																				});
																			// The dialog is shown only after the image and both
																			// listeners are set, so a tap always finds its
																			// handler.
																			dialog.show();
																		}
																	});
															} else {
																// With gameOn at any value other than 1, ActFrame is
																// started straight from the timer thread, with no
																// dialog.
																Intent intent = new Intent(ActMain.this, ActFrame.class);
																ActMain.this.startActivity(intent);
															}
														} else if (RewardAds.closed) {
															Log.d("AAA", String.valueOf(RewardAds.closed));
															RewardAds.closed = false;
															RewardAds.showing = false;
															t.cancel();
															Intent intent = new Intent(ActMain.this, ActFrame.class);
															ActMain.this.startActivity(intent);
														} else {
															// Neither condition held, so only a debug line is
															// logged and the timer stays scheduled and checks
															// again 5 ms later.
															Log.d("AAA", String.valueOf(RewardAds.closed));
														}
													}
												}, 0
												, 5);
											}
										}));
								} else if (InterstitialAds.closed) {
									Log.d("AAA", String.valueOf(InterstitialAds.closed));
									InterstitialAds.closed = false;
									InterstitialAds.showing = false;
									t.cancel();
									Intent intent = new Intent(ActMain.this, ActFrame.class);
									ActMain.this.startActivity(intent);
								} else {
									// The interstitial is still on screen and not closed, so
									// polling continues every 5 ms and only logs the flag.
									Log.d("AAA", String.valueOf(InterstitialAds.closed));
								}
							}
						}, 0
						, 5);
						// clickCount is already 1 in this branch, so this assignment leaves the
						// count where the increment above put it.
						ClickCounter.clickCount = 1;
					} else if (ClickCounter.clickCount == ClickCounter.clickLimit) {
						Intent intent = new Intent(ActMain.this, ActFrame.class);
						ActMain.this.startActivity(intent);
						ClickCounter.clickCount = 0;
					} else {
						// Counts between 1 and clickLimit navigate at once and leave the counter
						// as incremented.
						Intent intent = new Intent(ActMain.this, ActFrame.class);
						ActMain.this.startActivity(intent);
					}
				} else {
					// Request code 10 marks this as the start flow; onRequestPermissionsResult
					// maps it back to ActFrame.
					ActivityCompat.requestPermissions(ActMain.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
				}
			}
		});
		
		// Select-song button: the same counter, ad and dialog sequence as the start button, but
		// every path ends in ActMusic and the permission request uses code 12.
		findViewById(R.id.iv_select_song).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same stored permission value as the start button, so both buttons ask again
				// until this activity is created again.
				if (storagePermission== PackageManager.PERMISSION_GRANTED) {
					// The same shared counter, so presses here and on the start button together
					// decide when ads play.
					ClickCounter.clickCount++;
					if (ClickCounter.clickCount == 1) {
						InterstitialAds.show(ActMain.this);
						// A separate Timer for this run; its 5 ms polling works like the start
						// button's, reading the same static flags.
						final Timer t = new Timer();
						t.scheduleAtFixedRate(new TimerTask() {
							@Override
							public void run() {
								if (!InterstitialAds.showing) {
									InterstitialAds.closed = false;
									InterstitialAds.showing = false;
									t.cancel();
									ActMain.this.runOnUiThread(new Thread(new Runnable() {
											@Override
											public void run() {
												// The reward ad is shown on the UI thread once the
												// interstitial poll has seen showing go false.
												RewardAds.show(ActMain.this);
												final Timer t = new Timer();
												t.scheduleAtFixedRate(new TimerTask() {
													@Override
													public void run() {
														if (!RewardAds.showing) {
															RewardAds.closed = false;
															RewardAds.showing = false;
															t.cancel();
															// gameOn equal to 1 puts the banner dialog before
															// ActMusic; any other value opens ActMusic directly.
															if (ClickCounter.gameOn == 1) {
																ActMain.this.runOnUiThread(new Runnable() {
																		@Override
																		public void run() {
																			final Dialog dialog = new Dialog(ActMain.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
																			int bannerCount = 4;
																			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
																			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
																			dialog.setCancelable(false);
																			dialog.setContentView(R.layout.dg_qreka);
																			RelativeLayout closeButton = dialog.findViewById(R.id.img_close);
																			Random rand = new Random();
																			// As in the start flow, this yields 1 to 4 and picks
																			// one of the four numbered banners.
																			int banner = rand.nextInt(bannerCount-1+1)+1;
																			ImageView img = dialog.findViewById(R.id.BANNER);
																			switch (banner) {
																				case (1):
																					img.setImageResource(R.drawable.qureka_1);
																					break;
                                                                                    case (2):
                                                                                        img.setImageResource(R.drawable.qureka_2);
                                                                                        break;
                                                                                    case (3):
                                                                                        img.setImageResource(R.drawable.qureka_3);
                                                                                        break;
                                                                                    case (4):
                                                                                        img.setImageResource(R.drawable.qureka_4);
                                                                                        break;
                                                                                    default:
                                                                                        img.setImageResource(R.drawable.qureka_5);
                                                                                        break;

																			}
																			img.setOnClickListener(new OnClickListener() {
																					@Override
																					public void onClick(View v) {
																						ClickCounter.openQrekaLink(ActMain.this);
																					}
																				});
																			// Closing the dialog here opens ActMusic and then
																			// dismisses the dialog.
																			closeButton.setOnClickListener(new OnClickListener() {
																					@Override
																					public void onClick(View v) {
																						Intent intent = new Intent(ActMain.this, ActMusic.class);
																						ActMain.this.startActivity(intent);
																						dialog.dismiss();
																					}
																				});
																			dialog.show();
																		}
																	});
															} else {
																Intent intent = new Intent(ActMain.this, ActMusic.class);
																ActMain.this.startActivity(intent);
															}
														} else if (RewardAds.closed) {
															Log.d("AAA", String.valueOf(RewardAds.closed));
															RewardAds.closed = false;
															RewardAds.showing = false;
															t.cancel();
															Intent intent = new Intent(ActMain.this, ActMusic.class);
															ActMain.this.startActivity(intent);
														} else {
															Log.d("AAA", String.valueOf(RewardAds.closed));
														}
													}
												}, 0
												, 5);
											}
										}));
								} else if (InterstitialAds.closed) {
									Log.d("AAA", String.valueOf(InterstitialAds.closed));
									InterstitialAds.closed = false;
									InterstitialAds.showing = false;
									t.cancel();
									Intent intent = new Intent(ActMain.this, ActMusic.class);
									ActMain.this.startActivity(intent);
								} else {
									Log.d("AAA", String.valueOf(InterstitialAds.closed));
								}
							}
						}, 0
						, 5);
						ClickCounter.clickCount = 1;
					} else if (ClickCounter.clickCount == ClickCounter.clickLimit) {
						Intent intent = new Intent(ActMain.this, ActMusic.class);
						ActMain.this.startActivity(intent);
						ClickCounter.clickCount = 0;
					} else {
						Intent intent = new Intent(ActMain.this, ActMusic.class);
						ActMain.this.startActivity(intent);
					}
				} else {
                    // Request code 12 tells onRequestPermissionsResult to resume this flow toward
                    // ActMusic.
                    ActivityCompat.requestPermissions(ActMain.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
				}
			}
		});
        // Settings opens at once; it neither touches the click counter nor plays any ad.
        findViewById(R.id.iv_Setting).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ActMain.this, ActSetting.class));
                }
            });
		
		
		// A new list is made before the pairs are added, so a second onCreate starts from an empty
		// list instead of adding to the old one.
		myImages = new ArrayList<ImageItem>();
        // The nineteen calls that follow run in order from 1 to 19; each passes the s_N drawable
        // id, then the sN id, then the list.
        DrawableListHelper.addPair(R.drawable.s_1, R.drawable.s1, myImages);
        DrawableListHelper.addPair(R.drawable.s_2, R.drawable.s2, myImages);
        DrawableListHelper.addPair(R.drawable.s_3, R.drawable.s3, myImages);
        DrawableListHelper.addPair(R.drawable.s_4, R.drawable.s4, myImages);
        DrawableListHelper.addPair(R.drawable.s_5,R.drawable.s5,myImages);
		DrawableListHelper.addPair(R.drawable.s_6,R.drawable.s6,myImages);
		DrawableListHelper.addPair(R.drawable.s_7,R.drawable.s7,myImages);
		DrawableListHelper.addPair(R.drawable.s_8,R.drawable.s8,myImages);
		DrawableListHelper.addPair(R.drawable.s_9,R.drawable.s9,myImages);
		DrawableListHelper.addPair(R.drawable.s_10,R.drawable.s10,myImages);
		DrawableListHelper.addPair(R.drawable.s_11,R.drawable.s11,myImages);
		DrawableListHelper.addPair(R.drawable.s_12,R.drawable.s12,myImages);
		DrawableListHelper.addPair(R.drawable.s_13,R.drawable.s13,myImages);
		DrawableListHelper.addPair(R.drawable.s_14,R.drawable.s14,myImages);
		DrawableListHelper.addPair(R.drawable.s_15,R.drawable.s15,myImages);
		DrawableListHelper.addPair(R.drawable.s_16,R.drawable.s16,myImages);
		DrawableListHelper.addPair(R.drawable.s_17,R.drawable.s17,myImages);
		DrawableListHelper.addPair(R.drawable.s_18,R.drawable.s18,myImages);
		DrawableListHelper.addPair(R.drawable.s_19,R.drawable.s19,myImages);

	}
	
	/**
	 * super.onBackPressed is not called, so this method does not finish the activity. Back instead
	 * runs the same counter and ad sequence and ends by opening ActExit.
	 */
	@Override
	public void onBackPressed () {
		// Back presses count toward the same ClickCounter.clickCount as the two content buttons,
		// so they move the same ad schedule.
		ClickCounter.clickCount++;
		if (ClickCounter.clickCount == 1) {
			// No permission check here; Back always goes into the ad sequence when the count
			// becomes 1.
			InterstitialAds.show(ActMain.this);
			final Timer t = new Timer();
			t.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					if (!InterstitialAds.showing) {
						InterstitialAds.closed = false;
						InterstitialAds.showing = false;
						t.cancel();
						ActMain.this.runOnUiThread(new Thread(new Runnable() {
								@Override
								public void run() {
									RewardAds.show(ActMain.this);
									final Timer t = new Timer();
									t.scheduleAtFixedRate(new TimerTask() {
										@Override
										public void run() {
											if (!RewardAds.showing) {
												RewardAds.closed = false;
												RewardAds.showing = false;
												t.cancel();
												// When gameOn is 1, the banner dialog appears before
												// ActExit, whose close button leads to ActExit.
												if (ClickCounter.gameOn == 1) {
													ActMain.this.runOnUiThread(new Runnable() {
															@Override
															public void run() {
																final Dialog dialog = new Dialog(ActMain.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
																int bannerCount = 4;
																dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
																dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
																dialog.setCancelable(false);
																dialog.setContentView(R.layout.dg_qreka);
																RelativeLayout closeButton = dialog.findViewById(R.id.img_close);
																Random rand = new Random();
																int banner = rand.nextInt(bannerCount-1+1)+1;
																ImageView img = dialog.findViewById(R.id.BANNER);
																switch (banner) {
																	case (1):
																		img.setImageResource(R.drawable.qureka_1);
																		break;
                                                                        case (2):
                                                                            img.setImageResource(R.drawable.qureka_2);
                                                                            break;
                                                                        case (3):
                                                                            img.setImageResource(R.drawable.qureka_3);
                                                                            break;
                                                                        case (4):
                                                                            img.setImageResource(R.drawable.qureka_4);
                                                                            break;
                                                                        default:
                                                                            img.setImageResource(R.drawable.qureka_5);
                                                                            break;

																}
																img.setOnClickListener(new OnClickListener() {
																		@Override
																		public void onClick(View v) {
																			ClickCounter.openQrekaLink(ActMain.this);
																		}
																	});
																// Closing the banner dialog in the Back flow starts
																// ActExit, then dismisses the dialog.
																closeButton.setOnClickListener(new OnClickListener() {
																		@Override
																		public void onClick(View v) {
																			Intent intent = new Intent(ActMain.this, ActExit.class);
																			ActMain.this.startActivity(intent);
																			dialog.dismiss();
																		}
																	});
																dialog.show();
															}
														});
												} else {
													Intent intent = new Intent(ActMain.this, ActExit.class);
													ActMain.this.startActivity(intent);
												}
											} else if (RewardAds.closed) {
												Log.d("AAA", String.valueOf(RewardAds.closed));
												RewardAds.closed = false;
												RewardAds.showing = false;
												t.cancel();
												Intent intent = new Intent(ActMain.this, ActExit.class);
												ActMain.this.startActivity(intent);
											} else {
												Log.d("AAA", String.valueOf(RewardAds.closed));
											}
										}
									}, 0
									, 5);
								}
							}));
					} else if (InterstitialAds.closed) {
						Log.d("AAA", String.valueOf(InterstitialAds.closed));
						InterstitialAds.closed = false;
						InterstitialAds.showing = false;
						t.cancel();
						Intent intent = new Intent(ActMain.this, ActExit.class);
						ActMain.this.startActivity(intent);
					} else {
						Log.d("AAA", String.valueOf(InterstitialAds.closed));
					}
				}
			}, 0
			, 5);
			ClickCounter.clickCount = 1;
		} else if (ClickCounter.clickCount == ClickCounter.clickLimit) {
			startActivity(new Intent(ActMain.this, ActExit.class));
			ClickCounter.clickCount = 0;
		} else {
			// Below the limit, Back opens ActExit directly and keeps the incremented count.
			startActivity(new Intent(ActMain.this, ActExit.class));
		}
	}

    /**
     * Resumes the button flow that asked for permission: code 10 leads to ActFrame and code 12 to
     * ActMusic, each through the same counter and ad sequence.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is empty when the request is interrupted, hence the length check. Index 0
        // holds the result for READ_EXTERNAL_STORAGE, the first permission requested; the write
        // result at index 1 is not examined.
        if(requestCode==10&&grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
            // A granted request counts as one press on the shared counter, just as the original
            // tap would have if permission had already been held.
            ClickCounter.clickCount++;
            if (ClickCounter.clickCount == 1) {
                InterstitialAds.show(ActMain.this);
                final Timer t = new Timer();
                t.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (!InterstitialAds.showing) {
                            InterstitialAds.closed = false;
                            InterstitialAds.showing = false;
                            t.cancel();
                            ActMain.this.runOnUiThread(new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RewardAds.show(ActMain.this);
                                        final Timer t = new Timer();
                                        t.scheduleAtFixedRate(new TimerTask() {
                                            @Override
                                            public void run() {
                                                if (!RewardAds.showing) {
                                                    RewardAds.closed = false;
                                                    RewardAds.showing = false;
                                                    t.cancel();
                                                    // gameOn equal to 1 puts the banner dialog before
                                                    // ActFrame in this permission-result path.
                                                    if (ClickCounter.gameOn == 1) {
                                                        ActMain.this.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    final Dialog dialog = new Dialog(ActMain.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                                                    int bannerCount = 4;
                                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                                                    dialog.setCancelable(false);
                                                                    dialog.setContentView(R.layout.dg_qreka);
                                                                    RelativeLayout closeButton = dialog.findViewById(R.id.img_close);
																	
																	// Random is created inline here, with the same range
																	// as the other copies: banner numbers 1 to 4.
																	int banner = new Random().nextInt(bannerCount - 1 + 1) + 1;
																	ImageView img = dialog.findViewById(R.id.BANNER);
																	switch (banner) {
																		case (1):
																			img.setImageResource(R.drawable.qureka_1);
																			break;
																		case (2):
																			img.setImageResource(R.drawable.qureka_2);
																			break;
																		case (3):
																			img.setImageResource(R.drawable.qureka_3);
																			break;
																		case (4):
																			img.setImageResource(R.drawable.qureka_4);
																			break;
																		default:
																			img.setImageResource(R.drawable.qureka_5);
																			break;

																	}
                                                                    img.setOnClickListener(new OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                ClickCounter.openQrekaLink(ActMain.this);
                                                                            }
                                                                        });
                                                                    // Closing the dialog opens ActFrame and then
                                                                    // dismisses it, matching the start button's path.
                                                                    closeButton.setOnClickListener(new OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                Intent intent = new Intent(ActMain.this, ActFrame.class);
                                                                                ActMain.this.startActivity(intent);
                                                                                dialog.dismiss();
                                                                            }
                                                                        });
                                                                    dialog.show();
                                                                }
                                                            });
                                                    } else {
                                                        Intent intent = new Intent(ActMain.this, ActFrame.class);
                                                        ActMain.this.startActivity(intent);
                                                    }
                                                } else if (RewardAds.closed) {
                                                    Log.d("AAA", String.valueOf(RewardAds.closed));
                                                    RewardAds.closed = false;
                                                    RewardAds.showing = false;
                                                    t.cancel();
                                                    Intent intent = new Intent(ActMain.this, ActFrame.class);
                                                    ActMain.this.startActivity(intent);
                                                } else {
                                                    Log.d("AAA", String.valueOf(RewardAds.closed));
                                                }
                                            }
                                        }, 0
                                        , 5);
                                    }
                                }));
                        } else if (InterstitialAds.closed) {
                            Log.d("AAA", String.valueOf(InterstitialAds.closed));
                            InterstitialAds.closed = false;
                            InterstitialAds.showing = false;
                            t.cancel();
                            Intent intent = new Intent(ActMain.this, ActFrame.class);
                            ActMain.this.startActivity(intent);
                        } else {
                            Log.d("AAA", String.valueOf(InterstitialAds.closed));
                        }
                    }
                }, 0
                , 5);
                // clickCount is already 1 here, so this assignment does not change the schedule.
                ClickCounter.clickCount = 1;
            } else if (ClickCounter.clickCount == ClickCounter.clickLimit) {
                Intent intent = new Intent(ActMain.this, ActFrame.class);
                ActMain.this.startActivity(intent);
                ClickCounter.clickCount = 0;
            } else {
                Intent intent = new Intent(ActMain.this, ActFrame.class);
                ActMain.this.startActivity(intent);
            }
        }
        // A separate if rather than else-if; since the request code cannot be both 10 and 12, at
        // most one block runs per call.
        if(requestCode==12&&grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
            ClickCounter.clickCount++;
            if (ClickCounter.clickCount == 1) {
                InterstitialAds.show(ActMain.this);
                final Timer t = new Timer();
                t.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (!InterstitialAds.showing) {
                            InterstitialAds.closed = false;
                            InterstitialAds.showing = false;
                            t.cancel();
                            ActMain.this.runOnUiThread(new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RewardAds.show(ActMain.this);
                                        final Timer t = new Timer();
                                        t.scheduleAtFixedRate(new TimerTask() {
                                            @Override
                                            public void run() {
                                                if (!RewardAds.showing) {
                                                    RewardAds.closed = false;
                                                    RewardAds.showing = false;
                                                    t.cancel();
                                                    // gameOn equal to 1 puts the banner dialog before
                                                    // ActMusic in this permission-result path.
                                                    if (ClickCounter.gameOn == 1) {
                                                        ActMain.this.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    final Dialog dialog = new Dialog(ActMain.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                                                    int bannerCount = 4;
                                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                                                    dialog.setCancelable(false);
                                                                    dialog.setContentView(R.layout.dg_qreka);
                                                                    RelativeLayout closeButton = dialog.findViewById(R.id.img_close);
																	
                                                                    int banner = new Random().nextInt(bannerCount-1+1)+1;
                                                                    ImageView img = dialog.findViewById(R.id.BANNER);
                                                                    switch (banner) {
                                                                        case (1):
																			img.setImageResource(R.drawable.qureka_1);
                                                                            break;
                                                                        case (2):
																			img.setImageResource(R.drawable.qureka_2);
                                                                            break;
                                                                        case (3):
																			img.setImageResource(R.drawable.qureka_3);
                                                                            break;
                                                                        case (4):
																			img.setImageResource(R.drawable.qureka_4);
                                                                            break;
                                                                        default:
																			img.setImageResource(R.drawable.qureka_5);
                                                                            break;

                                                                    }
                                                                    img.setOnClickListener(new OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                ClickCounter.openQrekaLink(ActMain.this);
                                                                            }
                                                                        });
                                                                    // Closing the dialog opens ActMusic and then
                                                                    // dismisses it, matching the select-song button.
                                                                    closeButton.setOnClickListener(new OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                Intent intent = new Intent(ActMain.this, ActMusic.class);
                                                                                ActMain.this.startActivity(intent);
                                                                                dialog.dismiss();
                                                                            }
                                                                        });
                                                                    dialog.show();
                                                                }
                                                            });
                                                    } else {
                                                        Intent intent = new Intent(ActMain.this, ActMusic.class);
                                                        ActMain.this.startActivity(intent);
                                                    }
                                                } else if (RewardAds.closed) {
                                                    Log.d("AAA", String.valueOf(RewardAds.closed));
                                                    RewardAds.closed = false;
                                                    RewardAds.showing = false;
                                                    t.cancel();
                                                    Intent intent = new Intent(ActMain.this, ActMusic.class);
                                                    ActMain.this.startActivity(intent);
                                                } else {
                                                    Log.d("AAA", String.valueOf(RewardAds.closed));
                                                }
                                            }
                                        }, 0
                                        , 5);
                                    }
                                }));
                        } else if (InterstitialAds.closed) {
                            Log.d("AAA", String.valueOf(InterstitialAds.closed));
                            InterstitialAds.closed = false;
                            InterstitialAds.showing = false;
                            t.cancel();
                            Intent intent = new Intent(ActMain.this, ActMusic.class);
                            ActMain.this.startActivity(intent);
                        } else {
                            Log.d("AAA", String.valueOf(InterstitialAds.closed));
                        }
                    }
                }, 0
                , 5);
                // clickCount is already 1 here, so the assignment leaves it unchanged.
                ClickCounter.clickCount = 1;
            } else if (ClickCounter.clickCount == ClickCounter.clickLimit) {
                Intent intent = new Intent(ActMain.this, ActMusic.class);
                ActMain.this.startActivity(intent);
                ClickCounter.clickCount = 0;
            } else {
                Intent intent = new Intent(ActMain.this, ActMusic.class);
                ActMain.this.startActivity(intent);
            }
        }
        // The superclass handler runs after both request codes have been checked, whatever the
        // codes were.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
