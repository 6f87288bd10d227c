/*
 * Fragment that lists the request messages from one sender, paged from the message history service
 * 15 at a time. initData reads the sender id from the arguments, wires the pull-down listener and
 * the adapter to one shared list, asks for the sender, then loads page 1. MsgLoadMoreListener
 * advances page on each pull while hasMore holds, and MsgListCallback appends each result, clears
 * hasMore on a short page and steps page back on error.
 */
package com.nd.hellotoy.fragment.push;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.message.MessageHistory;
import com.nd.toy.api.message.MessageSender;

import java.util.ArrayList;
import java.util.List;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;

public class FragReqMsg extends FragTitleListBase {

	/**
	 * Shared with MsgListCallback, which appends every loaded page; the adapter renders this same
	 * list object.
	 */
	List<MessageEntity> msgList;
	MsgAdapter adapter;
	/**
	 * Bundle key written by createArgs and read back in initData.
	 */
	private static final String senderKey = "key_sender";
	private static final int pageSize = 15;
	private static final String sourToyIdKey = "sour_toy_id";
	private static final String targetToyIdKey = "target_toy_id";
	private static final String sourToyNameKey = "sour_toy_name";
	
	private static final String targetToyNameKey = "target_toy_name";
	private static final String descKey = "desc";
	/**
	 * Stays -1 when the fragment has no arguments, and that value is then sent with both requests.
	 */
	private long senderId = -1;
	/**
	 * 1-based number of the last requested page; MsgLoadMoreListener increments it before loading
	 * and MsgListCallback decrements it on error.
	 */
	int page = 1;
	/**
	 * Cleared by MsgListCallback when a page reports fewer than 15 messages; once false, a pull
	 * only shows a toast.
	 */
	boolean hasMore = true;
	private PullToRefreshBase.OnRefreshListener2 refreshListener = new MsgLoadMoreListener(this);
	
	
	/**
	 * Builds the arguments to pass when opening this fragment for a given sender id.
	 */
	public static Bundle createArgs(long senderId){
		Bundle bundle = new Bundle();
		bundle.putLong(senderKey, senderId);
		return bundle;
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		titleBar.setTitle(ResourceUtils.getString(R.string.req_msg));
		if(getArguments() != null){
			senderId = getArguments().getLong(senderKey);
		}
		msgList = new ArrayList<MessageEntity>();
		setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The listener must be set before the first load so later pulls continue from the page the
		// initial call uses.
		refreshListView.setOnRefreshListener(refreshListener);
		adapter = new MsgAdapter(context, msgList);
		refreshListView.setAdapter(adapter);
		requestMsgCount();
		loadMsgPage(page);
	}
	
	private void requestMsgCount(){
		MessageSender sender = new MessageSender();
		sender.fetchSender(senderId, new AsyncTaskCallback.ErrorListenerAdapter());
	}
	
	/**
	 * Only sends the request; MsgListCallback, not this method, updates the list, hasMore and
	 * page.
	 */
	void loadMsgPage(int page){
		MessageHistory history = new MessageHistory();
		history.fetchHistory(senderId, page, pageSize, new MsgListCallback(this));
	}
	
	public class MsgAdapter extends ItemListAdapter<MessageEntity>{

		public MsgAdapter(Context context, List<MessageEntity> items) {
			super(context, items);
		}

		@Override
		protected View getItemView(int position, View convertView,
				ViewGroup parent, MessageEntity item) {
			if(convertView == null){
				convertView = this.layoutInflater.inflate(R.layout.item_message, null);
			}
			CustomCircleImageView ivAvatar = (CustomCircleImageView) convertView.findViewById(R.id.ivAvatar);
			TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
			TextView tvAgree = (TextView) convertView.findViewById(R.id.tvAgree);
			return convertView;
		}
	}
}
