/*
 * Shows a paged, pull-to-refresh list of official messages for one sender, each row with a
 * picture, title, two date forms and text. initData picks the title from the sender id, binds the
 * adapter to items and requests page 1. Pull-down restarts at page 1, and pull-up advances page
 * while hasMore holds. Taps on whole rows go to OfficeEventItemClickListener, and the look-up
 * marker shows only on rows that carry a url.
 */
package com.nd.hellotoy.fragment.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.message.MessageHistory;
import com.nd.toy.api.message.MessageSender;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 官方活动
 */
public class FragMsgOfficeEvent extends FragTitleListBase
{
	private static final String SENDER_KEY = "key_sender";
	private static final int PAGE_SIZE = 10;
	private long senderId = -1;
	/**
	 * page is the last page number requested, starting at 1; hasMore starts true and is read by
	 * pull-up.
	 */
	int page = 1;
	boolean hasMore = true;

	List<MessageEntity> items;
	OfficeEventAdapter adapter;

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		super.initData(savedInstanceState);
		if (getArguments() != null)
		{
			// Arguments without this key give 0, the Bundle.getLong default, which matches neither
			// title branch.
			senderId = getArguments().getLong(SENDER_KEY);

			// 431 selects the OfficialDynamic title and 432 the ParentingKnowledge title; any
			// other id keeps whatever title the base class set.
			if (senderId == 431)
			{
				titleBar.setTitle(ResourceUtils.getString(R.string.OfficialDynamic));
			}
			else if (senderId == 432)
			{
				titleBar.setTitle(ResourceUtils.getString(R.string.ParentingKnowledge));
			}
		}

		items = new ArrayList<MessageEntity>();

		this.setRefreshMode(Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(refreshListener);
		refreshListView.getRefreshableView().setDivider(null);
		adapter = new OfficeEventAdapter(activity, items);
		refreshListView.setAdapter(adapter);
		// The click listener covers the whole row, so this adapter sets no per-button listeners.
		refreshListView.setOnItemClickListener(itemClickListener);

		loadPage(page);

		fetchMessages();
	}

	private void fetchMessages()
	{
		new MessageSender().fetchSender(senderId, new AsyncTaskCallback.ErrorListenerAdapter());
	}

	private PullToRefreshBase.OnRefreshListener2 refreshListener = new OfficeEventRefreshListener(
			this);

	private static class OfficeEventRefreshListener implements
			PullToRefreshBase.OnRefreshListener2
	{
		FragMsgOfficeEvent frag;

		OfficeEventRefreshListener(FragMsgOfficeEvent frag)
		{
			this.frag = frag;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView)
		{
			frag.page = 1;
			// Page goes back to 1 and the list is emptied before page 1 is requested again.
			frag.items.clear();
			frag.loadPage(frag.page);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView)
		{
			if (frag.hasMore)
			{
				frag.nextPage();
				frag.loadPage(frag.page);
			}
			else
			{
				// With no more pages the spinner is closed and, 10 ms later, the mode returns to
				// pull-from-start only.
				frag.refreshListView.onRefreshComplete();
				frag.refreshListView.postDelayed(new Runnable()
				{

					@Override
					public void run()
					{
						frag.refreshListView.setMode(Mode.PULL_FROM_START);
					}
				}, 10);
			}
		}

	}

	final void nextPage()
	{
		page++;
	}

	void loadPage(int page)
	{
		// Each request gets its own callback holding the page number it asked for.
		new MessageHistory().fetchHistory(senderId, page, PAGE_SIZE, new OfficeEventLoadCallback(
				this, page));
	}

	private AdapterView.OnItemClickListener itemClickListener = new OfficeEventItemClickListener(this);

	public static Bundle createArgs(long senderId)
	{
		Bundle bundle = new Bundle();
		bundle.putLong(SENDER_KEY, senderId);
		return bundle;
	}

	public class OfficeEventAdapter extends ItemListAdapter<MessageEntity>
	{

		public OfficeEventAdapter(Context context, List<MessageEntity> list)
		{
			super(context, list);

		}

		@Override
		protected View getItemView(int position, View convertView,
				ViewGroup parent, final MessageEntity item)
		{
			if (convertView == null)
			{
				convertView = layoutInflater.inflate(
						R.layout.item_offical_event, null);

			}

			// Date takes milliseconds, so msgTime, in seconds, is scaled by 1000; a msgTime of 60
			// becomes 60000 ms.
			Date date = new Date(item.msgTime * 1000L);
			// A new formatter is built for each bind, using the default locale and time zone; this
			// one joins date and time with '-', and the one below shows the date only.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm");

			TextView tvTime = (TextView) getChildView(convertView, R.id.tvTime);
			tvTime.setText(dateFormat.format(date));

			TextView tvTitle = (TextView) getChildView(convertView,
					R.id.tvTitle);
			tvTitle.setText(item.msgTitle);

			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			TextView tvDate = (TextView) getChildView(convertView, R.id.tvDate);
			tvDate.setText(dateFormat.format(date));

			ImageView ivPic = (ImageView) getChildView(convertView,
					R.id.ivPicture);

			// ImageLoaderUtils loads msgImg into this recycled ImageView on every bind.
			ImageLoaderUtils.getInstance().displayImage(item.msgImg, ivPic);

			TextView tvDetail = (TextView) getChildView(convertView,
					R.id.tvDetail);
			tvDetail.setText(item.msgContent);

			final RelativeLayout rlLookUp = (RelativeLayout) getChildView(
					convertView, R.id.rlLookUp);

			// Visibility is set in both branches because recycled rows may still show the previous
			// message's state.
			if (TextUtils.isEmpty(item.msgUrl))
			{
				rlLookUp.setVisibility(View.GONE);
			}
			else
			{
				rlLookUp.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

	}

}
