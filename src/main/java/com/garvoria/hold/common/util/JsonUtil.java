/*
 * JSON helpers built on one shared Gson instance, plus lenient org.json parsing.
 */
package com.garvoria.hold.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <G> G fromJsonToObject(String json, Class<G> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <G> List<G> fromJsonToList(String json, Class<G> clazz) {
        // getParameterized builds List<clazz> at runtime; with a raw List, Gson would return
        // untyped maps for object elements.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * 解析失败时返回空的 JSONObject
     */
    public static JSONObject getJsonObject(String json) {
        try {
            // Parse errors and NullPointerException are both caught, so callers always get a
            // non-null object.
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
