/*
 * Stand-in for ShareSDK's PlatformActionListener (sign-in/share service, not served): how an
 * action of a Platform ends, delivered on the main looper.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
