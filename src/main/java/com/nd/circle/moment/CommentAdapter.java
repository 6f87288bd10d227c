/*
 * Binds one comment per list row: each row shows the commenter's avatar, a name line, the
 * formatted time and the comment text, and hands clicks and long clicks on the row to a
 * CommentActionCallback set by the owner. Every getItemView call creates a
 * CommentItemClickListener and a CommentItemLongClickListener. Both read the adapter's callback
 * field only when the event fires, so setCallback may be called before or after rows are drawn.
 */
package com.nd.circle.moment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.base.utils.DateUtils2;
import com.nd.circle.R2;
import com.nd.circle.span.ClickSpan;
import com.nd.circle.span.SpanText;
import com.nd.toy.api.entity.MomentItem;

import java.util.List;

/**
 * 评论adapter
 * 
 */
public class CommentAdapter extends ItemListAdapter<MomentItem.MomentComment> {
	private MomentItem moment;
	public CommentAdapter(Context context, List<MomentItem.MomentComment> data, MomentItem moment) {
		super(context, data);
		this.moment = moment;
	}

	@Override
	protected View getItemView(int position, View view, ViewGroup viewGroup, final MomentItem.MomentComment comment) {

		// Rows are inflated only when there is no recycled view to reuse; the child lookups below
		// run on both paths.
		if (view == null) {
			view = View.inflate(context, R2.Layouts.comment_item_detail,
					null);
		}

		TextView commentTv = (TextView) getChildView(view, R2.Ids.commentTv);
		TextView nameTv = (TextView) getChildView(view, R2.Ids.name);
		TextView timeTv = (TextView) getChildView(view, R2.Ids.dateTime);
		ImageView iconIv = (ImageView) getChildView(view, R2.Ids.avatar);
		getChildView(view, R2.Ids.item_container);

		timeTv.setText(DateUtils2.formatTime(comment.createTime));
		// An empty or null icon URL falls back to the bundled default head drawable instead of
		// going through the image loader.
		if (TextUtils.isEmpty(comment.user.icon)) {
			iconIv.setImageResource(R2.Drawables.icon_default_head);
		} else {
			ImageLoaderUtils.getInstance().displayImage(comment.user.icon, iconIv);
		}
		
		String nameString = comment.user.nickName;
		String replyString = "";

		// The reply target is optional; with no replyUser, or a replyUser whose nickname is empty,
		// the name line holds only the author.
		if (comment.replyUser != null)
			replyString = comment.replyUser.nickName;
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// The author span uses type 0 and the reply target type 1, so ClickSpan can tell them
		// apart; author A replying to B yields "A 回复 B" with two separate clickable ranges.
		ssb.append(buildNameSpan(nameString, 0));

		if (!TextUtils.isEmpty(replyString)) {
			ssb.append(" 回复 ");
			ssb.append(buildNameSpan(replyString, 1));
		}
		nameTv.setText(ssb);

		commentTv.setText(comment.content);

		// The listeners capture this row's comment and position, so they are replaced on every
		// bind to stay in step with recycled views.
		view.setOnClickListener(new CommentItemClickListener(this,
				 comment, position));
		view.setOnLongClickListener(new CommentItemLongClickListener(this,
				comment, position));

		return view;
	}

	CommentActionCallback callback;
	public void setCallback(CommentActionCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * The boolean from onItemLongClick is passed back to the view system as whether the long click
	 * was consumed.
	 */
	public interface CommentActionCallback {
		void onItemClick(MomentItem.MomentComment comment, int position);

		boolean onItemLongClick(MomentItem.MomentComment comment, int position);
	}

	

	

	/** for peopleName */
	@NonNull
	private SpannableString buildNameSpan(String name, int type) {
		// One ClickSpan covers the whole name, from 0 to its length; EXCLUSIVE_EXCLUSIVE keeps
		// text appended next to it in the builder out of the span.
		SpannableString spanText = new SpannableString(name);
		spanText.setSpan(new ClickSpan(new SpanText(spanText, ""), type), 0,
				spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanText;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
