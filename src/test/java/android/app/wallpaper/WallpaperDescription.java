package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its methods, so on
 * SDK 35 it cannot load without it. Only the name is needed: nothing on SDK 35 makes one.
 */
public final class WallpaperDescription {
}
