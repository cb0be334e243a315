package com.lantavel.themes.photo.myphotokeyboard.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for ApiHelper. The server comes from the system property "keyboard.server"
 * (default ApiHelper.BASE_URL); it is read once, when the client is first made, and must end in "/".
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final ApiHelper myApi;

    private RetrofitClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("keyboard.server", ApiHelper.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers on the main thread, as Retrofit does by itself only on Dalvik.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        myApi = retrofit.create(ApiHelper.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public ApiHelper getMyApi() {
        return myApi;
    }
}
