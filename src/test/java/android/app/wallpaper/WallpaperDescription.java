package android.app.wallpaper;

/**
 * Test host only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 type in its
 * method signatures, and the SDK 35 runtime jar lacks it, so without this empty class the shadow
 * cannot load and every WallpaperManager call fails under the tests.
 */
public final class WallpaperDescription {
}
