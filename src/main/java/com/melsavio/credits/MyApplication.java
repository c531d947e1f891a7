/*
 * Keeps process-wide state for the app: one shared HTTP client, the API service built on it, and
 * the login fields restored from and saved to a private preferences file. onCreate sets the static
 * instance, builds the client, opens the preferences, restores login state and then creates the
 * API service, so getInstance and apiService are only usable after it runs. updateLoginParams and
 * clearLoginParams change the in-memory fields and the stored file together.
 */
package com.melsavio.credits;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.melsavio.credits.http.ApiService;
import com.melsavio.credits.http.LoggerInterceptorRefactoring;
import com.melsavio.credits.http.RetrofitClient;
import com.pgyersdk.crash.PgyCrashManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    private static MyApplication instance;
    public boolean mRememberPassword = false; // 是否记住密码
    public boolean isFirstStart = true; // 是否首次启动程序
    public boolean isFirstOpen = true; // 是否首次打开应用程序
    public SharedPreferences mSharedPreferences = null; // SharedPreferences对象，获取登录信息

    public boolean isLogin = false;
    public String userId = "";
    public String username = "";
    public String phone = "";
    private OkHttpClient okHttpClient;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance works for everything started later in onCreate.
        instance = this;
        applicationContext = this;
        // The client must exist before the API service below is built from it.
        initOkHttp();
        mSharedPreferences = getSharedPreferences(AppConfig.SHARED_PATH, Context.MODE_PRIVATE);
        initLoginParams();
        apiService = RetrofitClient.getInstance(okHttpClient).create(ApiService.class);
        Utils.init(this);
        Stetho.initializeWithDefaults(this);
        PgyCrashManager.register(this);
    }
    /**
     * 初始化登录参数  即查看账户是否已经登录
     */
    public void initLoginParams() {
        SharedPreferences sharedPreferences = getSharedPreferences(AppConfig.SHARED_PATH, MODE_PRIVATE);
        String id = sharedPreferences.getString("id", null);
        String cookieName = sharedPreferences.getString("cookieName", null);
        isFirstOpen = sharedPreferences.getBoolean("first_open", true);
        isFirstStart = sharedPreferences.getBoolean("isFirstStart", true);
        // The login state comes from the stored id alone: a missing or empty id means logged out,
        // otherwise the saved cookieName fills both username and phone.
        if (null == id || id.equals("")) {
            Log.i("idis","1");
            userId = "";
            isLogin = false;
            username = "";
        } else {
            Log.i("idis","0");
            userId = "" + id;
            isLogin = true;
            username = cookieName;
            phone = cookieName;
        }
    }

    /**
     * 更新登录参数并保存
     */
    public void updateLoginParams(boolean loginState, String id, String cookieName) {
        isLogin = loginState;
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        if (mRememberPassword) {
            // 记住用户ID、用户名
            userId = id;
            username = cookieName;
            edit.putString("id", id);
            edit.putString("cookieName", cookieName);
            edit.putBoolean("isFirstStart", false);
            edit.putBoolean("first_open", false);

        } else {
            userId = id;
            username = cookieName;
            edit.putString("id", id);
            edit.putString("cookieName", cookieName);
            edit.putBoolean("isFirstStart", false);
            edit.putBoolean("first_open", false);
        }
        phone = cookieName;
        // commit writes to disk synchronously on the calling thread.
        edit.commit();
        isFirstOpen = false;
        isFirstStart = false;
    }


    private void initOkHttp() {
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(getApplicationContext()));

        okHttpClient = new OkHttpClient
                .Builder().addNetworkInterceptor(new LoggerInterceptorRefactoring()).addNetworkInterceptor(new StethoInterceptor())
                .connectTimeout(100000L, TimeUnit.MILLISECONDS)
                .readTimeout(100000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .build();

        // The same client, cookies included, also backs OkHttpUtils requests.
        OkHttpUtils.initClient(okHttpClient);

    }
    /**
     * 清除用户登录信息
     */
    public void clearLoginParams() {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        // clear removes every key in the file, including the first-run flags, but in memory only
        // userId, isLogin and isFirstStart are reset, userId to null rather than an empty string.
        edit.clear();
        edit.commit();
        userId = null;
        isLogin = false;
        isFirstStart = true;
    }

    public ApiService apiService;

    private Context applicationContext;

}
