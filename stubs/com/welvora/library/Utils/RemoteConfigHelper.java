// Stand-in for the ad library's RemoteConfigHelper (com.welvora.library): answers from the SharedPreferences file "remote_config".
package com.welvora.library.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RemoteConfigHelper {
    public static final String rate_aoa_inter_splash = "rate_aoa_inter_splash";
    public static final String open_splash = "open_splash";
    public static final String inter_splash = "inter_splash";
    private static final String PREFS_NAME = "remote_config";
    private static RemoteConfigHelper instance;

    public static RemoteConfigHelper getInstance() {
        if (instance == null) {
            instance = new RemoteConfigHelper();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean get_config(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public String get_config_string(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public long get_config_long(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }
}
