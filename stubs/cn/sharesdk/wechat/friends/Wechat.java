/*
 * Stand-in for ShareSDK's WeChat platform (sign-in/share service, not served): its name, under which
 * ShareSDK.getPlatform gives its Platform.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
