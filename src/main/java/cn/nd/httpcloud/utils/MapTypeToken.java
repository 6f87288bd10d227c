/*
 * Type token giving Gson the Map<String, T> shape at runtime.
 */
package cn.nd.httpcloud.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class MapTypeToken<T> extends TypeToken<Map<String, T>> {
    
}
