/*
 * Stand-in for ShareSDK's entry point (sign-in/share service, not served): keeps one Platform per
 * name.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
    private static Context context;
    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

    /**
     * Only keeps the application context here; ShareSDK also loads its platform configuration.
     */
    public static void initSDK(Context c) {
        context = c.getApplicationContext();
    }

    public static Platform getPlatform(Context c, String name) {
        initSDK(c);
        return getPlatform(name);
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    static Context getContext() {
        return context;
    }
}
