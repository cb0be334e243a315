package com.lantavel.themes.photo.myphotokeyboard.util;

import android.view.View;

public class ViewUtils {
    private static final long DELAY_CLICK = 1000;

    /**
     * Disables the tapped view for a second, so a double tap cannot run its action twice.
     */
    public static void delayClick(View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), DELAY_CLICK);
    }
}
