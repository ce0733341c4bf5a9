/*
 * Stand-in for umeng push's UMessage (push service, not served): a pushed message; custom is the
 * payload of a custom action.
 */
package com.umeng.message.entity;

public class UMessage {
    public String custom;
}
