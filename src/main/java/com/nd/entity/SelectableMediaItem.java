/*
 * A media entry with public fields for id, name and url, plus a selection flag.
 */
package com.nd.entity;

import com.nd.base.utils.BaseJsonItem;

public class SelectableMediaItem extends BaseJsonItem {
    public boolean isSelected;
    public long mediaId;
    public String name;
    public String url;
}
