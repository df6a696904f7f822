// Stand-in for the Firebase database client (stubs/: its server can't be had here).
// It reads the database in its REST form, GET <url>/.json, off the main thread, and calls the
// listener back on the main looper: onDataChange with the value, or onCancelled on any failure,
// unless the listener was removed by then.
// The system property firebase.url, when set, points the URL at another server (this machine).
package com.firebase.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Firebase {

    public static Context context;

    public final String url;

    /** The listeners attached to the database; every reference to it shares them. */
    public static final List<ValueEventListener> listeners = new ArrayList<>();

    public Firebase(String url) {
        this.url = System.getProperty("firebase.url", url);
    }

    public static void setAndroidContext(Context androidContext) {
        context = androidContext.getApplicationContext();
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        final Handler main = new Handler(Looper.getMainLooper());
        // Reads only once. Firebase calls onDataChange again on every later change; this stub
        // never does.
        new Thread(() -> {
            Runnable answer;
            try {
                final Object value = read();
                answer = () -> listener.onDataChange(new DataSnapshot(value));
            } catch (final Exception e) {
                answer = () -> listener.onCancelled(new FirebaseError(FirebaseError.NETWORK_ERROR, e.toString()));
            }
            final Runnable call = answer;
            main.post(() -> {
                if (listeners.contains(listener)) {
                    call.run();
                }
            });
        }).start();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    /** The whole database under the URL, as Maps, Lists and plain values. */
    public Object read() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url.replaceAll("/+$", "") + "/.json").openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return toJava(new JSONTokener(body.toString("UTF-8")).nextValue());
        } finally {
            connection.disconnect();
        }
    }

    public static Object toJava(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
