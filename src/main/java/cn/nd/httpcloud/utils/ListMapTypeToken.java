/*
 * Type token giving Gson the List<Map<String, T>> shape at runtime.
 */
package cn.nd.httpcloud.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

final class ListMapTypeToken<T> extends
        TypeToken<List<Map<String, T>>> {
    
}
