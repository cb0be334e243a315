/*
 * setWallpapersFromURL starts a worker thread that fetches both pictures through loadBitmap, hands
 * them to WallpaperManager, and posts the result through a Handler bound to the main looper.
 */
package com.lantavel.themes.photo.myphotokeyboard.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads two pictures and sets them as the home-screen and the lock-screen wallpaper. The work
 * runs off the main thread; the callback is called on the main thread.
 */
public class WallpaperHelper {

    public interface WallpaperSetCallback {
        void onWallpaperSetSuccess();

        void onWallpaperSetFailure();
    }

    public void setWallpapersFromURL(String urlHomeScreen, String urlLockScreen, Context context, WallpaperSetCallback callback) {
        // The thread holds the application context rather than the caller's, so a thread that
        // outlives an activity does not keep that activity.
        Context appContext = context.getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // Both downloads finish before either wallpaper is set, so a failed lock-screen
                // download leaves both wallpapers unchanged.
                Bitmap home = loadBitmap(urlHomeScreen);
                Bitmap lock = loadBitmap(urlLockScreen);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(appContext);
                wallpaperManager.setBitmap(home, null, true, WallpaperManager.FLAG_SYSTEM);
                // If this call throws after the home call succeeded, the home wallpaper stays
                // changed and failure is still reported.
                wallpaperManager.setBitmap(lock, null, true, WallpaperManager.FLAG_LOCK);
                handler.post(callback::onWallpaperSetSuccess);
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
                handler.post(callback::onWallpaperSetFailure);
            }
        }).start();
    }

    /**
     * The encoding keeps '%' and URL punctuation, so "a b.png" becomes "a%20b.png" while slashes,
     * colons and existing escapes pass through.
     */
    private Bitmap loadBitmap(String url) throws IOException {
        // Combo names hold spaces: encoded as Glide encodes the same addresses.
        HttpURLConnection connection = (HttpURLConnection) new URL(Uri.encode(url, "@#&=*+-_.,:!?()/~'%;$")).openConnection();
        try (InputStream inputStream = connection.getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // decodeStream returns null for bytes it cannot decode; throwing here sends that case
            // to onWallpaperSetFailure.
            if (bitmap == null) {
                throw new IOException("Not a picture: " + url);
            }
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }
}
