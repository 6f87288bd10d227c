/*
 * A serializable record with public fields for one account row: avatar, name, hint, unread count,
 * sender and last receive time.
 */
package com.nd.entity;

import java.io.Serializable;

public class OfficalAccountItem implements Serializable {
    /**
     * These four codes are not read anywhere in this class. The constructor sets every field
     * except avatarUrl, which stays null until assigned.
     */
    public static final int ITEM_MSG_CENTER = 0;
    public static final int ITEM_OFFICAL = 431;
    public static final int ITEM_RAISE_CHILD = 432;
    public static final int ITEM_REQ_CENTER = 1;
    public int avatar;
    public String avatarUrl;
    public String hint;
    public long lastRecvTime;
    public String name;
    public int sender;
    public int unreadCnt;

    public OfficalAccountItem(int avatar, String name, String hint, int unreadCnt, int sender, long lastRecvTime) {
        this.avatar = avatar;
        this.name = name;
        this.hint = hint;
        this.unreadCnt = unreadCnt;
        this.sender = sender;
        this.lastRecvTime = lastRecvTime;
    }
}
