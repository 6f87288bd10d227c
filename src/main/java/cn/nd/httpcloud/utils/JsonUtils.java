package cn.nd.httpcloud.utils;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class JsonUtils {

    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clz) {
        return new Gson().fromJson(json, clz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clz) {
        return new Gson().fromJson(json, (new ListTypeToken<T>())
                .getType());
    }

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
