package com.melsavio.credits;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsavio.credits.http.ApiService;
import com.melsavio.credits.http.RetrofitClient;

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
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: the app as its manifest starts it, the backend stand-in that
 * StartServer runs once per JVM (reached only over HTTP), and waiting for answers that arrive
 * from Retrofit's io thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Unseeded, so card numbers differ between runs.
     */
    private static final Random RANDOM = new Random();
    private static long lastPhone;

    protected static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the check holds, for at most 5 s. */
    protected static void await(BooleanSupplier check) {
        // Throws after 5 s so a missing answer fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Runs the main-thread work posted by answers from the io thread.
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
        // Always lasts 400 ms, idling every 10 ms. It does not look at pending requests.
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
            // Arguments are taken as key and value pairs, and an odd count throws. Only the values
            // are URL-encoded.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("credits.server") + path).openConnection();
            // Writing a body turns the request into a POST.
            c.setDoOutput(true);
            c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            // Answers of 400 and above come from the error stream, so their JSON is still returned
            // instead of an IOException.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                // The answer must be a JSON object; any other JSON throws.
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Points the app's API service at a closed port, so that each request fails as with no network. */
    protected static void offline() {
        // Keeps the client's other settings. Nothing listens on port 1, so each request fails at
        // once.
        app().apiService = RetrofitClient.mInstance.newBuilder().baseUrl("http://127.0.0.1:1/").build().create(ApiService.class);
    }

    protected static void online() {
        app().apiService = RetrofitClient.mInstance.create(ApiService.class);
    }

    /** A phone number no other test has used in this JVM. */
    protected static synchronized String newPhone() {
        // Milliseconds modulo 10^8 give up to eight digits. lastPhone + 1 keeps numbers rising
        // within one millisecond. 12345 gives 13900012345.
        long n = Math.max(System.currentTimeMillis() % 100000000L, lastPhone + 1);
        lastPhone = n;
        return String.format("139%08d", n);
    }

    /** The SMS code the stand-in last "sent" to the phone. */
    protected static String sms(String phone) {
        // Valid only after a code was requested for the phone.
        return call("stub/sms", "phone", phone).get("code").getAsString();
    }

    /** Registers a member on the stand-in (inviter may be null) and returns its phone. */
    protected static String register(String password, String inviter) {
        String phone = newPhone();
        // The code must be requested before sms() can read it.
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
        // memberId and level log in with "abc123", so they work only for members registered with
        // that password.
        app().updateLoginParams(true, memberId(phone), phone);
        return phone;
    }

    protected static String memberId(String phone) {
        return call("api/login", "phone", phone, "password", "abc123").get("member_id").getAsString();
    }

    protected static String level(String phone) {
        return call("api/login", "phone", phone, "password", "abc123").get("isvip").getAsString();
    }

    /** A valid 18-digit ID number (birth date and check character), distinct for each phone. */
    protected static String idCard(String phone) {
        // The eight digits after "139" set the birth date (under 20000 days after the start date)
        // and the three-digit sequence.
        long n = Long.parseLong(phone.substring(3));
        String id = "110105" + LocalDate.of(1950, 1, 1).plusDays(n % 20000).format(DateTimeFormatter.BASIC_ISO_DATE)
                + String.format("%03d", n / 20000 % 1000);
        // Weighted sum of the first 17 digits. The sum mod 11 picks the check character, and a
        // remainder of 2 gives X.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return id + "10X98765432".charAt(sum % 11);
    }

    /** Gives the member the real name 张三 with the phone's ID number at the stand-in. */
    protected static void realName(String memberId, String phone) {
        // Every member gets the same real name, but each phone gets its own ID number.
        call("api/member/idCardValidate", "member_id", memberId, "realname", "张三", "card", idCard(phone));
    }

    /** Logs the app in as a new member with a real name; returns its phone. */
    protected static String realMember() {
        String phone = loggedIn();
        // userId was set by updateLoginParams in loggedIn().
        realName(app().userId, phone);
        return phone;
    }

    /** A fresh 16-digit card number of the 6-digit bin, with its Luhn check digit. */
    protected static String cardNo(String bin) {
        // A 6-digit bin plus 9 zero-padded digits makes 15, and the check digit makes 16.
        String no = bin + String.format("%09d", RANDOM.nextInt(1000000000));
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            // Doubles every second digit counting from the right end of the 15, starting with the
            // last. A doubled digit over 9 loses 9: 7 gives 14, which counts as 5.
            int d = (no.charAt(14 - i) - '0') * (i % 2 == 0 ? 2 : 1);
            sum += d > 9 ? d - 9 : d;
        }
        // A sum of 30 gives 0, and 27 gives 3.
        return no + (10 - sum % 10) % 10;
    }

    /** Binds a new card of the bin (5… credit, 6… debit) to the member at the stand-in; returns its number. */
    protected static String bind(String memberId, String phone, String bin) {
        String no = cardNo(bin);
        // Bins starting with 5 use the credit card path and all others the debit path. Expiry 1230
        // and cvv 123 are fixed.
        call("api/member/bank/" + (bin.startsWith("5") ? "creditcardsave" : "debitcardsave"), "member_id", memberId,
                "bank_cardno", no, "mobile", phone, "validate_date", "1230", "cvv", "123");
        return no;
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
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idles so the work the click posted runs before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button and returns the toast it brings (at once or after the stand-in answers). */
    protected static String submit(Activity activity, int button) {
        // Reset so a toast from an earlier step is not taken for this one.
        ShadowToast.reset();
        click(activity, button);
        await(() -> toast() != null);
        return toast();
    }

    /** The latest toast's text, also of the utility toasts that show it in a view of their own. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A toast with its own view keeps its text in android.R.id.message of that view.
        return t == null || t.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The first view of the type under the view (itself included). */
    protected static <T extends View> T find(View view, Class<T> type) {
        // Depth first, with the view itself checked first. Returns null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the text views under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        // Includes empty texts and hidden views, unlike AppStart's on-screen texts.
        if (view instanceof TextView) {
            all.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    /** The first list under the view, laid out so that its rows exist. */
    protected static RecyclerView list(View view) {
        RecyclerView list = find(view, RecyclerView.class);
        // A 20000 px height lets every row of a long list be laid out, so each row has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    protected static View row(View view, int position) {
        // Throws NullPointerException when the position has no laid-out row.
        return list(view).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of the first list under the view, each as its texts ("|" after each, times as T). */
    protected static List<String> rows(View view) {
        RecyclerView list = list(view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Times in yyyy-MM-dd HH:mm:ss become T, so rows compare the same whenever they were
            // made.
            rows.add((String.join("|", texts(list.getChildAt(i))) + "|").replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d", "T"));
        }
        return rows;
    }
}
