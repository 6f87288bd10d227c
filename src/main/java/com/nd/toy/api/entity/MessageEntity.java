/*
 * Holds one message as read from JSON by Gson, with each public field filled from the snake_case
 * key named in its annotation and left at its default when that key is absent.
 */
package com.nd.toy.api.entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public class MessageEntity
{
	@SerializedName("msg_id")
	public long msgId = 0;

	@SerializedName("msg_title")
	public String msgTitle = null;

	@SerializedName("msg_type")
	public String msgType = null;

	@SerializedName("msg_time")
	public long msgTime = 0;

	@SerializedName("msg_from")
	public long msgFrom = 0;

	@SerializedName("msg_to")
	public long msgTo = 0;

	@SerializedName("msg_class")
	public String msgClass = null;

	@SerializedName("msg_content")
	public String msgContent = null;

	@SerializedName("msg_obj")
	public JsonObject msgObj = null;

	@SerializedName("msg_img")
	public String msgImg = null;

	@SerializedName("msg_url")
	public String msgUrl = null;

	/**
	 * Two messages count as equal when their msgId values match, whatever their other fields hold.
	 */
	@Override
	public boolean equals(Object o)
	{
		MessageEntity msg = (MessageEntity) o;

		return this.msgId == msg.msgId;
	}
}
