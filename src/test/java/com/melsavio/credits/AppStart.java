package com.melsavio.credits;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: runs the app from its manifest (MyApplication, launcher MainActivity) against the
 * backend stand-in, prints the texts of the first screen and writes target/start.png.
 * Not part of `mvn -B test`; run it with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // setup() runs the whole start-up lifecycle, so the first screen's requests have already
        // been sent.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // The answers come on Retrofit's io thread: idle the main looper until the screen stops changing.
        String texts = "";
        long start = System.currentTimeMillis(), changed = start;
        // Ends after 10 s at the latest, or once the texts have stayed the same for 1.5 s.
        while (System.currentTimeMillis() - start < 10000 && System.currentTimeMillis() - changed < 1500) {
            // Runs the work posted to the main thread, including answers handed over from the io
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
            String now = texts(decor, new StringBuilder()).toString();
            if (!now.equals(texts)) {
                texts = now;
                changed = System.currentTimeMillis();
            }
            // Gives the io thread time to answer between rounds.
            Thread.sleep(10);
        }
        // Shows which backend the run reached.
        System.out.println("credits.server = " + System.getProperty("credits.server"));
        System.out.println("--- first screen ---");
        System.out.print(texts);

        // The decor's size comes from the qualifiers: 360x640 dp at xhdpi is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- picture: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // only what is on the screen: the pager's other pages are laid out beside it
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
