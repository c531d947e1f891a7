package com.melsavio.credits;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: the app as its manifest starts it, the backend stand-in that
 * StartServer runs once per JVM (reached only over HTTP), and waiting for answers that arrive
 * from Retrofit's io thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static long lastPhone;

    protected static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the check holds, for at most 5 s. */
    protected static void await(BooleanSupplier check) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Idles the main looper until no answer has been pending for a while. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Posts a form to the backend stand-in and returns its JSON answer. */
    protected static JsonObject call(String path, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("credits.server") + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A phone number no other test has used in this JVM. */
    protected static synchronized String newPhone() {
        long n = Math.max(System.currentTimeMillis() % 100000000L, lastPhone + 1);
        lastPhone = n;
        return String.format("139%08d", n);
    }

    /** The SMS code the stand-in last "sent" to the phone. */
    protected static String sms(String phone) {
        return call("stub/sms", "phone", phone).get("code").getAsString();
    }

    /** Registers a member on the stand-in (inviter may be null) and returns its phone. */
    protected static String register(String password, String inviter) {
        String phone = newPhone();
        call("api/regVerificationCode", "phone", phone);
        if (inviter == null) {
            call("api/register", "phone", phone, "password", password, "code", sms(phone));
        } else {
            call("api/register", "phone", phone, "password", password, "code", sms(phone), "inviter_phone", inviter);
        }
        return phone;
    }

    /** Registers a member and logs the app in as it, as the login screen does; returns the phone. */
    protected static String loggedIn() {
        String phone = register("abc123", null);
        JsonObject login = call("api/login", "phone", phone, "password", "abc123");
        app().updateLoginParams(true, login.get("member_id").getAsString(), phone);
        return phone;
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen that the activity started last. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text, also of the utility toasts that show it in a view of their own. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
