package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.RequestParams;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * The Class ToyThemeApi.
 */
public class ToyThemeApi extends ErrorMessages {

    /**
     * Instantiates a new ToyThemeApi.
     */
    public ToyThemeApi() {
        // Requests here go to the change-theme path and are parsed as ToyThemeResult.
        super(ApiPaths.toyChangeTheme);
    }

    /**
     * Sets the toy theme.
     * @param toyId the toy id
     * @param themeId the theme id
     * @param callback the callback
     */
    public void setToyTheme(long toyId, final int themeId, final ResultAdapter<String> callback) {
        ToyThemeRequest req = new ToyThemeRequest(toyId, themeId);
        // On success the callback gets the fixed string "suc".
        send(req, new ToyThemeListener(this, callback));
    }

    /* (non-Javadoc)
     * @see com.nd.toy.api.album.ErrorMessages#getResponseClass()
     */
    @Override
    public Class<ToyThemeResult> getResponseClass() {
        // The result holds nothing beyond what ResponseData gives.
        return ToyThemeResult.class;
    }

    /**
     * The Class ToyThemeRequest.
     */
    public static class ToyThemeRequest extends RequestParams {

        /** The toy id. */
        @SerializedName("toy_id")
        public long toyId;

        /** The theme id. */
        @SerializedName("theme_id")
        public int themeId;

        /**
         * Instantiates a new update toy theme request.
         * @param toyId the toy id
         * @param themeId the theme id
         */
        public ToyThemeRequest(long toyId, int themeId) {
            // The theme id is sent as given, zero and negative values too, since this request has
            // no validate override.
            this.toyId = toyId;
            this.themeId = themeId;
        }
    }

    /**
     * The Class ToyThemeResult.
     */
    public static class ToyThemeResult extends ResponseData {

    }
}
