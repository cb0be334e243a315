// Stand-in for the ad library's AdmobApi (com.welvora.library): no ad unit ids are configured.
package com.welvora.library.ads.admob;

import java.util.ArrayList;
import java.util.List;

public class AdmobApi {
    private static AdmobApi instance;

    public static AdmobApi getInstance() {
        if (instance == null) {
            instance = new AdmobApi();
        }
        return instance;
    }

    public List<String> getListIDByName(String name) {
        return new ArrayList<>();
    }

    public List<String> getListIDNativeLanguage() {
        return new ArrayList<>();
    }

    public List<String> getListIDNativePermission() {
        return new ArrayList<>();
    }
}
