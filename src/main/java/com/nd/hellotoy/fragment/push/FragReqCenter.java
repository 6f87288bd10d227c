/*
 * Shows a paged, pull-to-refresh list of requests from one sender, with an empty view when there
 * are no rows. An agree button appears only for the request types it can answer: "apply" parses an
 * ApplyInfo and sends the pass result, "friend_apply" hands the row to AddFriendClickListener, and
 * "chum_apply" answers through replyApply. A delete menu built by showDeleteMenu leads through a
 * confirm dialog to acknowledging the message through MessageAck. Pull-down resets page to 1, and
 * pull-up advances it while hasMore holds.
 */
package com.nd.hellotoy.fragment.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;

import com.nd.hellotoy.view.content.ActionListener;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.entity.Message;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.message.MessageAck;
import com.nd.toy.api.message.MessageHistory;
import com.nd.toy.api.message.MessageSender;

import java.util.ArrayList;
import java.util.List;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.utils.binding.DateTimeUtils;

/**
 * 请求中心
 * 
 * @file FragReqCenter.java
 */
public class FragReqCenter extends FragTitleListBase
{
	private static final String SENDER_KEY = "key_sender";
	private static final int FIRST_PAGE = 1;
	private static final int PAGE_SIZE = 10;
	private long senderId = -1;
	int page = FIRST_PAGE;
	boolean hasMore = true;

	/**
	 * This layout must contain view_empty, which initData looks up for the list's empty view.
	 */
	@Override
	protected int getLayoutId2()
	{
		return R.layout.frag_default_list_contain_empty;
	}

	List<MessageEntity> items;
	ReqCenterAdapter    adapter;

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		super.initData(savedInstanceState);

		titleBar.setTitle(ResourceUtils.getString(R.string.request_center));

		if (getArguments() != null)
		{
			// Arguments without this key give 0, the Bundle.getLong default; no arguments leaves
			// -1.
			senderId = getArguments().getLong(SENDER_KEY);
		}
		items = new ArrayList<MessageEntity>();

		this.setRefreshMode(Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(refreshListener);
		adapter = new ReqCenterAdapter(activity, items);
		refreshListView.setAdapter(adapter);

		// The long-press listener goes on the inner ListView, because the pull-to-refresh wrapper
		// is not an AdapterView itself.
		ListView listView = refreshListView.getRefreshableView();
		listView.setOnItemLongClickListener(longClickListener);

		fetchMessages();

		loadPage(page);

		// Set after the adapter, so view_empty shows whenever items is empty, for example right
		// after pull-down clears it.
		View emptyView = findView(R.id.view_empty);
		refreshListView.setEmptyView(emptyView);
		
		progressDialog = new GroupNameEditPopup(activity, new ReplyCallback(this));

	}

	final void nextPage()
	{
		page++;
	}

	private void fetchMessages()
	{
		new MessageSender().fetchSender(senderId, new AsyncTaskCallback.ErrorListenerAdapter());
	}

	void loadPage(int page)
	{
		new MessageHistory().fetchHistory(senderId, page, PAGE_SIZE, new LoadMessagesCallback(this, page));
	}

	private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullRefreshListener2(this);
	GroupNameEditPopup progressDialog = null;
	
	private static class PullRefreshListener2 implements PullToRefreshBase.OnRefreshListener2
	{
		FragReqCenter frag;

