/*
 * Base for the Robolectric tests. Before each test it resets the static ad, click-counter and list
 * fields that activities share. After each test it stops any HTTP server and clears the
 * firebase.url property. Its helpers serve fixed bodies from a loopback HTTP server, run the main
 * looper until a condition holds, and register a content provider that returns given video rows.
 */
package vas.hdmvscreen.vmirror;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ads.nativead.InterstitialAds;
import ads.nativead.RewardAds;
import app.util.ClickCounter;
import vas.hdmvscreen.vmirror.act.ActMusic;

/** Resets the app's static state, and gives a local HTTP server, a video store and waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {

    /**
     * Set only by serve. It stays null in tests that never call serve, which stopServer checks.
     */
    public HttpServer server;

    @Before
    public void resetStatics() {
        // Chained assignments set every listed counter and switch to 0.
        ClickCounter.splashOn = ClickCounter.gameOn = ClickCounter.clickLimit = 0;
        ClickCounter.screenClickCount = ClickCounter.clickCount = 0;
        // Fixed links let tests assert the exact URL that a button opens.
        ClickCounter.atmeLink = "https://atme.example/";
        ClickCounter.qrekaLink = "https://qreka.example/";
        // Static fields outlive each test in the same JVM. Without this reset, an ad loaded or
        // shown in one test would carry into the next.
        InterstitialAds.ad = RewardAds.ad = null;
        InterstitialAds.showing = InterstitialAds.closed = RewardAds.showing = RewardAds.closed = false;
        b.e.a.c.a.b0.a.served = false;
        b.e.a.c.h.a.mt.served = null;
        ActMusic.launchedFromMusic = false;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("firebase.url");
    }

    /** Serves each path's body (${base} stands for the base URL), or 404; returns the base URL. */
    public String serve(String... pathsAndBodies) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress. A backlog
        // of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = null;
            // Arguments must come in path and body pairs. The loop keeps overwriting body, so the
            // last pair for a repeated path wins.
            for (int i = 0; i < pathsAndBodies.length; i += 2) {
                if (pathsAndBodies[i].equals(exchange.getRequestURI().getPath())) {
                    body = pathsAndBodies[i + 1];
                }
            }
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // ${base} is replaced when each request is handled, so a body can point back at the
            // same server.
            byte[] bytes = (body == null ? "missing" : body.replace("${base}", base)).getBytes(StandardCharsets.UTF_8);
            // The length given is the UTF-8 byte count, which matches the bytes written.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Runs the main looper, and lets other threads run, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 10 ms looper time plus a 5 ms real sleep, about 2.5 s of wall
        // time. The sleep lets background threads post their results.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The next activity that the activity starts, waited for. */
    public static Intent nextStarted(Activity activity) {
        // peek leaves the intent queued and get then removes it, so each call consumes one started
        // activity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets the timers and the main looper run for a while. */
    public static void settle() {
        // Thirty rounds give 300 ms of looper time and about 150 ms of real time. This is used
        // when there is no condition to wait on.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Registers a video store holding the videos, each a title, a duration in ms and a path. */
    public static void videos(String... rows) {
        VideoStore.rows = rows;
        // Registered under the "media" authority so the app's media queries reach this provider.
        Robolectric.setupContentProvider(VideoStore.class, "media");
    }

    public static class VideoStore extends ContentProvider {
        /**
         * Static, so every instance reads the rows set by the last videos() call. Null makes each
         * query throw.
         */
        static String[] rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (rows == null) {
                throw new SecurityException("storage permission denied");
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"title", "duration", "_data"});
            // Rows are flat triples, so six strings make two rows. A length that is not a multiple
            // of 3 must not be passed.
            for (int i = 0; i < rows.length; i += 3) {
                cursor.addRow(new Object[]{rows[i], rows[i + 1], rows[i + 2]});
            }
            return cursor;
        }

        /**
         * Only query is used. The other operations return empty defaults.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
