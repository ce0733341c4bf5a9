/*
 * Stand-in for umeng update's UpdateConfig (update service, not served): the settings of the check.
 */
package com.umeng.update;

public class UpdateConfig {
    static boolean debug;
    static boolean updateOnlyWifi = true;

    public static void setDebug(boolean debug) {
        UpdateConfig.debug = debug;
    }

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
        UpdateConfig.updateOnlyWifi = updateOnlyWifi;
    }
}
