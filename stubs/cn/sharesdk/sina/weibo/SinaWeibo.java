/*
 * Stand-in for ShareSDK's Sina Weibo platform (sign-in/share service, not served): its name, under which
 * ShareSDK.getPlatform gives its Platform.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
