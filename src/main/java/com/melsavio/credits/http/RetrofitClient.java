/*
 * Lazily builds one shared Retrofit with Gson conversion and an RxJava Observable adapter. It
 * takes its base URL from the credits.server system property, or a built-in default when that
 * property is unset.
 */
package com.melsavio.credits.http;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static Retrofit mInstance;
    private static ApiService apiService;
    /**
     * The client argument is used only by the first call that finds no instance; later calls
     * return the existing Retrofit and ignore their argument.
     */
    public static Retrofit getInstance(OkHttpClient client){

        if (mInstance == null) {
            synchronized (RetrofitClient.class) {
                if (mInstance == null) {
                    mInstance  = new Retrofit.Builder()
                            .client(client)
                            .baseUrl(System.getProperty("credits.server", "https://www.service.example/"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build();
                }
            }
        }
        return mInstance;
    }

}
