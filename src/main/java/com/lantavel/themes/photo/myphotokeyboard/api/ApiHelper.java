/*
 * Retrofit service declaration with two GET calls: one returns the raw response body for all
 * categories and backgrounds, the other a list of AdsModel entries for the splash screen.
 */
package com.lantavel.themes.photo.myphotokeyboard.api;

import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundCategoryModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiHelper {
   String BASE_URL = "http://203.0.113.10/";


    @GET("api/keyboard/allCategory")
    Call<ResponseBody> getAllCategoryAndBackground();
    @GET("api/getid/ca-app-pub-0000000000000000~0000000000/")
    Call<List<AdsModel>> callAdsSplash();


}