		PullRefreshListener2(FragReqCenter frag)
		{
			this.frag = frag;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView)
		{
			// Reset to 1 to match FIRST_PAGE; LoadMessagesCallback scrolls to the newest row only for
			// that page.
			frag.page = 1;
			// The list is emptied before page 1 is requested.
			frag.items.clear();
			frag.loadPage(frag.page);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView)
		{
			// page advances before the request, so after page 1 has loaded the first pull-up asks
			// for page 2.
			if (frag.hasMore)
			{
				frag.nextPage();
				frag.loadPage(frag.page);
			}
			else
			{
				// With no pages left the spinner is closed and, 10 ms later, pull-up is turned off
				// by going back to pull-from-start only.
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

	private AdapterView.OnItemLongClickListener longClickListener = new ItemLongClickListener(
			this);

	/**
	 * The menu has one entry, so any click on it leads to the confirm dialog; position is ignored.
	 */
	class ConfirmDialogListener implements OnItemClickListener
	{
		MessageEntity item;

		ConfirmDialogListener(MessageEntity item)
		{
			this.item = item;
		}

		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id)
		{
			confirmDelete(item);
		}

	}

	private void showDeleteMenu(View parent, MessageEntity item)
	{
		PopupMenuWindow popWindow = new PopupMenuWindow(activity, true);
		popWindow.addItem(new PopupMenuItem(0, "删除", 0));
		popWindow.setOnItemClickListener(new ConfirmDialogListener(item));
		popWindow.show(parent);
	}

	void confirmDelete(MessageEntity item)
	{
		TipsDialog tip = new TipsDialog(activity, new FriendApplyAction(item));
		tip.show("提示", "确定要删除这条消息？");
	}

	public static Bundle createArgs(long senderId)
	{
		Bundle bundle = new Bundle();
		bundle.putLong(SENDER_KEY, senderId);
		return bundle;
	}

	public class ReqCenterAdapter extends ItemListAdapter<MessageEntity>
	{

		public ReqCenterAdapter(Context context, List<MessageEntity> list)
		{
			super(context, list);
		}

		final FragReqCenter center = FragReqCenter.this;

		@Override
		protected View getItemView(int position, View convertView,
				ViewGroup parent, MessageEntity item)
		{
			if (convertView == null)
			{
				convertView = layoutInflater.inflate(R.layout.item_msg_center, null);
			}
			
			TextView tvTime = (TextView) getChildView(convertView, R.id.tvTime);
			tvTime.setText(DateTimeUtils.formatChatTime(FragReqCenter.this.activity, item.msgTime * 1000L));

			TextView tvTitle = (TextView) getChildView(convertView,
					R.id.tvTitle);
			tvTitle.setText(item.msgTitle);

			TextView tvDate = (TextView) getChildView(convertView, R.id.tvDate);
			tvDate.setText(DateTimeUtils.formatTime(FragReqCenter.this.activity, item.msgTime * 1000L));

			TextView tvDetail = (TextView) getChildView(convertView,
					R.id.tvDetail);
			tvDetail.setText(item.msgContent);

			TextView tvAgree = (TextView) getChildView(convertView,
					R.id.tvAgree);

			// Each bind sets the button's visibility again because row views are recycled; types
			// other than these three hide it.
			if ("apply".equals(item.msgType))
			{
				tvAgree.setVisibility(View.VISIBLE);
				tvAgree.setText(ResourceUtils.getString(R.string.agree));
				tvAgree.setOnClickListener(new AcceptClickListener(item));
			}
			else if ("friend_apply".equals(item.msgType))
			{
				tvAgree.setVisibility(View.VISIBLE);
				tvAgree.setText(ResourceUtils.getString(R.string.agree));
				// The row is stored as the button's tag as well as being passed to
				// AddFriendClickListener.
				tvAgree.setTag(item);
				tvAgree.setOnClickListener(new AddFriendClickListener(this, item));
			}
			else if ("chum_apply".equals(item.msgType))
			{
                tvAgree.setVisibility(View.VISIBLE);
				tvAgree.setText(ResourceUtils.getString(R.string.agree));
				tvAgree.setOnClickListener(new ChumApplyClickListener(item));
			}
			else
			{
				tvAgree.setVisibility(View.GONE);
			}

			RelativeLayout rlLookUp = (RelativeLayout) getChildView(
					convertView, R.id.rlLookUp);

			// The look-up marker only tracks whether a url exists; this adapter sets no listener
			// on it.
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
	
	class ChumApplyClickListener implements OnClickListener {

		MessageEntity item;

		ChumApplyClickListener(MessageEntity item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			replyApply(item, true);
		}

	}

	void replyApply(final MessageEntity item, final boolean agree)
	{
		try {
			// apply_id is read as an int; a null msgObj, a missing key or a non-numeric value
			// throws and shows the toast instead.
			ToyApi.ZoneApi.setZoneVisibility(item.msgObj.get("apply_id").getAsInt(), agree, item.msgId, new ToastErrorCallback(this));
		} catch (Exception e) {
			DimenUtils.showToast("数据错误,处理失败");
		}
	}

	void deleteItem(MessageEntity item) {
		deleteMessage(item, true);
	}

	/**
	 * showDiag is passed on to DeleteSuccessCallback together with the row; deleteItem always
	 * passes true.
	 */
	private void deleteMessage(MessageEntity item, boolean showDiag) {
		new MessageAck()
				.acknowledgeMessage(item.msgId, new DeleteSuccessCallback(
						this, showDiag, item));
	}

	class FriendApplyAction extends TipsDialog.SimpleActionListener {
		MessageEntity item;

		FriendApplyAction(MessageEntity item) {
			this.item = item;
		}

		@Override
		public void onResult(TipsDialog dialog) {
			// onResult is the dialog's confirm; anything else keeps the row.
			deleteItem(item);
		}
	}

	/**
	 * Returns null when msgObj is null, when it has no "apply" object or when parsing fails; no
	 * exception escapes.
	 */
	private MsgEntity.ApplyInfo parseApply(MessageEntity item)
	{
		MsgEntity.ApplyInfo applyInfo = null;
		try
		{
			applyInfo = MsgEntity.ApplyInfo.fromJson(item.msgObj.getAsJsonObject("apply").toString());
		}
		catch (Exception e)
		{

		}
		return applyInfo;
	}
	
	class AcceptClickListener implements OnClickListener
	{
		MessageEntity item;

		AcceptClickListener(MessageEntity item)
		{
			this.item = item;
		}

		@Override
		public void onClick(View v)
		{
			sendApplyResult(item, true);
		}

	}

	final void sendApplyResult(final MessageEntity item, final boolean isPass)
	{
		MsgEntity.ApplyInfo applyInfo = parseApply(item);
		// A null ApplyInfo ends the tap silently, with no request and no toast.
		if (applyInfo != null)
		{
			// The loading indicator appears before the request; isPass is sent as 1 for pass and 0
			// for reject.
			showLoading(ResourceUtils.getString(R.string.wait_hint));
			ToyApi.AlbumApi.uploadAlbumPhoto(applyInfo.applyId, isPass ? 1 : 0, item.msgId, new PassApplyCallback(this, isPass, item));
		}
	}

	void replyFriendApply(long toyId, long uid, String result, final int option)
	{
		// A current toy id of 0 means no toy is bound, so only the no_toy toast appears and
		// nothing is sent.
		if (UserSession.getCurrentToyId() == 0)
		{
			ToastUtil.showToastRes(R.string.no_toy);
		}
		else
		{
			// The current toy id goes in as the third argument and an empty string as the fifth;
			// TransactCallback keeps toyId.
			ToyApi.RelationApi.replyFriendApply(toyId, uid,UserSession.getCurrentToyId(),result, "", option,new TransactCallback(
					this, toyId));
		}
	}
	
}
