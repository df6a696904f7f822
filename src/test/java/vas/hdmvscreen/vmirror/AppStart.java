package vas.hdmvscreen.vmirror;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import vas.hdmvscreen.vmirror.act.ActSplash;

/**
 * The start (README): launches the app as Android would, with the Firebase stand-in pointed at a
 * local server that serves the database and the ad config kept in stubs/, and for each screen
 * reached prints its class name and writes a screenshot to target/. Not part of the plain test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends TestBase {

    @Test
    public void start() throws Exception {
        String config = new String(Files.readAllBytes(Paths.get("stubs/ad_config.json")), "UTF-8");
        // The served database entry points fire_link at the config path on the same server, which
        // serves stubs/ad_config.json.
        System.setProperty("firebase.url", serve("/.json", "{\"fire_link\":\"${base}/ad_config.json\"}", "/ad_config.json", config));
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        screenshot(splash);
        // Only the first screen after the splash is followed.
        Intent main = nextStarted(splash);
        // Built from the class name in the started intent, so the next screen gets exactly the
        // intent the splash sent.
        Class<? extends Activity> next = Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
        screenshot(Robolectric.buildActivity(next, main).setup().get());
    }

    public static void screenshot(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println(name);
        View root = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Measured and laid out at exactly the screen size before drawing, so the view and the
        // bitmap match.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target/ must already exist. The file is named after the screen, so a later shot of the
        // same screen overwrites it.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
