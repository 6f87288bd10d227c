/*
 * Type token giving Gson the List<T> shape at runtime.
 */
package cn.nd.httpcloud.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ListTypeToken<T> extends TypeToken<List<T>> {
    
}
