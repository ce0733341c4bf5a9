/*
 * Stand-in for ShareSDK's PlatformDb (sign-in service, not served): the signed-in third-party
 * user of one platform. Id, name, icon and gender come from the settings (standins.properties or
 * system properties): sharesdk.<platform>.userId, else sharesdk.userId, and so on.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

import standins.Settings;

public class PlatformDb {
    private final String platform;
    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;

    PlatformDb(String platform) {
        this.platform = platform;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    void signIn() {
        userId = setting("userId");
        userName = setting("userName");
        userIcon = setting("userIcon");
        userGender = setting("userGender");
    }

    void signOut() {
        userId = null;
        userName = null;
        userIcon = null;
        userGender = null;
    }

    HashMap<String, Object> userInfo() {
        HashMap<String, Object> info = new HashMap<String, Object>();
        info.put("id", userId);
        info.put("nickname", userName);
        info.put("icon", userIcon);
        info.put("gender", userGender);
        return info;
    }

    private String setting(String key) {
        String value = Settings.get("sharesdk." + platform + "." + key);
        return value != null ? value : Settings.get("sharesdk." + key);
    }
}
