// Stands in for the Ximalaya open SDK's model.track.Track (the SDK is served by no registry), one
// track (its duration in seconds, its 32 kbit/s stream and that stream's size in bytes).
package com.ximalaya.ting.android.opensdk.model.track;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

public class Track {

    @SerializedName("id")
    private long dataId;
    @SerializedName("kind")
    private String kind;
    @SerializedName("track_title")
    private String trackTitle;
    @SerializedName("track_tags")
    private String trackTags;
    @SerializedName("cover_url_small")
    private String coverUrlSmall;
    @SerializedName("cover_url_middle")
    private String coverUrlMiddle;
    @SerializedName("duration")
    private int duration;
    @SerializedName("play_url_32")
    private String playUrl32;
    @SerializedName("play_size_32")
    private int playSize32;
    @SerializedName("subordinated_album")
    private SubordinatedAlbum album;

    public long getDataId() {
        return dataId;
    }

    public String getKind() {
        return kind;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public String getTrackTags() {
        return trackTags;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public int getDuration() {
        return duration;
    }

    public String getPlayUrl32() {
        return playUrl32;
    }

    public int getPlaySize32() {
        return playSize32;
    }

    public SubordinatedAlbum getAlbum() {
        return album;
    }
}
