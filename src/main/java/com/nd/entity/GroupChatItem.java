/*
 * A serializable row model for a group chat list. It holds an item type code, an avatar given
 * either as a drawable id or as a URL, a name and a message count. Each field is readable and
 * writable through a getter and setter pair.
 */
package com.nd.entity;

import com.nd.famlink.R;

import java.io.Serializable;

public class GroupChatItem implements Serializable {
    /**
     * ITEM_COMPANY through ITEM_OTHER are the codes 0 to 3 meant for itemType. Neither constructor
     * nor setItemType checks that a passed value is one of them.
     */
    public static final int ITEM_COMPANY = 0;
    public static final int ITEM_EMPTY = 1;
    public static final int ITEM_FAMILY = 2;
    public static final int ITEM_OTHER = 3;
    private int itemType;
    /**
     * The drawable constructor overwrites this default. The URL constructor leaves it in place, so
     * getAvatar still returns a drawable id when only a URL is known.
     */
    private int avatar = R.drawable.icon_default_head;
    private String avatarUrl;
    private int messageCount;
    private String name;

    public GroupChatItem(int avatar, String name, int messageCount, int intItemType) {
        this.avatar = avatar;
        this.name = name;
        this.messageCount = messageCount;
        this.itemType = intItemType;
    }

    /**
     * avatarUrl may be null here, and nothing rejects it; in that case the item relies on the
     * default avatar.
     */
    public GroupChatItem(String avatarUrl, String name, int messageCount, int intItemType) {
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.messageCount = messageCount;
        this.itemType = intItemType;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getAvatar() {
        return this.avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMessageCount() {
        return this.messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getItemType() {
        return this.itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
