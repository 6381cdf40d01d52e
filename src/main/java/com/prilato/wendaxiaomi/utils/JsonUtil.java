package com.prilato.wendaxiaomi.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON text to beans, through Gson.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * The bean that json describes, or null when it is empty or not such a bean.
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A list of the type given (e.g. new TypeToken<List<X>>(){}.getType()), or null as above.
     */
    public static List<?> parseJsonToList(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
