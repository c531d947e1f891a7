// Stand-in for the app-distribution service's update callback.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    /** releaseInfo: the newer release as JSON (versionCode, downloadURL, releaseNote). */
    public abstract void onUpdateAvailable(String releaseInfo);

    public abstract void onNoUpdateAvailable();

    public static AppBean getAppBeanFromString(String releaseInfo) {
        try {
            JSONObject json = new JSONObject(releaseInfo);
            AppBean bean = new AppBean();
            bean.setDownloadURL(json.optString("downloadURL"));
            bean.setReleaseNote(json.optString("releaseNote"));
            return bean;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Hands the download link to whatever app opens it. */
    public static void startDownloadTask(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
