/*
 * Creates Retrofit service proxies for a caller-given base URL, with Gson conversion and RxJava2
 * call adapters, all on one shared OkHttp client. Callers fetch the instance from getInstance and
 * then call createService with an interface and a base URL. Each createService call builds a new
 * Retrofit, but every one of them reuses the lazily built client, whose timeouts are all 30
 * seconds.
 */
package com.ralvania.bjadks.ahzjpx.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RalvaniaServerAPI {

    private static final int CONNECT_TIMEOUT = 30;
    private static final int READ_TIMEOUT = 30;
    private static RalvaniaServerAPI sRalvaniaServerAPI;
    private OkHttpClient mOkHttpClient;
    private OnNetworkExceptionListener mNetworkExceptionListener;


    public static RalvaniaServerAPI getInstance() {
        // Built on the first call and kept in the static field for every later call.
        if (sRalvaniaServerAPI == null) {
            sRalvaniaServerAPI = new RalvaniaServerAPI();
        }
        return sRalvaniaServerAPI;
    }

    public <T> T createService(Class<T> target, String url) {
        return getRetrofit(url).create(target);
    }

    private Retrofit getRetrofit(String baseUrl) {
        // A null or empty base URL is rejected before any Retrofit is built.
        if (null == baseUrl || baseUrl.length() == 0) {
            throw new IllegalArgumentException("baseUrl can not be null");
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getOkHttpClient())
                .build();
    }

    private OkHttpClient getOkHttpClient() {
        // Built once and shared; the write timeout reuses READ_TIMEOUT, so connect, read and write
        // each wait 30 seconds.
        if (null == mOkHttpClient) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }


}
