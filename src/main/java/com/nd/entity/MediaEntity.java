/*
 * Media info subclass for playlist tracks. It is built either from a ready builder or from a
 * server MediaDetail, whose fields are copied into a new builder.
 */
package com.nd.entity;

import com.nd.toy.api.MsgEntity;
import com.nd.widgetres.media.MediaInfo;

/**
 * A track of a playlist for the toy: the media with its entry id in the list, its play size and
 * the extra data it came with.
 */
public class MediaEntity extends MediaInfo {
    public long entityId;
    public int playSize;
    public String extra;

    public MediaEntity(MediaInfo.Builder builder) {
        super(builder);
    }

    public MediaEntity(MsgEntity.MediaDetail detail) {
        super(fromDetail(detail));
    }

    /**
     * Static because it must build the argument before super runs. The detail's name fills both
     * name and title, while entityId, playSize and extra keep their defaults for the caller to
     * set.
     */
    private static MediaInfo.Builder fromDetail(MsgEntity.MediaDetail detail) {
        MediaInfo.Builder builder = new MediaInfo.Builder();
        builder.duration = detail.duration;
        builder.icon = detail.icon;
        builder.url = detail.url;
        builder.name = detail.name;
        builder.title = detail.name;
        builder.mediaId = detail.mediaId;
        return builder;
    }
}
