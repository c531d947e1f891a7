// Stand-in for the share service's shared settings: registered sign-in handlers and the platforms offered.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {

    private static final SocializeConfig CONFIG = new SocializeConfig();

    private final Map<SHARE_MEDIA, UMSsoHandler> handlers = new LinkedHashMap<>();
    private List<SHARE_MEDIA> platforms = Arrays.asList(SHARE_MEDIA.values());

    public static SocializeConfig getSocializeConfig() {
        return CONFIG;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        for (SHARE_MEDIA p : handler.getPlatforms()) {
            handlers.put(p, handler);
        }
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        for (UMSsoHandler h : handlers.values()) {
            if (h.getRequestCode() == requestCode) return h;
        }
        return null;
    }

    public void setPlatforms(SHARE_MEDIA... platforms) {
        this.platforms = Arrays.asList(platforms);
    }

    /** Chosen platforms that have a registered handler, in the chosen order. */
    public List<SHARE_MEDIA> getPlatforms() {
        List<SHARE_MEDIA> list = new ArrayList<>(platforms);
        list.retainAll(handlers.keySet());
        return list;
    }
}
