/*
 * Gson-mapped summary row holding an unread count, a time, a message title and a sender id, each
 * filled from its annotated JSON key.
 */
package com.nd.toy.api.entity;

import com.google.gson.annotations.SerializedName;

public class MessageSummary
{
	@SerializedName("unread_cnt")
	public int unreadCount = 0;
	
	@SerializedName("add_time")
	public long addTime = 0;
	
	@SerializedName("msg_title")
	public String msgTitle = null;
	
	@SerializedName("msg_from")
	public long msgFrom = 0;
	
}
