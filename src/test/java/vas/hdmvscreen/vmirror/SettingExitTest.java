/*
 * Tests the settings screen, whose two sliders set the music volume and the system brightness, and
 * the exit screen, whose buttons rate, share, open the policy and close. RefusingSettings makes
 * every system-settings write throw so the toast path can be reached. slide() moves a slider
 * through an accessibility action so the change counts as made by the user.
 */
package vas.hdmvscreen.vmirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import vas.hdmvscreen.vmirror.act.ActExit;
import vas.hdmvscreen.vmirror.act.ActSetting;

/** The settings and the exit screen. */
public class SettingExitTest extends TestBase {

    /** The platform without the write-settings grant: every write is refused. */
    @Implements(Settings.System.class)
    public static class RefusingSettings extends ShadowSettings.ShadowSystem {
        @Implementation
        protected static boolean putStringForUser(ContentResolver resolver, String name, String value, int user) {
            // Throws for every name and user. It applies only to the test annotated with this
            // shadow.
            throw new SecurityException("WRITE_SETTINGS not granted");
        }
    }

    public static int brightness(Context context) {
        // Returns -1 when no brightness has been stored.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /** Moves the slider as the user does (fromUser is true). */
    public static void slide(SeekBar bar, int progress) {
        Bundle args = new Bundle();
        args.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, progress);
        // Fails the test if the seek bar does not accept the set-progress action.
        assertTrue(bar.performAccessibilityAction(android.R.id.accessibilityActionSetProgress, args));
    }

    @Test
    public void settingsAskForTheGrantAndSetVolumeAndBrightness() {
        Context app = RuntimeEnvironment.getApplication();
        // Denying the write-settings op makes opening the screen send the user to the system grant
        // page.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        // Automatic mode is set so the test can see the slide switch it to manual.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        ActSetting setting = Robolectric.buildActivity(ActSetting.class).setup().get();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(setting).getNextStartedActivity().getAction());
        // opening the screen shows the system value and writes nothing back
        assertEquals(50, setting.brightnessSeekBar.getProgress());
        assertEquals(128, brightness(setting));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(setting.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));

        // Volume follows a programmatic setProgress. Brightness is moved with slide() instead, so
        // it counts as a user change.
        setting.volumeSeekBar.setProgress(5);
        assertEquals(5, setting.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        slide(setting.brightnessSeekBar, 40);
        // A slider value of 40 writes 40 * 255 / 100 = 102.
        assertEquals(102, brightness(setting));
        // A user brightness change also switches the mode from automatic to manual.
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(setting.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));

        setting.onBackPressed();
        // Back does not finish at once, so the looper is run until it does.
        waitFor(setting::isFinishing);
    }

    @Test
    @Config(shadows = RefusingSettings.class)
    public void refusedBrightnessWriteShowsAToast() {
        ActSetting setting = Robolectric.buildActivity(ActSetting.class).setup().get();
        slide(setting.brightnessSeekBar, 30);
        // The SecurityException from the refusing shadow is turned into this toast.
        assertEquals("Need to System write permission..!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitScreenClosesGoesBackRatesSharesAndOpensThePolicy() {
        ActExit exit = Robolectric.buildActivity(ActExit.class).setup().get();
        exit.findViewById(R.id.lyRate).performClick();
        // Rate opens the store page for this package id.
        assertEquals("https://play.google.com/store/apps/details?id=vas.hdmvscreen.vmirror",
                shadowOf(exit).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.lyShare).performClick();
        Intent chooser = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser and read back from EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=vas.hdmvscreen.vmirror"));
        exit.findViewById(R.id.PrivacyPolicy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(exit).getNextStartedActivity().getAction());
        // With the connection reported offline, the policy button shows a toast instead of opening
        // a page.
        LaunchTest.setOnline(false);
        exit.findViewById(R.id.PrivacyPolicy).performClick();
        assertEquals("Please Check Your Internet Connection And Try Again.", ShadowToast.getTextOfLatestToast());

        exit.findViewById(R.id.imgNo).performClick();
        assertTrue(exit.isFinishing());
        // The first exit activity is already finishing, so a fresh one is built to check the Yes
        // button.
        ActExit again = Robolectric.buildActivity(ActExit.class).setup().get();
        again.findViewById(R.id.imgYes).performClick();
        assertTrue(again.isFinishing());
    }
}
