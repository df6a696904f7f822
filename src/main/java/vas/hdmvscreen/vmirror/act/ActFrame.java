/*
 * Scans the device's external video store into a static list, shows a grid of frame images, and
 * opens ActScreen with the tapped grid position. Grid taps and back presses share one static click
 * counter in ClickCounter. On the counted action that triggers ads, an interstitial is shown and a
 * 5 ms timer polls its static flags. When no interstitial is showing, a reward ad is tried the
 * same way, and after that either a full-screen promo dialog or the navigation itself. The
 * navigation, opening ActScreen or finishing, therefore happens later from timer or dialog
 * callbacks rather than in the handler itself.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.nativead.InterstitialAds;
import ads.nativead.NativeBannerAdActivity;
import ads.nativead.RewardAds;

import app.model.MediaItem;

import app.util.ClickCounter;

import app.core.shared.adapter.FrameAdapter;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import vas.hdmvscreen.vmirror.R;

public class ActFrame extends AppCompatActivity {
	/**
	 * cursor is only used inside onCreate for the video scan and is closed right after it.
	 */
	public GridView grid; public Cursor cursor;
	/**
	 * videos is static and replaced with a new list on every onCreate, so readers elsewhere see
	 * only the latest scan.
	 */
	public LinearLayout adLayout; public static ArrayList<MediaItem> videos=new ArrayList<MediaItem>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.act_frame);
		findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		grid =  findViewById(R.id.grid_Frame);
		adLayout =  findViewById(R.id.native_ad);
		videos=new ArrayList<MediaItem>();
		// If the query throws, for example without storage permission, cursor stays null, the loop
		// below is skipped and videos stays empty.
		try {
			// A null projection, selection and sort order ask for every column of every external
			// video row in the provider's default order.
			cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		} catch (Exception e) {
			Toast.makeText(this, "Storage Permission required..!!", Toast.LENGTH_SHORT).show();
		}
		// moveToFirst returns false on an empty result, so no items are added and videos stays
		// empty.
		if(cursor != null && cursor.moveToFirst()) {
			do {
				String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
				// Duration is stored as the provider's text value, which MediaStore gives in
				// milliseconds.
				String duration=cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
				String path=cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
				MediaItem item=new MediaItem();
				item.title=title;
				item.path = path;
				item.duration=duration;
				videos.add(item);
			} while (cursor.moveToNext());
		}
		// Closing after the loop is possible because each MediaItem already holds its own String
		// values.
		if (cursor != null) {
			cursor.close();
		}
		// The grid shows ActMain.myImages, not videos. The clicked grid position is what
		// reaches ActScreen as the "background" extra.
		grid.setAdapter(new FrameAdapter(this, ActMain.myImages));
		// The banner ad fills the native_ad layout independently of the grid.
		NativeBannerAdActivity.loadBannerAd(this, adLayout);

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View v,
					final int position, final long id) {
				// screenClickCount is static and shared with onBackPressed, so picks and back presses
				// advance the same counter. A value of 1 after the increment runs the ad step, and
				// reaching clickLimit resets it to 0. Example with clickLimit 3: actions give 1
				// (ad), 2, 3 (reset to 0), then 1 (ad) again.
				ClickCounter.screenClickCount++;
				if (ClickCounter.screenClickCount == 1) {
					// This branch is the only one that shows ads; the other two navigate at once.
					InterstitialAds.show(ActFrame.this);
					// Poll every 5 ms until the interstitial is closed, or none is showing
					final Timer timer1 = new Timer();
					// With delay 0 and period 5 ms, TimerTask.run executes on the Timer's
					// background thread, not the main thread, so startActivity below is called
					// from that thread.
					timer1.scheduleAtFixedRate(new TimerTask() {
						@Override
						public void run() {
							// While showing is true and closed false the timer keeps
							// ticking. Once showing is false, the interstitial wait ends and
							// the reward path starts.
							if (InterstitialAds.showing) {
								if (InterstitialAds.closed) {
									Log.d("AAA", String.valueOf(InterstitialAds.closed));
									// Both static flags are cleared before cancelling so the next
									// show starts from false/false. Left true, the next poll
									// would pass at once.
									InterstitialAds.closed = false;
									InterstitialAds.showing = false;
									timer1.cancel();
									// When the interstitial was shown and closed, ActScreen opens
									// directly and the reward ad is skipped.
									Intent intent = new Intent(ActFrame.this, ActScreen.class);
									intent.putExtra("background", position);
									startActivity(intent);
								} else {
									Log.d("AAA", String.valueOf(InterstitialAds.closed));
								}
							} else {
								InterstitialAds.closed = false;
								InterstitialAds.showing = false;
								timer1.cancel();
								// This Thread is never started. runOnUiThread calls its run() on
								// the main thread, so RewardAds.show and the new timer are set
								// up there.
								runOnUiThread(new Thread(new Runnable() {
									public void run() {
										// RewardAds is polled with the same showing/closed pattern
										// as the interstitial, on a second 5 ms timer.
										RewardAds.show(ActFrame.this);
										final Timer timer = new Timer();
										timer.scheduleAtFixedRate(new TimerTask() {
											@Override
											public void run() {
												if (RewardAds.showing) {
													if (RewardAds.closed) {
														Log.d("AAA", String.valueOf(RewardAds.closed));
														RewardAds.closed = false;
														RewardAds.showing = false;
														timer.cancel();
														// A shown and closed reward ad leads straight to
														// ActScreen with the tapped position.
														Intent intent = new Intent(ActFrame.this,ActScreen.class);
														intent.putExtra("background", position);
														startActivity(intent);
													} else {
														Log.d("AAA", String.valueOf(RewardAds.closed));
													}
												} else {
													RewardAds.closed = false;
													RewardAds.showing = false;
													timer.cancel();
													// With gameOn 1 the last fallback is a
													// full-screen dialog. It is built inside
													// runOnUiThread because this code runs on the timer
													// thread.
													if (ClickCounter.gameOn == 1) {
														runOnUiThread(new Runnable() {
															@Override
															public void run() {
																final Dialog dialog = new Dialog(ActFrame.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
																dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
																dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
																// Non-cancelable, so the back key cannot dismiss it;
																// only the close control leads on to ActScreen.
																dialog.setCancelable(false);
																dialog.setContentView(R.layout.dg_qreka);
																final RelativeLayout img_close = dialog.findViewById(R.id.img_close);
																// nextInt(4) + 1 gives k from 1 to 4, which picks
																// the banner image.
																int k = new Random().nextInt(4) + 1;
																final ImageView banner = dialog.findViewById(R.id.BANNER);
																if (k ==1 ) {
																	banner.setImageResource(R.drawable.qureka_1);

																} else if (k == 2) {
																	banner.setImageResource(R.drawable.qureka_2);

																} else if (k == 3) {
																	banner.setImageResource(R.drawable.qureka_3);

																} else if (k == 4) {
																	banner.setImageResource(R.drawable.qureka_4);

																} else {
																	banner.setImageResource(R.drawable.qureka_5);

																}
																banner.setOnClickListener(new View.OnClickListener() {
																	@Override
																	public void onClick(View view) {
																		// Tapping the banner hands off to ClickCounter and
																		// leaves the dialog open; moving on still needs the
																		// close control.
																		ClickCounter.openQrekaLink(ActFrame.this);
																	}
																});

																img_close.setOnClickListener(new View.OnClickListener() {
																	@Override
																	public void onClick(View view) {
																		// ActScreen is started before the dialog is
																		// dismissed, so the dialog does not linger over this
																		// screen in between.
																		Intent intent = new Intent(ActFrame.this, ActScreen.class);
																		intent.putExtra("background", position);
																		startActivity(intent);

																		dialog.dismiss();
																	}
																});


																dialog.show();
															}
														});
													}
													else {
														// With gameOn not 1 and no reward ad showing,
														// ActScreen opens without a dialog.
														Intent intent = new Intent(ActFrame.this, ActScreen.class);
														intent.putExtra("background", position);
														startActivity(intent);
													}
												}
											}
										}, 0, 5L);
									}
								}));
							}
						}
					}, 0, 5L);
					// This runs right after the timer is scheduled; onItemClick returns while the
					// ad chain continues asynchronously.
					ClickCounter.screenClickCount = 1;

				} else if (ClickCounter.screenClickCount == ClickCounter.clickLimit) {
					// At clickLimit the screen opens without ads and the counter resets to 0, so
					// the next action counts as 1 and shows ads again.
					Intent intent = new Intent(ActFrame.this, ActScreen.class);
					intent.putExtra("background", position);
					startActivity(intent);
					ClickCounter.screenClickCount = 0;
				} else {
					// Counts between 2 and clickLimit open ActScreen with no ads.
					Intent intent = new Intent(ActFrame.this, ActScreen.class);
					intent.putExtra("background", position);
					startActivity(intent);
				}
			}
		});
	}
	/**
	 * super.onBackPressed is never called; the screen closes only through finish, which in the ad
	 * branch waits until the ad chain or dialog completes.
	 */
	@Override
	public void onBackPressed() {
		// Back presses advance the same static counter as grid picks, following the same 1, limit
		// and reset rules.
		ClickCounter.screenClickCount++;
		if (ClickCounter.screenClickCount == 1) {
			InterstitialAds.show(ActFrame.this);
			final Timer timer1 = new Timer();
			timer1.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					if (InterstitialAds.showing) {
						if (InterstitialAds.closed) {
							Log.d("AAA", String.valueOf(InterstitialAds.closed));
							InterstitialAds.closed = false;
							InterstitialAds.showing = false;
							timer1.cancel();
							// A shown and closed interstitial finishes the screen; no reward ad
							// follows.
							finish();
						} else {
							Log.d("AAA", String.valueOf(InterstitialAds.closed));
						}
					} else {
						InterstitialAds.closed = false;
						InterstitialAds.showing = false;
						timer1.cancel();
						// The fallback mirrors onItemClick: reward ad, then the optional promo
						// dialog, but each exit ends in finish instead of opening ActScreen.
						runOnUiThread(new Thread(new Runnable() {
							public void run() {
								RewardAds.show(ActFrame.this);
								final Timer timer = new Timer();
								timer.scheduleAtFixedRate(new TimerTask() {
									@Override
									public void run() {
										if (RewardAds.showing) {
											if (RewardAds.closed) {
												Log.d("AAA", String.valueOf(RewardAds.closed));
												RewardAds.closed = false;
												RewardAds.showing = false;
												timer.cancel();
												// The reward ad was shown and closed, so the screen
												// finishes without the dialog.
												finish();
											} else {
												Log.d("AAA", String.valueOf(RewardAds.closed));
											}
										} else {
											RewardAds.closed = false;
											RewardAds.showing = false;
											timer.cancel();
											if (ClickCounter.gameOn == 1) {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														// The dialog is identical to the grid-pick one
														// except that its close control finishes this
														// activity.
														final Dialog dialog = new Dialog(ActFrame.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
														dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
														dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
														dialog.setCancelable(false);
														dialog.setContentView(R.layout.dg_qreka);
														final RelativeLayout img_close = dialog.findViewById(R.id.img_close);
														int k = new Random().nextInt(4) + 1;
														final ImageView banner = dialog.findViewById(R.id.BANNER);
														if (k ==1 ) {
															banner.setImageResource(R.drawable.qureka_1);

														} else if (k == 2) {
															banner.setImageResource(R.drawable.qureka_2);

														} else if (k == 3) {
															banner.setImageResource(R.drawable.qureka_3);

														} else if (k == 4) {
															banner.setImageResource(R.drawable.qureka_4);

														} else {
															banner.setImageResource(R.drawable.qureka_5);

														}
														banner.setOnClickListener(new View.OnClickListener() {
															@Override
															public void onClick(View view) {
																ClickCounter.openQrekaLink(ActFrame.this);
															}
														});

														img_close.setOnClickListener(new View.OnClickListener() {
															@Override
															public void onClick(View view) {
																// finish is requested before dismiss; the dialog is
																// still dismissed in the same click.
																finish();
																dialog.dismiss();
															}
														});

														dialog.show();
													}
												});
											}
											else {
												// With gameOn not 1 the screen finishes straight
												// after the reward check.
												finish();
											}
										}
									}
								}, 0, 5L);
							}
						}));
					}
				}
			}, 0, 5L);
			ClickCounter.screenClickCount = 1;
		} else if(ClickCounter.screenClickCount == ClickCounter.clickLimit) {
			// At clickLimit the screen finishes at once and the counter restarts at 0.
			finish();
			ClickCounter.screenClickCount = 0;
		}else {
			// Other counts finish the screen without any ad.
			finish();
		}
	}
}
