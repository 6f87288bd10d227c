/*
 * Text view filled by a FavortListAdapter through bindView. Apart from that, it only stores a
 * SpanClickListener and returns it through its getter.
 */
package com.nd.circle.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.circle.moment.FavortListAdapter;
import com.nd.circle.span.SpanClickListener;

public class FavortListView extends TextView
{
	public void setSpanClickListener(SpanClickListener listener)
	{
		this.spanClickListener = listener;
	}
	
	public SpanClickListener getSpanClickListener()
	{
		return this.spanClickListener;
	}

	/**
	 * This stays null until setSpanClickListener is called, since no default is supplied.
	 */
	private SpanClickListener spanClickListener;

	public FavortListView(Context context)
	{
		super(context);
	}

	public FavortListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FavortListView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public void setAdapter(FavortListAdapter adapter)
	{
		adapter.bindView(this);
	}
}
