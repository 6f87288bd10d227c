/*
 * Gson TypeToken subclass that keeps the generic type List of LocalMusicScanner.MusicItem at
 * runtime, so a JSON array can be parsed into that list type.
 */
package com.nd.hellotoy.fragment.square;

import com.google.gson.reflect.TypeToken;
import com.nd.hellotoy.bs.process.LocalMusicScanner;

import java.util.List;

class AlbumListTypeToken extends TypeToken<List<LocalMusicScanner.MusicItem>> {
    final FragChooseAlbum album;

    AlbumListTypeToken(FragChooseAlbum album) {
        this.album = album;
    }

}
