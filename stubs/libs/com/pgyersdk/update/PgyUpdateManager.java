// Stand-in for the app-distribution service's update check; the latest release comes from
// the system properties pgy.version (versionCode), pgy.url and pgy.note (no pgy.version: no release).
package com.pgyersdk.update;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PgyUpdateManager {
    private static UpdateManagerListener registered;

    /** Answers later on the main thread, as the service's reply would, unless unregistered by then. */
    public static void register(final Activity activity, final UpdateManagerListener listener) {
        registered = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (registered == listener) {
                    check(activity, listener);
                }
            }
        });
    }

    public static void unregister() {
        registered = null;
    }

    private static void check(Activity activity, UpdateManagerListener listener) {
        String latest = System.getProperty("pgy.version");
        int installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (latest == null || Integer.parseInt(latest) <= installed) {
            listener.onNoUpdateAvailable();
            return;
        }
        try {
            JSONObject release = new JSONObject()
                    .put("versionCode", Integer.parseInt(latest))
                    .put("downloadURL", System.getProperty("pgy.url", ""))
                    .put("releaseNote", System.getProperty("pgy.note", ""));
            listener.onUpdateAvailable(release.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
