package com.nd.entity;

import com.nd.toy.api.MsgEntity;

/**
 * Download media entry with selection state for picking lists.
 */
public class MediaMsgItem extends MsgEntity.DownloadMedia {
    public boolean selected = false;
    /**
     * -1 means no source type has been set.
     */
    public int sourceType = -1;
    public long entityId;
    /** Size in bytes of the 32 kbps play file. */
    public long size;

    public MediaMsgItem(MsgEntity.MediaDetail md) {
        super(md);
    }
}
