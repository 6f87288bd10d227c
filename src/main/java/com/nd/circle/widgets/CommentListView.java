/*
 * Vertical container for a comment list. The CommentListAdapter fills it through bindView, and the
 * view itself only stores the item click, item long-click and "more" click listeners and hands
 * them out through its getters.
 */
package com.nd.circle.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.circle.moment.CommentListAdapter;

public class CommentListView extends LinearLayout
{
	public CommentListView(Context context)
	{
		super(context);
	}

	public CommentListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CommentListView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public void setAdapter(CommentListAdapter adapter)
	{
		// Rendering is left entirely to the adapter, which gets this view to populate, and no
		// reference to the adapter is kept here.
		adapter.bindView(this);
	}

	private OnItemClickListener itemClickListener;

	private OnItemLongClickListener itemLongClickListener;

	/**
	 * Kept apart from the two item listeners. It is stored and returned as given, with no default,
	 * so it stays null until set.
	 */
	private View.OnClickListener moreClickListener;

	public void setOnItemClick(OnItemClickListener listener)
	{
		this.itemClickListener = listener;
	}

	public void setOnItemLongClick(OnItemLongClickListener listener)
	{
		this.itemLongClickListener = listener;
	}

	public void setOnMoreClickListener(View.OnClickListener listener)
	{
		this.moreClickListener = listener;
	}

	public View.OnClickListener getMoreClickListener()
	{
		return moreClickListener;
	}

	public OnItemClickListener getOnItemClickListener()
	{
		return itemClickListener;
	}

	public OnItemLongClickListener getOnItemLongClickListener()
	{
		return itemLongClickListener;
	}

	public interface OnItemClickListener
	{
		void onItemClick(int position);
	}

	public interface OnItemLongClickListener
	{
		void onItemLongClick(int position);
	}

}
