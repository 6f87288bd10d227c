/*
 * Captures List<LocalMusicScanner.MusicItem> as a Gson TypeToken, so Gson can deserialize JSON
 * into that generic list type.
 */
package com.nd.hellotoy.fragment.square;

import com.google.gson.reflect.TypeToken;
import com.nd.hellotoy.bs.process.LocalMusicScanner;

import java.util.List;

class AlbumItemListType extends TypeToken<List<LocalMusicScanner.MusicItem>> {

    final FragCreateAlbumDetail fragment;

    AlbumItemListType(FragCreateAlbumDetail fragment) {
        this.fragment = fragment;
    }
}
