/*
 * Describes one timeline post as mapped by Gson: the author, text, images, likes and comments,
 * with the nested MomentComment type for each comment. The fields type, linkImg and linkTitle
 * carry no annotation, and type starts as ITEM_TYPE_IMAGE. hasFavort and hasComment treat a null
 * list the same as an empty one, and isLike relies on hasFavort before it scans the likes.
 */
package com.nd.toy.api.entity;

import cn.nd.httpcloud.async.abs.BaseEntity;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity.User;

import java.io.Serializable;
import java.util.List;

/**
 * 用于Moment时间线列表的数据类型
 * */
public class MomentItem extends BaseEntity implements Serializable
{
	public static final int ITEM_TYPE_URL   = 1;
	public static final int ITEM_TYPE_IMAGE = 2;

	public int type       = ITEM_TYPE_IMAGE;
	public String linkImg = null;

	/**
	 * Moment ID
	 */
	@SerializedName("moment_id")
	public long momentId = 0;
	
	@SerializedName("time")
	public long createTime = 0;
	/**
	 * 发布者
	 */
	@SerializedName("user")
	public User user = null;

	/**
	 * 文本内容
	 */
	@SerializedName("text")
	public String content = null;

	@SerializedName("like")
	public List<User> likes = null;	

	/**
	 * 图片列表
	 */
	@SerializedName("image_list")
	public List<String> photos = null;
	
	/**
	 * 评论列表
	 */
	@SerializedName("comments")
	public List<MomentComment> comments = null;

	/**
	 * 推广链接
	 */
	public String linkTitle = null;
	
	
	/**
	 * 是否有人点过赞了
	 * @return true 为有人点过赞了
	 */
	public boolean hasFavort()
	{
		return (likes != null && likes.size() > 0);
	}

	/**
	 * 是否有评论
	 * @return true 为有评论内容
	 */
	public boolean hasComment()
	{
		return (comments != null && comments.size() > 0);

	}

	/**
	 * Returns true only when a nonzero userId appears among the likes; a userId of 0 or a null or
	 * empty list gives false without scanning, e.g. likes from users 5 and 9 with userId 9 gives
	 * true.
	 */
	public boolean isLike(long userId)
	{
		if (userId != 0 && hasFavort())
		{

			for (User item : likes)
			{
				if (userId == item.userId)
				{
					return true;
				}
			}
		}

		return false;

	}
	

	@Override
	public boolean equals(Object o)
	{
		boolean equals = false;

		// A null or non-MomentItem argument leaves equals false; otherwise only momentId is
		// compared.
		if ( o != null && (o instanceof MomentItem))
		{
			MomentItem ma = (MomentItem) o;
			equals = ma.momentId == this.momentId;
		}
		return equals;
	}
	

	/**
	 * One comment on a moment: user wrote it, replyUser is the person it answers, and momentId
	 * ties it to its parent item.
	 */
	public static class MomentComment extends BaseEntity
	{
		/**
		 * 评论ID
		 */
		@SerializedName("comment_id")
		public long id = 0;

		/**
		 * Moment ID
		 */
		@SerializedName("moment_id")
		public long momentId = 0;

		/**
		 * 评论发布者
		 */
		@SerializedName("user")
		public User user = null;

		/**
		 * 被评论的人
		 */
		@SerializedName("reply_user")
		public User replyUser = null;

		/**
		 * 评论文本内容
		 */
		@SerializedName("text")
		public String content = null;

		/**
		 * 评论时间
		 */
		@SerializedName("time")
		public long createTime = 0;
	}
}
