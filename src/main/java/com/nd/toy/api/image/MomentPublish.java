/*
 * Publishes a new moment made of text and a list of image strings. publishMoment sends both to the
 * momentPublish path, the reply is parsed as the created MomentItem, and MomentPublishCallback
 * passes it to the caller.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.entity.MomentItem;

import java.util.List;

public final class MomentPublish extends ErrorMessages {

    public static class MomentPublishRequest extends RequestParams {
        @SerializedName("text")
        public String text;
        @SerializedName("image_list")
        public List<String> imageList;

        public MomentPublishRequest(String text, List<String> imageList) {
            this.text = text;
            // The list is kept as given; a null list or null text is passed through without any
            // check here.
            this.imageList = imageList;
        }
    }

    public MomentPublish() {
        super(ApiPaths.momentPublish);
    }

    public void publishMoment(String text, List<String> pics, ProgressCallback<MomentItem> callback) {
        send(new MomentPublishRequest(text, pics), new MomentPublishCallback(this, callback));
    }

    @Override
    public Class<MomentItem> getResponseClass() {
        return MomentItem.class;
    }
}
