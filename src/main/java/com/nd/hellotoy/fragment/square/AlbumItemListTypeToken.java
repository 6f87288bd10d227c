/*
 * Carries the generic type List<LocalMusicScanner.MusicItem> for Gson, because subclassing
 * TypeToken keeps the type argument available at runtime.
 */
package com.nd.hellotoy.fragment.square;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.nd.hellotoy.bs.process.LocalMusicScanner;

class AlbumItemListTypeToken extends TypeToken<List<LocalMusicScanner.MusicItem>> {
    final FragCustomUploadAlbum album;

    AlbumItemListTypeToken(FragCustomUploadAlbum album) {
        this.album = album;
    }
}
