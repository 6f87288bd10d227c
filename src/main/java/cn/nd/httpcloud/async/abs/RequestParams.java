/*
 * Turns a params object into the JSON string placed under "params". Gson serializes the subclass's
 * fields, then top-level fields whose value is empty or "-1011" are dropped. Unsigned params, such
 * as PlainParams, always yield "{}" whatever fields they hold.
 */
package cn.nd.httpcloud.async.abs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestParams {

    public boolean isSigned() {
        return true;
    }

    /**
     * Gson omits null fields by default, so they never reach the filter.
     */
    public String toJson() {
        String data = null;
        if (!isSigned()) {
            data = new JSONObject().toString();
        } else {
            data = new Gson().toJson(this);
            if (isFiltered()) {
                data = filterEmptyFields(data);
            }
        }
        return data;
    }

    /**
     * Serializes by runtime class, so subclass fields are included; no filtering is applied here.
     */
    public final JsonObject toJsonTree() {
        return new Gson().toJsonTree(this, this.getClass()).getAsJsonObject(); 
    }

    public boolean isFiltered() {
        return true;
    }

    public boolean isRetryable() {
        return true;
    }

    // 去掉值为空或为 "-1011" 的字段
    protected String filterEmptyFields(String word) {
        if (word == null || "".equals(word)) {
            word = "";
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(word);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    String val = jsonObject.get(key).toString();
                    if (val == null || "".equals(val) || val.length() == 0 || "-1011".equals(val)) {
                        it.remove();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            word = jsonObject.toString();
        }
        return word;

    }

    public static class PlainParams extends RequestParams {
        @Override
        public boolean isSigned() {
            return false;
        }
    }

}
