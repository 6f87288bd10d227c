/*
 * Gson TypeToken for a List of MusicItem, which lets Gson keep the generic element type when
 * deserializing upload items.
 */
package com.nd.hellotoy.fragment.square;

import com.google.gson.reflect.TypeToken;
import com.nd.hellotoy.bs.process.LocalMusicScanner;

import java.util.List;

class UploadItemListType extends TypeToken<List<LocalMusicScanner.MusicItem>> {

    final FragUploadAlbumDetail detail;

    UploadItemListType(FragUploadAlbumDetail detail) {
        this.detail = detail;
    }
}
