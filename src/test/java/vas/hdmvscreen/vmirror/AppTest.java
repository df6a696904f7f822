/*
 * Robolectric tests of app start and of the AppFire push service. One test checks that start-up
 * initialises the ad SDKs and logs each adapter. The others hand intents to AppFire and then
 * inspect the posted notification, the local broadcast, the filtered data map or the log. The
 * helpers run the service and drain the main looper, so work the service posts has finished before
 * anything is asserted.
 */
package vas.hdmvscreen.vmirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b.e.c.u.g0;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import vas.hdmvscreen.vmirror.util.AppFire;

/** The app's start and its push messages. */
public class AppTest extends TestBase {

    /**
     * A substring match on any log line under the tag, so the text need not be the whole message.
     */
    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    public static Notification lastNotification() {
        Context app = RuntimeEnvironment.getApplication();
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Requires exactly one notification, so a delivery that posts none, or more than one,
        // fails here rather than at the content checks.
        assertEquals(1, all.size());
        return all.get(0);
    }

    public static void deliver(Intent intent) {
        // Creating the service and calling startCommand hands it the intent the way the system
        // would, with flags 0 and start id 1.
        Robolectric.buildService(AppFire.class, intent).create().startCommand(0, 1);
        // Running the looper's queued work lets anything the service posted to the main thread
        // happen before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartInitialisesTheAdSdksAndLogsEachAdapter() {
        // Runs start-up work posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudienceNetworkAds.initialized);
        assertTrue(logged("MyApp", "Adapter name: b.e.a.c.a.o, Description: Stand-in: no ad network, Latency: 0"));
    }

    @Test
    public void dataMessageShowsItsNotificationAndTellsTheApp() {
        List<Intent> heard = new ArrayList<>();
        // Registered before delivery, so the new_notification broadcast is counted.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("new_notification"));
        deliver(new Intent().putExtra("title", "New frames").putExtra("message", "Ten new frames").putExtra("from", "sender"));
        Notification notification = lastNotification();
        assertEquals("New frames", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten new frames", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, heard.size());
    }

    @Test
    public void dataFilterKeepsOnlyTheAppsOwnStrings() {
        Bundle bundle = new Bundle();
        for (String key : new String[]{"google.sent_time", "gcm.n.e", "from", "message_type", "collapse_key", "title", "message"}) {
            bundle.putString(key, key + "!");
        }
        bundle.putInt("count", 2);
        g0 message = new g0(bundle);
        AppFire service = Robolectric.buildService(AppFire.class).create().get();
        service.f(message);
        // The TreeMap sorts the keys, so map order cannot affect the comparison; only title and
        // message may survive f, with the system keys and the non-string count gone.
        assertEquals("{message=message!, title=title!}", new TreeMap<String, String>(message.k_2).toString());
    }

    @Test
    public void notificationOnlyMessageShowsItsTitleAndBody() {
        // A message with only gcm.notification fields must still give a notification with this
        // title and body.
        deliver(new Intent().putExtra("gcm.notification.title", "Hello").putExtra("gcm.notification.body", "World")
                .putExtra("from", "sender"));
        Notification notification = lastNotification();
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("World", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void newTokenIsLogged() {
        // The new token travels under the token extra and must appear in the service's log.
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "tok-1"));
        assertTrue(logged("MyFirebaseMsgService", "Refreshed token: tok-1"));
    }
}
