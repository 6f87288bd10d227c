/*
 * Describes the album download call. AlbumDetailParams carry toy, album, source, album icon and
 * title, free-text info and a list of shared media. The reply is parsed into AlbumDetailResponse,
 * whose data list AlbumDetailHandler hands on. fetchAlbumDetail takes ready-made params, so the
 * caller fills every field.
 */
package com.nd.toy.api.media.album;

import cn.nd.httpcloud.async.abs.BaseParams;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

/**
 * 专辑详情
 */
public final class AlbumDetailRequest extends ErrorMessages{


    /**
     * Posts to the album download path; isRspDataList is true, so the reply is read as a list.
     */
    public AlbumDetailRequest(){
        super(ApiPaths.thirdMediaDownloadAlbum);
    }

    @Override
    public Class<AlbumDetailResponse> getResponseClass() {
        return AlbumDetailResponse.class;
    }

    @Override
    public boolean isRspDataList(){

        return true;
    }

    /**
     * params is sent exactly as given, with no defaults filled in; source, for example, stays 0
     * unless the caller sets it.
     */
    public void fetchAlbumDetail(AlbumDetailParams params, ResultCallback<List<MediaDownloadRequest.MediaDownloadResponse>> callback){

        send(params,new AlbumDetailHandler(this,callback));

    }

    public static class AlbumDetailParams extends BaseParams{

        @SerializedName("toy_id")
        public long toyId;

        @SerializedName("third_aid")
        public long thirdAid;

        @SerializedName("source")
        public int source;

        @SerializedName("album_icon")
        public String albumIcon;

        @SerializedName("album_title")
        public String albumTitle;

        @SerializedName("info")
        public String info;

        /**
         * Carries the shared media entries under the media_list key, as a list rather than a
         * joined string.
         */
        @SerializedName("media_list")
        public List<MsgEntity.ThirdMediaShare> mediaList;
    }

    public static class AlbumDetailResponse extends BaseResponse{

        @SerializedName("data")
        public List<MediaDownloadRequest.MediaDownloadResponse> data;
    }

}
