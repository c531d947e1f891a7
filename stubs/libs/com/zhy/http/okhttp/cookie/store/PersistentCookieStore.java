// Stand-in for the OkHttp helper library's cookie store: cookies per host, kept in the app's prefs.
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore {
    private final SharedPreferences prefs;
    // host -> (name, domain and path -> cookie)
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    // Each host's cookies are saved as their Set-Cookie text and parsed back against that host.
    // Session cookies are kept too, so a login outlives a restart.
    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("cookie_store", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            HttpUrl url = HttpUrl.parse("http://" + entry.getKey() + "/");
            Map<String, Cookie> hostCookies = new HashMap<>();
            for (Object text : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, (String) text);
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                    hostCookies.put(key(cookie), cookie);
                }
            }
            cookies.put(entry.getKey(), hostCookies);
        }
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    // An already expired cookie from the server deletes the one it names.
    public void add(HttpUrl url, List<Cookie> newCookies) {
        Map<String, Cookie> hostCookies = hostCookies(url.host());
        for (Cookie cookie : newCookies) {
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                hostCookies.put(key(cookie), cookie);
            } else {
                hostCookies.remove(key(cookie));
            }
        }
        save(url.host());
    }

    public List<Cookie> get(HttpUrl url) {
        Map<String, Cookie> hostCookies = hostCookies(url.host());
        List<Cookie> result = new ArrayList<>();
        boolean dropped = false;
        for (Iterator<Cookie> it = hostCookies.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= System.currentTimeMillis()) {
                it.remove();
                dropped = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (dropped) {
            save(url.host());
        }
        return result;
    }

    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            cookies.put(host, hostCookies);
        }
        return hostCookies;
    }

    private void save(String host) {
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : cookies.get(host).values()) {
            texts.add(cookie.toString());
        }
        prefs.edit().putStringSet(host, texts).apply();
    }
}
