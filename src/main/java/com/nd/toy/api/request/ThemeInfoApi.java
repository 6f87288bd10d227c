package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.RequestParams;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * The Class ThemeInfoApi.
 */
public class ThemeInfoApi extends ErrorMessages {

    /**
     * Instantiates a new theme info api.
     */
    public ThemeInfoApi() {
        // Requests here go to the theme path and are parsed as ThemeInfoResult.
        super(ApiPaths.toyTheme);
    }

    /**
     * Gets the theme info.
     * @param toyId the toy id
     * @param themeId the theme id
     * @param callback the callback
     */
    public void getThemeInfo(long toyId, int themeId, final ResultAdapter<MsgEntity.ThemeInfo> callback) {
        ThemeInfoRequest request = new ThemeInfoRequest(toyId, themeId);
        // On success the callback gets a ThemeInfo built from the result fields.
        send(request, new ThemeInfoListener(this, callback));
    }

    /* (non-Javadoc)
     * @see com.nd.toy.api.album.ErrorMessages#getResponseClass()
     */
    @Override
    public Class<ThemeInfoResult> getResponseClass() {
        return ThemeInfoResult.class;
    }

    /**
     * The Class ThemeInfoRequest.
     */
    public static class ThemeInfoRequest extends RequestParams {

        /** The theme id. */
        @SerializedName("trp_id")
        public int trpId = -1;

        /** The toy id. */
        @SerializedName("toy_id")
        public long toyId;
        /**
         * Instantiates a new theme info request.
         */
        public ThemeInfoRequest(long toyId, int themeId) {
            this.toyId = toyId;
            // The theme id goes out as "trp_id"; the -1 default is always overwritten by the
            // constructor.
            this.trpId = themeId;
        }

        /* (non-Javadoc)
         * @see cn.nd.httpcloud.async.abs.RequestParams#toJson()
         */
        @Override
        public String toJson() {
            // drop trp_id when no theme was given
            JsonObject json = toJsonTree();
            // A theme id of 0 or below is dropped from the body, so only toy_id is sent.
            if (this.trpId <= 0) {
                json.remove("trp_id");
            }
            return json.toString();
        }
    }

    /**
     * The Class ThemeInfoResult.
     */
    public static class ThemeInfoResult extends ResponseData {

        /** The theme id. */
        @SerializedName("theme_id")
        public int themeId;

        /** The name. */
        @SerializedName("name")
        public String name;

        /** The icon. */
        @SerializedName("icon")
        public String icon;

        /** The preview url. */
        @SerializedName("preview_url")
        public String previewUrl;

        /**
         * To theme info.
         * @return the theme info
         */
        public MsgEntity.ThemeInfo toThemeInfo() {
            // Copies all four result fields; anything else on ThemeInfo keeps its default.
            MsgEntity.ThemeInfo info = new MsgEntity.ThemeInfo();
            info.theme_id = this.themeId;
            info.name = this.name;
            info.icon = this.icon;
            info.previewUrl = this.previewUrl;
            return info;
        }
    }
}
