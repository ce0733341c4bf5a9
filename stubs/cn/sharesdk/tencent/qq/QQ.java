/*
 * Stand-in for ShareSDK's QQ platform (sign-in/share service, not served): its name, under which
 * ShareSDK.getPlatform gives its Platform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
