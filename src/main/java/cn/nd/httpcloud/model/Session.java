/*
 * A reply type with a single field, the session token.
 */
package cn.nd.httpcloud.model;

import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * The session the server holds for the user, as a reply carries it.
 */
public class Session extends BaseResponse {
    /**
     * Gson fills this from the "token" key; it stays null when the reply lacks that key.
     */
    @SerializedName("token")
    public String token;
}
