// Stand-in for the share service's sign-in handler base: the platforms it enables and its request code.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    private final int requestCode;
    protected SHARE_MEDIA[] platforms;

    protected UMSsoHandler(int requestCode, SHARE_MEDIA... platforms) {
        this.requestCode = requestCode;
        this.platforms = platforms;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public SHARE_MEDIA[] getPlatforms() {
        return platforms;
    }

    /** Lets the share panel offer this handler's platforms. */
    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    /** Stand-in: there is no sign-in service, so no result is awaited and nothing is done. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
