/*
 * Gson-mapped statistics for one toy: top-level mail, play and robot counts, plus a history list
 * of DailyStat entries that carry the same three counts for each date string. A missing history
 * key leaves history null.
 */
package com.nd.toy.api.entity;

import cn.nd.httpcloud.async.abs.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToyInfo extends BaseEntity
{
	@SerializedName("toy_id")
	public long toyId = 0;
	
	@SerializedName("mail_count")
	public int mailCount = 0;

	@SerializedName("play_count")
	public int playCount = 0;

	@SerializedName("robot_count")
	public int robotCount = 0;
	
	@SerializedName("history")
	public List<DailyStat> history = null;
	
	public static class DailyStat
	{
		@SerializedName("date")
		public String date = null;
		
		@SerializedName("mail_count")
		public int mailCount = 0;

		@SerializedName("play_count")
		public int playCount = 0;

		@SerializedName("robot_count")
		public int robotCount = 0;
	}
	
	
}
