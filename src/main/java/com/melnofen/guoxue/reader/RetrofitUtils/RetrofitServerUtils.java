/*
 * Keeps one Retrofit for the whole process, built lazily with double-checked locking on a default
 * OkHttpClient with RxJava call adapting and Gson conversion. The first getInstance call that
 * builds it fixes the base URL, and URLs passed to later calls are ignored. The no-argument
 * getInstance uses a fixed host only while nothing has been built yet.
 */
package com.melnofen.guoxue.reader.RetrofitUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServerUtils {
    private Retrofit retrofit;
    /**
     * volatile so the unlocked null check in getInstance never sees a half-built instance.
     */
    private static volatile RetrofitServerUtils instance;


    private RetrofitServerUtils() {
    }

    private RetrofitServerUtils(String baseUrl) {
        OkHttpClient okhttpClient = new OkHttpClient();
        retrofit = new Retrofit.Builder()
                .client(okhttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                //baseUrl：域名+接口
                .baseUrl(baseUrl)
                .build();
    }

    public static RetrofitServerUtils getInstance(String baseurl) {
        if (instance == null) {
            synchronized (RetrofitServerUtils.class) {
                if (instance == null) {
                    instance = new RetrofitServerUtils(baseurl);
                }
            }
        }
        return instance;
    }

    public static RetrofitServerUtils getInstance() {
        if (instance == null) {
            return getInstance("http://api.sample-host.example/");
        } else {
            return instance;
        }
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
