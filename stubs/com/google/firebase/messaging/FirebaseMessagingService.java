// Stand-in for the push SDK's service (stubs/: no push service here). It does the push service's
// part: an Intent delivered to the service becomes a message (its extras) for f, and a new-token
// Intent goes to h.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import b.e.c.u.g0;

public abstract class FirebaseMessagingService extends Service {

    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    /** A message was received. */
    public abstract void f(g0 message);

    /** A new registration token. */
    public abstract void h(String token);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                h(intent.getStringExtra("token"));
            } else {
                Bundle extras = intent.getExtras();
                f(new g0(extras == null ? new Bundle() : extras));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
