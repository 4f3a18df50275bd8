/*
 * Stand-in for AndroidUtilCode 1.2x (the served 1.30.7 is AndroidX-based and lacks the static
 * forms the app calls): JSON through one shared Gson.
 */
package com.blankj.utilcode.util;

import com.google.gson.Gson;

public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
