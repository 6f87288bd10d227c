package com.nd.toy.api.request;

import android.text.TextUtils;

import cn.nd.httpcloud.async.abs.RequestCallback;
import cn.nd.httpcloud.async.abs.RequestParams;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * The Class SetToyInfoApi.
 */
public class SetToyInfoApi extends ErrorMessages {

    /**
     * Instantiates a new sets the toy info api.
     */
    public SetToyInfoApi() {
        // Every request built by this class is sent to the path given here; the base class pairs
        // it with the result type from getResponseClass.
        super(ApiPaths.toyUpdate);
    }

    /**
     * Sets the toy info.
     * @param toyId the toy id
     * @param nickname the nickname
     * @param icon the icon
     * @param callback the callback
     */
    public void setToyInfo(long toyId, String nickname, String icon, final ResultAdapter<MsgEntity.Toy> callback) {
        // The short form leaves gender, birthday, city, street, lat and lng at their defaults, so
        // validate drops them and only toy id, nickname and icon are sent.
        SetToyInfoRequest request = new SetToyInfoRequest(toyId, nickname, icon);
        RequestCallback cb = new SetToyInfoListener(this, callback);
        // The reply is parsed as SetToyInfoResult because getResponseClass names that type; the
        // listener casts to it.
        send(request, cb);
    }

    /**
     * Sets the toy info detailed.
     * @param toyId the toy id
     * @param nickname the nickname
     * @param icon the icon
     * @param gender the gender
     * @param birthday the birthday
     * @param city the city
     * @param address the address
     * @param lat the lat
     * @param lon the lng
     * @param callback the callback
     */
    public void setToyInfoDetailed(long toyId, String nickname, String icon, int gender, String birthday, String city, String address, double lat, double lon, final ResultAdapter<MsgEntity.Toy> callback) {
        // The address argument goes out under the JSON key "street", and lon under "lng".
        SetToyInfoRequest request = new SetToyInfoRequest(toyId, nickname, icon, gender, birthday, city, address, lat, lon);
        send(request, new SetToyInfoDetailListener(this, callback));
    }

    /* (non-Javadoc)
     * @see com.nd.toy.api.album.ErrorMessages#getResponseClass()
     */
    @Override
    public Class<SetToyInfoResult> getResponseClass() {
        // Both listeners cast the reply to this type, so changing it here breaks their casts.
        return SetToyInfoResult.class;
    }

    /**
     * The Class SetToyInfoRequest.
     */
    public static class SetToyInfoRequest extends RequestParams {

        /** The toy id. */
        @SerializedName("toy_id")
        public long toyId;

        /** The nickname. */
        @SerializedName("nickname")
        public String nickname;

        /** The icon. */
        @SerializedName("icon")
        public String icon;

        /** The gender. */
        @SerializedName("gender")
        public int gender;

        /** The birthday. */
        @SerializedName("birthday")
        public String birthday;

        /** The city. */
        @SerializedName("city")
        public String city;

        /** The address. */
        @SerializedName("street")
        public String street;

        /** The lat. */
        @SerializedName("lat")
        public double lat;

        /** The lon. */
        @SerializedName("lng")
        public double lng;

        /**
         * Instantiates a new sets the toy info request.
         * @param toyId the toy id
         * @param nickname the nickname
         * @param icon the icon
         */
        public SetToyInfoRequest(long toyId, String nickname, String icon) {
            this.toyId = toyId;
            this.nickname = nickname;
            this.icon = icon;
        }

        /**
         * Instantiates a new sets the toy info request with all fields.
         * @param toyId the toy id
         * @param nickname the nickname
         * @param icon the icon
         * @param gender the gender
         * @param birthday the birthday
         * @param city the city
         * @param address the address
         * @param lat the lat
         * @param lon the lng
         */
        public SetToyInfoRequest(long toyId, String nickname, String icon, int gender, String birthday, String city, String address, double lat, double lon) {
            this.toyId = toyId;
            this.nickname = nickname;
            this.icon = icon;
            this.gender = gender;
            this.birthday = birthday;
            this.city = city;
            // Stored under the JSON key "street"; validate drops it again when empty.
            this.street = address;
            this.lat = lat;
            this.lng = lon;
        }

        /* (non-Javadoc)
         * @see cn.nd.httpcloud.async.abs.RequestParams#toJson()
         */
        @Override
        public String toJson() {
            // drop the fields that were not set
            JsonObject json = toJsonTree();
            // A zero coordinate counts as "not set" and is dropped, so a real location exactly
            // on the equator or the prime meridian can never be sent this way.
            if (this.lat == 0) {
                json.remove("lat");
            }
            if (this.lng == 0) {
                json.remove("lng");
            }
            // TextUtils.isEmpty treats both null and "" as unset.
            if (TextUtils.isEmpty(this.street)) {
                json.remove("street");
            }
            if (TextUtils.isEmpty(this.city)) {
                json.remove("city");
            }
            if (TextUtils.isEmpty(this.birthday)) {
                json.remove("birthday");
            }
            // Gender 0, the int default, means "not given"; any value of 1 or more is sent.
            if (this.gender <= 0) {
                json.remove("gender");
            }
            // Nickname has no such check, so a null or empty nickname is still passed on to the
            // JSON tree as it stands.
            if (TextUtils.isEmpty(this.icon)) {
                json.remove("icon");
            }
            // The returned string is the body that is sent; toy_id and nickname are always kept.
            return json.toString();
        }
    }

    /**
     * The Class SetToyInfoResult.
     */
    public static class SetToyInfoResult extends ResponseData {

        /** The toy id. */
        @SerializedName("toy_id")
        public long toyId;

        /** The nick name. */
        @SerializedName("nickname")
        public String nickName;

        /** The icon. */
        @SerializedName("icon")
        public String icon;

        /**
         * To toy.
         * @return the toy
         */
        public MsgEntity.Toy toToy() {
            // Only the three fields echoed back by the server are copied; every other field of the
            // Toy keeps its default.
            MsgEntity.Toy info = new MsgEntity.Toy();
            info.toyId = this.toyId;
            info.nickName = this.nickName;
            info.icon = this.icon;
            return info;
        }
    }
}
