/*
 * Captures List<MediaItem2> as a Gson TypeToken, so Gson can deserialize JSON into that generic
 * list type.
 */
package com.nd.hellotoy.fragment.square;

import com.google.gson.reflect.TypeToken;
import com.nd.entity.MediaItem2;

import java.util.List;

class MediaItemListType extends TypeToken<List<MediaItem2>> {

    final FragCreateAlbumDetail fragment;

    MediaItemListType(FragCreateAlbumDetail fragment) {
        this.fragment = fragment;
    }
}
