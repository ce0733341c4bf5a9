/*
 * Stand-in for umeng push's PushAgent (push service, not served): there is no push server; the
 * agent keeps the click handler, and a clicked notification handed to handleClick reaches it
 * while push is enabled.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static PushAgent instance;
    private boolean debugMode;
    private boolean enabled;
    private UmengNotificationClickHandler clickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void enable() {
        enabled = true;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** A notification of a custom action was clicked. */
    public void handleClick(Context context, UMessage msg) {
        if (debugMode) {
            Log.d("PushAgent", "clicked: " + msg.custom + (enabled ? "" : " (push disabled)"));
        }
        if (enabled && clickHandler != null) {
            clickHandler.dealWithCustomAction(context, msg);
        }
    }
}
