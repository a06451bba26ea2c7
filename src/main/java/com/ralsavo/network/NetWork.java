/*
 * Caches one Retrofit instance per resolved base URL. Each instance is built with an RxJava call
 * adapter and a lenient Gson converter.
 */
package com.ralsavo.network;

import com.google.gson.GsonBuilder;
import com.ralsavo.util.Constant;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 工厂: 每个服务器地址一个实例 (地址经 Constant.url 设置)
 */
public class NetWork {
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    /**
     * The cache key is the URL returned by Constant.url, so two inputs that resolve to the same
     * URL share one instance. synchronized stops two threads from building duplicates, because the
     * HashMap itself is not thread-safe.
     */
    public static synchronized Retrofit getNetWork(String baseUrl) {
        String url = Constant.url(baseUrl);
        Retrofit retrofit = retrofits.get(url);
        if (retrofit == null) {
            // Lenient Gson accepts loosely formatted JSON from the server instead of throwing on
            // it.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build();
            retrofits.put(url, retrofit);
        }
        return retrofit;
    }
}
