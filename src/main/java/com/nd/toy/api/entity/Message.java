/*
 * A MessageEntity under another name; toEntity() returns this same object, not a copy.
 */
package com.nd.toy.api.entity;

/**
 * One push-log message as a page of the message history lists it; the message screens keep it as
 * the MessageEntity it is.
 */
public class Message extends MessageEntity {

    public MessageEntity toEntity() {
        return this;
    }
}
