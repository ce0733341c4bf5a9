/*
 * One shared Gson instance serves both directions, so parse and toJson skip the same fields.
 */
package com.seltavex.apollo.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * JSON解析，只处理带@Expose注解的字段
 */
public class GsonUtils {

    private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * The type may be generic, such as one built with a TypeToken, so lists parse into typed
     * elements.
     */
    public static <T> T parse(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
