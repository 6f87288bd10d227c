/*
 * Shows the current toy's records from FriendApi.listFriendRecords, one row per record with its
 * contentName, in a list refreshed by pulling down. initView wires the item click, the empty view
 * and the refresh listener, and initData builds the adapter over items, starts the load and sets
 * the hint. updateHint shows a hint bar only when items is non-empty, with text chosen by the
 * cached toy status. The load callback is given this fragment.
 */
package com.nd.hellotoy.fragment.album;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragNoTitleListBase;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.hellotoy.bs.toy.StatusMode;
import com.nd.hellotoy.group.join.StatusCache;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity.ToyDownload;
import com.nd.toy.api.ToyApi.FriendApi;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 未下载资源Fragment
 * 
 */
public class FragUnDownloadedMedia extends FragNoTitleListBase implements AdapterView.OnItemClickListener {

	/**
	 * Records shown in the list; this same list object is passed to the adapter in initData.
	 */
	protected ArrayList<ToyDownload> items = new ArrayList<ToyDownload>();

	private View hintLayout;

	private TextView hintText;

	@Override
	protected int getLayoutId2() {
		return R.layout.frag_undownloaded_list;
	}
	
	@Override
	protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.initView(rootView, inflater, container, savedInstanceState);
		this.refreshListView.setOnItemClickListener(this);
		hintLayout = findView(R.id.hintLayout);
		hintText = (TextView) findView(R.id.tvHint);
		View view_empty = findView(R.id.view_empty);
		// The list shows this view in place of rows whenever the adapter has no items.
		refreshListView.setEmptyView(view_empty);

		refreshListView.setOnRefreshListener(new UnDownloadedRefreshListener(this));
		
		
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		listAdapter = new UndownloadedMediaAdapter(activity, items);
		refreshListView.setAdapter(listAdapter);
		// PULL_FROM_START makes a pull down at the top fire the refresh listener.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		loadUndownloaded();
		updateHint();
	}

	/**
	 * With no items the hint bar is hidden; otherwise it is shown with the offline text when the
	 * cached status is OFFLINE, and with the general download hint in every other status.
	 */
	final void updateHint() {
		StatusMode status = StatusCache.getInstance().getStatus();
		if (items.size() == 0) {
			hintLayout.setVisibility(View.GONE);
		}else {
			hintLayout.setVisibility(View.VISIBLE);
			if (StatusMode.OFFLINE == status) {
				hintText.setText(R.string.download_offline);
			}else {
				hintText.setText(R.string.download_hint);
			}
		}
	}

	private static final String MEDIA_TYPE = "media_type";

	/**
	 * Replaces any arguments already set with a Bundle that holds only the media type, and returns
	 * this fragment so it can be chained on creation.
	 */
	public Fragment withMediaType(int mediaType) {
		Bundle b = new Bundle();
		b.putInt(MEDIA_TYPE, mediaType);
		setArguments(b);
		return this;
	}

	final void loadUndownloaded() {
		FriendApi.listFriendRecords(UserSession.getCurrentToyId(), new UnDownloadedMediaCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - 1;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	public class UndownloadedMediaAdapter extends ItemListAdapter<ToyDownload> {
		
		public UndownloadedMediaAdapter(Context context, List<ToyDownload> items) {
			super(context, items);
		}

		@Override
		protected View getItemView(int position, View convertView, ViewGroup parent, ToyDownload item) {
			// A new row is inflated only when there is no recycled view; a reused one just gets
			// its name text replaced.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.item_album_undownloaded, null);
			}
			TextView textView = (TextView) getChildView(convertView, R.id.tvName);
			textView.setText(item.contentName);
			return convertView;
		}
		
	}

}
