// Stand-in for the share service's QQ sign-in handler (enables QQ and QZone).
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {

    private final Activity activity;
    private final String appId;
    private final String appKey;
    private String targetUrl;

    /**
     * The keys are only stored; this stub never signs in to QQ.
     */
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(5702, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
        this.activity = activity;
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
