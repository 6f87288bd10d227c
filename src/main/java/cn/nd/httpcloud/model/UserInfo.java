/*
 * Gson response model for user information. Gson fills these public fields from the snake_case
 * JSON keys named in each SerializedName, on top of whatever BaseResponse maps.
 */
package cn.nd.httpcloud.model;

import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 */
public class UserInfo extends BaseResponse {
    /**
     * The Java field names can change freely; only the SerializedName values have to match the
     * keys in the response.
     */
    @SerializedName("user_id")
    public String userId;
    @SerializedName("sex")
    public String sex;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("email")
    public String email;
}
