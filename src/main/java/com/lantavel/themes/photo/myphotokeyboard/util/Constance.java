/*
 * Holds app-wide constants and mutable static fields that screens read and write directly, plus
 * static helpers for permissions, the input method, network state and window styling. The
 * non-final static fields work as shared state: a value set in one place is visible everywhere
 * until it is overwritten, and it resets when the process is restarted. The storage permission
 * array and checkStoragePermission switch on the same API level, so a request built from the array
 * matches what the check later tests. Each helper looks up its system service from the passed
 * context, activity or view on every call.
 */
package com.lantavel.themes.photo.myphotokeyboard.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.nativead.NativeAd;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;

import java.util.Arrays;
import java.util.List;

public class Constance {

    /**
     * Chosen once, at class load: below Android 13 (TIRAMISU) it is the legacy read and write
     * external storage pair, and from 13 on it is the separate image and video media permissions.
     * Pass this array to a permission request, because checkStoragePermission requires both
     * entries of the same pair.
     */
    public static final String[] PERMISSION_STORAGE =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE} :
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

    /**
     * Shared mutable state that this class never assigns. RESULT_BITMAP and nativeAd stay null and
     * the two flags stay false until some caller sets them.
     */
    public static Bitmap RESULT_BITMAP;
    public static NativeAd nativeAd;
    public static boolean checkAds = false;
    public static boolean cropDone = false;
    // Picture of each of the 13 background categories, in the server's order (see SystemUtil.getLink).
    public static List<String> listCategoryBackgroundPath = Arrays.asList(
            "api/keyboard/category/dragon.png",
            "api/keyboard/category/game.png",
            "api/keyboard/category/anime.png",
            "api/keyboard/category/bible.png",
            "api/keyboard/category/halloween.png",
            "api/keyboard/category/korean.png",
            "api/keyboard/category/magic.png",
            "api/keyboard/category/music.png",
            "api/keyboard/category/neon.png",
            "api/keyboard/category/new_year.png",
            "api/keyboard/category/rainbow.png",
            "api/keyboard/category/valentine.png",
            "api/keyboard/category/christmas.png");
    /**
     * These start at false and 0, and any change to them comes from outside this class.
     */
    public static boolean checkRate = false;
    public static int countUseTheme = 0;
    /**
     * Request codes that tell activity results apart: 3 for the crop step and 1 for the gallery
     * pick. They must stay distinct, or a result would be routed to the wrong handler.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 3;
    public static final int REQUEST_CODE_GALLERY = 1;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Unlike its neighbours this field is not final; it stays null until a caller assigns a path.
     */
    public static String IMAGE_PATH;
    public static final String NAME_SHARE = "keyboard_share_name";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_SYMBOLS = "symbols";
    public static final String MYFOLDER = "FilterPhoto";
    public static final String BACKGROUND = "background";
    public static final String STYLE = "style";
    /**
     * Null until a caller sets it, so code that reads it must handle null before a background has
     * been chosen.
     */
    public static BackgroundModel backgroundModel;

    /**
     * These three are public and not final, so any code can replace the store, mail and policy
     * targets at run time. The final field email below repeats MAIL's value.
     */
    public static String MORE_APP = "https://play.google.com/store/apps/developer?id=SampleDeveloper";
    public static String MAIL = "contact@mail.example";
    public static String PRIVACY_POLICY = "https://policy.example/privacy-policy.html";
    public static final String IKEYBOARD = "ikeyboard";

    public static final String KEY_THEME = "key_theme";
    public static final String ENABLE_SOUND = "enable_sound";
    public static final String ENABLE_POPUP = "enable_popup";
    public static final String email = "contact@mail.example";

    /**
     * Theme identifiers follow the pattern theme_N for N from 1 to 43, each value matching its
     * field name, with two named themes after them.
     */
    public static final String THEME_1 = "theme_1";
    public static final String THEME_2 = "theme_2";
    public static final String THEME_3 = "theme_3";
    public static final String THEME_4 = "theme_4";
    public static final String THEME_5 = "theme_5";
    public static final String THEME_6 = "theme_6";
    public static final String THEME_7 = "theme_7";
    public static final String THEME_8 = "theme_8";
    public static final String THEME_9 = "theme_9";
    public static final String THEME_10 = "theme_10";
    public static final String THEME_11 = "theme_11";
    public static final String THEME_12 = "theme_12";
    public static final String THEME_13 = "theme_13";
    public static final String THEME_14 = "theme_14";
    public static final String THEME_15 = "theme_15";
    public static final String THEME_16 = "theme_16";
    public static final String THEME_17 = "theme_17";
    public static final String THEME_18 = "theme_18";
    public static final String THEME_19 = "theme_19";
    public static final String THEME_20 = "theme_20";
    public static final String THEME_21 = "theme_21";
    public static final String THEME_22 = "theme_22";
    public static final String THEME_23 = "theme_23";
    public static final String THEME_24 = "theme_24";
    public static final String THEME_25 = "theme_25";
    public static final String THEME_26 = "theme_26";
    public static final String THEME_27 = "theme_27";
    public static final String THEME_28 = "theme_28";
    public static final String THEME_29 = "theme_29";
    public static final String THEME_30 = "theme_30";
    public static final String THEME_31 = "theme_31";
    public static final String THEME_32 = "theme_32";
    public static final String THEME_33 = "theme_33";
    public static final String THEME_34 = "theme_34";
    public static final String THEME_35 = "theme_35";
    public static final String THEME_36 = "theme_36";
    public static final String THEME_37 = "theme_37";
    public static final String THEME_38 = "theme_38";
    public static final String THEME_39 = "theme_39";
    public static final String THEME_40 = "theme_40";
    public static final String THEME_41 = "theme_41";
    public static final String THEME_42 = "theme_42";
    public static final String THEME_43 = "theme_43";
    public static final String THEME_IOS_DEFAULT = "theme_ios_default";
    public static final String THEME_GREEN_MEDIUM = "theme_green_medium";

    /**
     * This is a non-static inner class, but it holds only compile-time constants, so they are read
     * as Constance.DefaultConfig.X without any instance. The colours are #RRGGBB strings.
     */
    public class DefaultConfig {
        /**
         * Holds the same text as NAME_SHARE, so the two constants are equal by value although they
         * are declared separately.
         */
        public static final String PATH_BG_DEFAULT = "keyboard_share_name";
        public static final String COLOR_TEXT_MAIN_DEFAULT = "#000000";
        public static final String COLOR_TEXT_SMALL_DEFAULT = "#008800";
        public static final String COLOR_BG_DEFAULT = "#d2d5da";
    }

    /**
     * Returns true only when both permissions of the pair for this API level are granted; if one
     * is granted and the other denied, it returns false. It uses the same API 33 split as
     * PERMISSION_STORAGE.
     */
    public static boolean checkStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        else
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true when the system's default input method is among the enabled ones and belongs to
     * this app's package. Each enabled entry whose id equals the stored default id sets the flag
     * to whether that entry's package is this app's package. If no enabled entry matches, or the
     * default setting is null, the flag stays false. Example: with the enabled list [another IME,
     * ours] and the default id pointing to ours, the second pass sets the flag to true.
     */
    public static boolean checkIfEnabledAndDefaultKB(Context context) {
        InputMethodManager imManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> listInputMethodInfo = imManager
                .getEnabledInputMethodList();

        boolean checkIfEnabledKB = false;
        for (int index = 0, N = listInputMethodInfo.size(); index < N; ++index) {
            InputMethodInfo imi = listInputMethodInfo.get(index);
            if (imi.getPackageName().equals(context.getPackageName())) {}

            String defId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

            if (imi.getId().equals(defId))
                checkIfEnabledKB = imi.getPackageName().equals(context.getPackageName());
        }

        return checkIfEnabledKB;
    }

    /**
     * Asks for the soft keyboard on this view with SHOW_IMPLICIT instead of a forced show.
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Returns true when at least one network reported by getAllNetworkInfo has the type name WIFI
     * or MOBILE, compared without case, and is connected. Other types such as ethernet are
     * ignored, so a device that is online only through them gives false. Example: WIFI
     * disconnected and MOBILE connected gives false || true = true. An empty array gives false.
     */
    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();

        boolean haveConnectedWifi = false, haveConnectedMobile = false;

        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * Hides the soft keyboard tied to the window that holds this view, passing 0 for no extra hide
     * flags.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)
                view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Makes the status bar transparent so the window background, set here to bg_toolbar, shows
     * behind it. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be added before the colour is set, or
     * setStatusBarColor has no effect. The annotation marks API 21, where setStatusBarColor first
     * exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void statusBarColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.bg_toolbar);
    }

    /**
     * Does the same as hideKeyboard(View), but gets the service from the activity and the window
     * token from the given EditText.
     */
    public static void hideKeyboard(Activity activity, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
