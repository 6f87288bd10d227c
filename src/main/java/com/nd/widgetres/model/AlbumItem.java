/*
 * Adds only nickname to MsgEntity.AlbumCount; everything else is inherited unchanged.
 */
package com.nd.widgetres.model;

import com.nd.toy.api.MsgEntity;

/**
 * An album in a list of albums (search results, banners): the AlbumCount fields (id, title, cover,
 * type, play count in count, track count in tempCount) plus the announcer's nickname.
 */
public class AlbumItem extends MsgEntity.AlbumCount {
    public String nickname;
}
