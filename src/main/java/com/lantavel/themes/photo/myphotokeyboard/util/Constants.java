/*
 * Groups string keys as constants in a nested holder class, so callers refer to them by class
 * name. Both classes have a private constructor and an INSTANCE created at class load. RemoteKeys
 * holds one update key and keys prefixed native_, inter_, reward_, open_, banner_ and resume_.
 */
package com.lantavel.themes.photo.myphotokeyboard.util;

import org.jetbrains.annotations.NotNull;

public final class Constants {
    /**
     * Created at class load, and because the constructor is private it is the only instance.
     * Nothing needs it, since every member is static.
     */
    public static final Constants INSTANCE = new Constants();
    private Constants() {}

    /**
     * Each value equals its field name, so changing the spelling of a value changes the key that
     * callers look up.
     */
    public static final class RemoteKeys {
        public static final RemoteKeys INSTANCE = new RemoteKeys();

        @NotNull
        public static final String remote_update = "remote_update";
        @NotNull
        public static final String native_preview="native_preview";
        public static final String native_intro="native_intro";
        public static final String native_background="native_background";
        public static final String native_theme="native_theme";
        public static final String native_color="native_color";
        public static final String native_font="native_font";
        public static final String native_language="native_language";
        public static final String native_success="native_success";
        public static final String inter_confirm="inter_confirm";
        public static final String inter_style="inter_style";
        public static final String inter_color="inter_color";
        public static final String inter_font="inter_font";
        public static final String inter_combo="inter_combo";
        public static final String inter_background="inter_background";
        public static final String inter_intro="inter_intro";
        public static final String inter_all="inter_all";
        public static final String reward_combo="reward_combo";
        public static final String native_interest="native_interest";
        public static final String native_permission="native_permission";
        public static final String native_album="native_album";
        public static final String open_splash="open_splash";
        public static final String banner_all="banner_all";
        public static final String native_test="native_test";
        public static final String native_wb="native_wb";
        public static final String resume_wb="resume_wb";
        public static final String inter_splash="inter_splash";
        public static final String inter_crop="inter_crop";
        public static final String native_permisstion_inapp="native_permisstion_inapp";
        public static final String native_item_preview="native_item_preview";
        public static final String banner_splash = "banner_splash";

        private RemoteKeys() {}
    }
}
