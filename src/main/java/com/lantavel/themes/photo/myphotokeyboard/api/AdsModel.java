package com.lantavel.themes.photo.myphotokeyboard.api;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the ad-id list that ApiHelper.callAdsSplash fetches: an ad placement name
 * (e.g. "native_background") and the ad unit id configured for it.
 */
public class AdsModel {

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
