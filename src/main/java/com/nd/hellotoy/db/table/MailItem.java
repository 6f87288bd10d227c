/*
 * Maps one chat mail to a LitePal row: LitePal stores the private fields as columns, and
 * DataSupport supplies saving and querying. The no-argument constructor lets LitePal rebuild
 * objects from rows. The other two constructors fill a row either from the server's MailDetail or
 * from a mail the user is composing. Fields that no constructor sets keep Java defaults, so they
 * start at 0 or null.
 */
package com.nd.hellotoy.db.table;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;

import org.litepal.crud.DataSupport;

/**
 * One mail of the family chat (voice, text or image), kept as a row of the local LitePal
 * database so the chat shows its history without the network. Times are the server's, in
 * seconds.
 */
public class MailItem extends DataSupport {

    /** The row id that LitePal assigns; 0 until the row is saved. */
    private long id;
    /**
     * The server's id for the mail, separate from the row id.
     */
    private long mailId;
    private long senderId;
    /** 0 for a user, 1 for the toy. */
    private int senderType;
    private long receiverId;
    /** 0 voice, 1 text, 2 image. */
    private int mailType;
    private String content;
    /** The file on the server (voice or image). */
    private String url;
    /** The same file on this phone, once recorded, picked or downloaded. */
    private String localUrl;
    /** Length of a voice mail, in seconds. */
    private int duration;
    private long sendTime;
    /** 1 once the voice mail has been played. */
    private int read;
    /** Sending, sent or failed, for the user's own mails. */
    private int sendStatus;
    /** 1 while the server may hold older mails before this one that the phone has not loaded. */
    private int flag;

    /**
     * LitePal needs this constructor to build objects from query results.
     */
    public MailItem() {
    }

    /** A mail the user is sending now, before the server knows it. */
    public MailItem(long sendTime, int duration, String url, String localUrl, long mailId) {
        // The sender is whoever is logged in when the object is built; senderType, mailType,
        // receiverId, read and sendStatus stay 0, so this is a voice mail from a user unless a
        // setter changes the type.
        this.senderId = UserSession.getUserId();
        this.sendTime = sendTime;
        this.duration = duration;
        this.url = url;
        this.localUrl = localUrl;
        this.mailId = mailId;
    }

    /** A mail as the server sends it. */
    public MailItem(MsgEntity.MailDetail detail) {
        // sendId maps to senderId and receiveId to receiverId; localUrl, read, sendStatus and flag
        // are not in the detail, so a fetched mail starts unread and without a local file.
        this.mailId = detail.mailId;
        this.senderId = detail.sendId;
        this.senderType = detail.sendType;
        this.receiverId = detail.receiveId;
        this.mailType = detail.mailType;
        this.content = detail.content;
        this.sendTime = detail.sendTime;
        this.duration = detail.duration;
        this.url = detail.url;
    }

    public long getId() {
        return id;
    }

    public long getMailId() {
        return mailId;
    }

    public long getSenderId() {
        return senderId;
    }

    public int getSenderType() {
        return senderType;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public int getMailType() {
        return mailType;
    }

    public void setMailType(int mailType) {
        this.mailType = mailType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public int getDuration() {
        return duration;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
