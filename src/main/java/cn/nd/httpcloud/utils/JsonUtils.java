/*
 * Thin Gson wrappers that build a new Gson on each call. fromJsonList parses the text as an array
 * and converts each element with the given class, so the element type is known at runtime. The map
 * variants rely on the TypeToken subclasses in this package.
 */
package cn.nd.httpcloud.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtils {

    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clz) {
        return new Gson().fromJson(json, clz);
    }

    /**
     * Throws if the text is not a JSON array.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clz) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, clz));
        }
        return list;
    }

    /**
     * T is erased inside the type token, so Gson decodes values as plain JSON types (numbers as
     * Double, objects as maps), whatever T the caller names.
     */
    public static <T> List<Map<String, T>> fromJsonListOfMaps(
            String json) {
        return new Gson().fromJson(json, (new ListMapTypeToken<T>())
                .getType());
    }

    public static <T> Map<String, T> fromJsonMap(String json) {
        return new Gson().fromJson(json, (new MapTypeToken<T>())
                .getType());
    }

}
