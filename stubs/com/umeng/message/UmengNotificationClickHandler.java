/*
 * Stand-in for umeng push's notification click handler (push service, not served): the app's
 * subclass gets each clicked notification of a custom action.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public abstract class UmengNotificationClickHandler {

    public abstract void dealWithCustomAction(Context context, UMessage msg);
}
