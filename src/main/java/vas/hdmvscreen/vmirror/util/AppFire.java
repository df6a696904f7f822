/*
 * Handles incoming push messages. It turns the message's String extras into a map, stores that map
 * back on the message, and shows a notification built from its title and message entries. When the
 * map is empty, the title and text come from fields a and b of what i() returns. Each notification
 * opens ActSplash through a one-shot pending intent on a high-importance channel named after the
 * app.
 */
package vas.hdmvscreen.vmirror.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b.e.c.u.g0;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

import vas.hdmvscreen.vmirror.R;
import vas.hdmvscreen.vmirror.act.ActSplash;

public class AppFire extends FirebaseMessagingService {
    @Override
    public void f(g0 remoteMessage) {
        Map<String, String> data = null;

        // k_2 is filled only while null, so a later call on the same message reuses the map built
        // here.
        if (remoteMessage.k_2 == null) {
            Bundle bundle = remoteMessage.j;
            ArrayMap<String, String> arrayMap = new ArrayMap<>();
            // Only String values survive, minus keys starting with google. or gcm. and the keys
            // from, message_type and collapse_key. A bundle of title, message and from yields a
            // map of title and message.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String filteredValue = (String) value;
                    if (key.startsWith("google.") || key.startsWith("gcm.") ||
                            key.equals("from") || key.equals("message_type") ||
                            key.equals("collapse_key")) {
                        continue;
                    }
                    arrayMap.put(key, filteredValue);
                }
            }
            remoteMessage.k_2 = arrayMap;
        }
        data = remoteMessage.k_2;
        // A missing title or message key passes null to showNotification.
        if (data.size() > 0) {
            showNotification(data.get("title"), data.get("message"));
            // The broadcast stays inside this app's process, carries no extras, and is sent only
            // on the map path.
            Intent intent = new Intent("new_notification");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            showNotification(remoteMessage.i().a, remoteMessage.i().b);
        }

    }

    @Override
    public void h(String token) {
        // Only logs the string it is given.
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
    }
    public final void showNotification(String title, String message) {
        Intent intent = new Intent(this, ActSplash.class);
        // If ActSplash is already in the task, the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String id = getResources().getString(R.string.app_name);
        intent.putExtra("Push Notification", title);
        // With request code 0 and UPDATE_CURRENT, each new notification updates the extras of the
        // earlier pending intent, and ONE_SHOT lets it be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0. The app name serves as both channel id and channel
        // name, matching the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(id,
                    getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The id is fixed at 1, so each new notification replaces the one before. DEFAULT_ALL
        // turns on all default sound, vibration and lights.
        notificationManager.notify(1, new NotificationCompat.Builder(this, getResources().getString(R.string.app_name))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.app_icon)
                .setColor(getResources().getColor(R.color.black))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(title)
                .setContentText(message)
                .setChannelId(getResources().getString(R.string.app_name))
                .setFullScreenIntent(pendingIntent, true)
                .build());
    }
}
