/*
 * Reads display size and density once, at construction, into a DisplayMetrics snapshot that the
 * getters return; only getScale queries the display again on each call.
 */
package com.lantavel.themes.photo.myphotokeyboard.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    Context context;
    DisplayMetrics metrics;

    public ScreenUtils(Context context) {
        this.context = context;
        this.metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(this.metrics);
    }

    public int getScale(int baseWidth) {
        // Gives the display width as a truncated percent of baseWidth, e.g. 1080 over 360 gives
        // 300.
        return (int) (((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / (double) baseWidth * 100.0d);
    }

    public int getDensity() {
        return this.metrics.densityDpi;
    }

    public int getHeight() {
        return this.metrics.heightPixels;
    }

    public int getRealHeight() {
        // Integer division of pixels by dpi gives whole inches, e.g. 2340 / 440 = 5.
        return this.metrics.heightPixels / this.metrics.densityDpi;
    }

    public int getRealWidth() {
        return this.metrics.widthPixels / this.metrics.densityDpi;
    }

    public int getWidth() {
        return this.metrics.widthPixels;
    }
}
