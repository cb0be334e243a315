package com.lantavel.themes.photo.myphotokeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

/** What the tests share: the stub server, remote config, the keyboard's state and storage permission. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stub server once per test run and points the app at it (keyboard.server). */
    public static synchronized void startServer() throws IOException {
        if (System.getProperty("keyboard.server") == null) {
            System.setProperty("keyboard.server", server.StubServer.start(0));
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The class name of the screen the activity started last. */
    public static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Remote config as the ad library's stand-in reads it (the "remote_config" preferences). */
    public static void remoteConfig(String key, boolean value) {
        context().getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static void remoteConfig(String key, long value) {
        context().getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    /** Makes this app's keyboard enabled and, when asked, the default input method. */
    public static void keyboard(boolean enabled, boolean isDefault) {
        Context context = context();
        InputMethodInfo ours = new InputMethodInfo(context.getPackageName(), context.getPackageName() + ".Keyboard", "Keyboard", null);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(enabled ? Collections.singletonList(ours) : Collections.emptyList());
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, isDefault ? ours.getId() : "");
    }

    /** Grants the storage permissions that Constance.PERMISSION_STORAGE asks for on this SDK. */
    public static void grantStorage() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Draws the window for about a second of frames: Robolectric draws none itself, so scrolls (a pager's) would not move. */
    public static void frames(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Runs the main looper while background work (downloads, Glide) goes on, until done holds (at most 20 s). */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** The keyboard theme's background part as ShareTheme stores it; null when none is stored. */
    public static JsonObject storedTheme() {
        String json = context().getSharedPreferences("keyboard_share_name", Context.MODE_PRIVATE).getString("key_theme", null);
        return json == null ? null : JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("backgroundKeyboard");
    }

    /** The media provider of this run: DATA and BUCKET_DISPLAY_NAME rows, newest first. */
    public static class Media extends ContentProvider {
        public static String[][] rows = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (String[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
