/*
 * Reads boolean switches from the private "setting" preferences file, where a key never stored
 * reads as true. Writes go through a chain: editMode opens an editor, setSetting stages values,
 * and finishEdit commits them synchronously.
 */
package com.seltavex.apollo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 开关设置（如推送的"shake"、"ring"），保存在SharedPreferences里，默认打开
 */
public class SharedPreferencesUtil {

    private static final String NAME = "setting";

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private SharedPreferencesUtil(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getSingleValueSharePreference(Context context) {
        // Each call returns a new instance, so editMode, setSetting and finishEdit must all be
        // chained on the same one.
        return new SharedPreferencesUtil(context);
    }

    public boolean getSetting(String key) {
        return preferences.getBoolean(key, true);
    }

    /**
     * 开始修改，之后调用setSetting，最后调用finishEdit保存
     */
    public SharedPreferencesUtil editMode() {
        editor = preferences.edit();
        return this;
    }

    public SharedPreferencesUtil setSetting(String key, boolean value) {
        // editMode must be called first, because editor stays null until then.
        editor.putBoolean(key, value);
        return this;
    }

    public void finishEdit() {
        editor.commit();
    }
}
