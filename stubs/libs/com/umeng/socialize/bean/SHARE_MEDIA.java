// Stand-in for the share service's platform enum.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA("新浪微博"), QQ("QQ"), QZONE("QQ空间"), WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈");

    /** Name shown in the share panel. */
    public final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }
}
