/*
 * Shows a paged, pull-to-refresh list of messages from one sender and turns each row into an
 * action. initData reads the sender id that createArgs stored and requests page 1 through
 * loadPage. Pull-down restarts at page 1, and pull-up advances page only while hasMore holds. Row
 * buttons lead to dispatchPush, which by msgType plays or pauses a recited clip or opens another
 * screen; chum_apply rows also answer through replyApply. Long press leads through a one-entry
 * menu and a confirm dialog to acknowledging the message. playingId marks the row whose clip is
 * playing, and pendingItem marks the chum_apply row that a bus ReloadEvent removes.
 */
package com.nd.hellotoy.fragment.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.AsyncTaskCallback;

import com.nd.hellotoy.view.content.ActionListener;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.nd.famlink.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.push.webSocket.PushInfoEventType.PushContent;
import com.nd.hellotoy.event.BusEventListener.MainThreadListener;
import com.nd.hellotoy.fragment.FragGroupChat;
import com.nd.hellotoy.fragment.chat.FragPriTalk;
import com.nd.hellotoy.fragment.friend.FragFriendListFzx;
import com.nd.hellotoy.fragment.greeting.FragGreetingReceive;
import com.nd.hellotoy.fragment.greeting.FragGreetingSend;
import com.nd.hellotoy.fragment.square.FragMyDownloaded;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.entity.Message;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.message.MessageAck;
import com.nd.toy.api.message.MessageHistory;
import com.nd.toy.api.message.MessageSender;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.utils.binding.DateTimeUtils;
import com.nd.hellotoy.utils.binding.StorageUtil;

/**
 * 消息中心
 * 
 * @file FragMsgCenter.java
 */
public class FragMsgCenter extends FragTitleListBase
{
	/**
	 * Key shared by createArgs, which writes the sender id, and initData, which reads it back.
	 */
	private static final String SENDER_KEY = "key_sender";
	private static final int PAGE_SIZE = 10;
	/**
	 * Stays -1 only when the fragment has no arguments at all; arguments without this key give 0,
	 * the Bundle.getLong default.
	 */
	private long senderId = -1;
	/**
	 * page is the last page number requested, starting at 1; nextPage advances it and pull-down
	 * sets it back to 1. hasMore starts true and, in this class, is only read, by pull-up.
	 */
	int page = 1;
	boolean hasMore = true;
	/**
	 * msgId of the recite row whose clip is playing, or -1 for none; getItemView compares each row
	 * against it to choose the stop or play label.
	 */
	long playingId = -1L;

	/**
	 * Backing list handed to the adapter by reference, so clearing or removing entries followed by
	 * notifyDataSetChanged changes the visible rows.
	 */
	List<MessageEntity> items;
	MsgCenterAdapter adapter;

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		super.initData(savedInstanceState);

		titleBar.setTitle(ResourceUtils.getString(R.string.MessageCenter));
		
		if (getArguments() != null)
		{
			senderId = getArguments().getLong(SENDER_KEY);
		}
		items = new ArrayList<MessageEntity>();

		this.setRefreshMode(Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(refreshListener);
		refreshListView.getRefreshableView().setDivider(null);
		adapter = new MsgCenterAdapter(activity, items);
		refreshListView.setAdapter(adapter);

		// The sender request's callback is the library's ErrorListenerAdapter, so no code in this
		// class reads its reply.
		fetchMessages();

		// Page 1 is requested here; ListLoadCallback puts each page ahead of the rows already shown
		// and advances page once it arrives.
		loadPage(page);

		refreshListView.getRefreshableView().setOnItemLongClickListener(new MsgLongClickListener(this));

		// Registered here and unregistered in onDestroy(); a second call to initData without onDestroy() would
		// register the same listener twice.
		EventBus.getDefault().register(eventListener);
	}
	
	/**
	 * Built as a field initializer, so it already exists when initData registers it;
	 * MainThreadListener delivery keeps the edits to items and the adapter on the UI thread.
	 */
	MainThreadListener<FragGroupChat.ReloadEvent> eventListener = new MainThreadListener<FragGroupChat.ReloadEvent>()
	{
		@Override
		public void onEventMainThread(FragGroupChat.ReloadEvent event)
		{
			// Removes the chum_apply row opened last. pendingItem is not cleared here, so a later
			// event finds the entry already gone and List.remove changes nothing.
			if (pendingItem != null)
			{
				items.remove(pendingItem);
				if (adapter != null)
				{
					adapter.notifyDataSetChanged();
				}
			}
		}
	};
	
	/**
	 * Set only by dispatchPush for chum_apply rows and cleared at the start of every dispatchPush,
	 * so it names at most the latest chum_apply row opened.
	 */
	MessageEntity pendingItem = null;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initData; without it the bus keeps a reference to this
		// fragment's listener after destruction.
		EventBus.getDefault().unregister(eventListener);
	}

	private void fetchMessages()
	{
		new MessageSender().fetchSender(senderId, new AsyncTaskCallback.ErrorListenerAdapter());
	}

	private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullRefreshListener(
			this);

	/**
	 * Static, so it reaches the fragment only through frag and not through a hidden outer
	 * reference.
	 */
	private static class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2
	{
		FragMsgCenter frag;
		PullRefreshListener(FragMsgCenter frag)
		{
			this.frag = frag;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView)
		{
			// The adapter is notified before the reload so the old rows disappear at once instead
			// of staying until page 1 arrives.
			frag.page = 1;
			frag.items.clear();
			frag.adapter.notifyDataSetChanged();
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
				// With no more pages the spinner is closed and pull-up is turned off by going back
				// to PULL_FROM_START; the mode switch is posted 10 ms later rather than made
				// inside the refresh callback.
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

	/**
	 * The popup holds a single entry, so any click on it means delete; position and id are
	 * ignored.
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
	void showDeleteMenu(View parent, MessageEntity item)
	{
		PopupMenuWindow popWindow = new PopupMenuWindow(activity, true);
		popWindow.addItem(new PopupMenuItem(0, "删除", 0));
		popWindow.setOnItemClickListener(new ConfirmDialogListener(item));
		popWindow.show(parent);
	}

	void confirmDelete(MessageEntity item)
	{
		// The dialog's handler gets both the fragment and the row; deleteItem is the method here
		// that sends the delete.
		TipsDialog tip = new TipsDialog(activity, new MsgActionHandler(this, item));
		tip.show("提示", "确定要删除这条消息？");
	}

	void deleteItem(MessageEntity item)
	{
		deleteMessage(item, true);
	}

	private void deleteMessage(MessageEntity item, boolean showDiag)
	{
		// Deleting acknowledges the message on the server; the row leaves the list only in
		// DeleteCallback.onSuccess, once the server confirms.
		new MessageAck().acknowledgeMessage(item.msgId, new DeleteCallback(this, showDiag, item));
	}

	public class MsgLongClickListener implements OnItemLongClickListener
	{
		FragMsgCenter frag;

		MsgLongClickListener(FragMsgCenter frag)
		{
			this.frag = frag;
		}

		@Override
		public boolean onItemLongClick(AdapterView parent, View view,
				int position, long id)
		{
			Object item = parent.getItemAtPosition(position);
			// getItemAtPosition counts the list's header rows, which hold no MessageEntity; long
			// presses there return false and are not consumed.
			if (item instanceof MessageEntity)
			{
				frag.showDeleteMenu(view, (MessageEntity) item);
				return true;
			}
			return false;
		}

	}

	final void nextPage()
	{
		page++;
	}

	void loadPage(int page)
	{
		// A callback is made per request and remembers its page number; only the reply for page 1
		// scrolls to the newest row.
		new MessageHistory().fetchHistory(senderId, page, PAGE_SIZE, new ListLoadCallback(this, page));
	}

	public static Bundle createArgs(long senderId)
	{
		Bundle bundle = new Bundle();
		bundle.putLong(SENDER_KEY, senderId);
		return bundle;
	}

	public class MsgCenterAdapter extends ItemListAdapter<MessageEntity>
	{

		public MsgCenterAdapter(Context context, List<MessageEntity> list)
		{
			super(context, list);
		}

		final FragMsgCenter center = FragMsgCenter.this;

		@Override
		protected View getItemView(int position, View convertView,
				ViewGroup parent, MessageEntity item)
		{
			// Row views are recycled, so every visibility, text and listener set below must be set
			// again on each bind or it keeps the previous message's state.
			if (convertView == null)
			{
				convertView = layoutInflater.inflate(R.layout.item_msg_center_plus, null);
			}

			TextView tvTime = (TextView) getChildView(convertView, R.id.tvTime);
			// msgTime is multiplied by 1000 before formatting, the same seconds-to-milliseconds
			// step FragMsgOfficeEvent uses for java.util.Date.
			tvTime.setText(DateTimeUtils.formatChatTime(FragMsgCenter.this.activity, item.msgTime * 1000L));

			TextView tvTitle = (TextView) getChildView(convertView,
					R.id.tvTitle);
			tvTitle.setText(item.msgTitle);
			TextView tvDate = (TextView) getChildView(convertView, R.id.tvDate);
			tvDate.setText(DateTimeUtils.formatTime(FragMsgCenter.this.activity, item.msgTime * 1000L));

			TextView tvDetail = (TextView) getChildView(convertView,
					R.id.tvDetail);
			tvDetail.setText(item.msgContent);

			final RelativeLayout rlLookUp = (RelativeLayout) getChildView(
					convertView, R.id.rlLookUp);

			final RelativeLayout rlVoice = (RelativeLayout) getChildView(
					convertView, R.id.rlVoiceMsg);

			TextView tvAgree = (TextView) getChildView(convertView,
					R.id.tvAgree);
			// Drops any listener left on a recycled row; nothing in this adapter sets a new one.
			tvAgree.setOnClickListener(null);

			// Rows with no url and a type outside these five get neither button. A "recite" row
			// with an empty url also lands here and shows nothing.
			if (TextUtils.isEmpty(item.msgUrl)
					&& !"greeting_recv".equals(item.msgType)
					&& !"comment".equals(item.msgType)
					&& !"greeting_praise".equals(item.msgType)
					&& !"gmail_notice".equals(item.msgType)
					&& !"download".equals(item.msgType))
			{
				rlLookUp.setVisibility(View.GONE);
				rlVoice.setVisibility(View.GONE);
			}
			else
			{
				// The voice button appears only for recite rows that carry a url; every other row
				// reaching this branch shows look-up instead.
				if ("recite".equals(item.msgType)
						&& !TextUtils.isEmpty(item.msgUrl))
				{
					rlLookUp.setVisibility(View.GONE);
					rlVoice.setVisibility(View.VISIBLE);

					ImageView ivPlay = (ImageView) rlVoice.findViewById(R.id.ivPlayStatus);
					TextView tvLabel = (TextView) rlVoice.findViewById(R.id.tvPlayText);
					// The label and icon follow playingId, so after dispatchPush changes it,
					// notifyDataSetChanged flips the row between stop and play.
					if (playingId == item.msgId)
					{
						tvLabel.setText(R.string.stop_play);
						ivPlay.setImageResource(R.drawable.btn_pause_icon_selector);
					}
					else
					{
						tvLabel.setText(R.string.immediate_play);
						ivPlay.setImageResource(R.drawable.btn_play_icon_selector);
					}
				}
				else
				{
					rlLookUp.setVisibility(View.VISIBLE);
					rlVoice.setVisibility(View.GONE);
				}

				// Both buttons get listeners whichever is visible; both end in dispatchPush, which
				// branches on msgType again.
				rlLookUp.setOnClickListener(new DeleteClickListener(item));
				
				rlVoice.setOnClickListener(new DeleteItemClickListener(item));

			}
			
			// chum_apply forces look-up visible even when the first branch hid it, and replaces
			// its listener so the tap agrees through replyApply instead of going to dispatchPush.
			if ("chum_apply".equals(item.msgType)) {
				rlLookUp.setVisibility(View.VISIBLE);
				rlLookUp.setOnClickListener(new DeleteOnClickListener(item));
			}
			return convertView;
		}
		
		/**
		 * Voice button handler; it only forwards the row to dispatchPush, which plays or pauses
		 * the clip.
		 */
		class DeleteItemClickListener implements OnClickListener{

			final MessageEntity item;
			DeleteItemClickListener(MessageEntity item) {
				this.item = item;
			}
		
			@Override
			public void onClick(View v)
			{
				dispatchPush(item);
			}
			
		}
		
		/**
		 * Always replies with agree set to true; this adapter offers no reject action.
		 */
		class DeleteOnClickListener implements OnClickListener{
			
			final MessageEntity item;
			DeleteOnClickListener(MessageEntity item) {
				this.item = item;
			}
			
			@Override
			public void onClick(View v) {
				replyApply(item,true);
			}
		}
		
		/**
		 * Look-up button handler; like DeleteItemClickListener it forwards the row to
		 * dispatchPush.
		 */
		class DeleteClickListener implements OnClickListener{

			final MessageEntity item;
			
			DeleteClickListener(MessageEntity item)
			{
				this.item = item;
			}
			
			@Override
			public void onClick(View arg0)
			{
				dispatchPush(item);
			}
			
		}

	}

	void replyApply(final MessageEntity item, final boolean agree)
	{
        try {
            // apply_id is read as an int and widened to long. A null msgObj, a missing key or a
            // non-numeric value throws, and the catch shows the toast instead.
            long applyId = item.msgObj.get("apply_id").getAsInt();
            // This callback removes the row once the reply succeeds; on error 2302 it deletes the
            // message instead.
            AsyncCallback respCallback = new RemoveOnErrorCallback(this, item);
            ToyApi.ZoneApi.setZoneVisibility(applyId, agree, item.msgId, respCallback);
		} catch (Exception e) {
            DimenUtils.showToast("数据错误,处理失败");
		}
	}

	private void dispatchPush(MessageEntity item)
	{
		// Cleared first, so only a chum_apply tap leaves pendingItem set afterwards.
		pendingItem = null;
		if (item != null)
		{
			if ("recite".equals(item.msgType)
					&& !TextUtils.isEmpty(item.msgUrl))
			{
				//背一背
				if (playingId == item.msgId)
				{
					// A second tap on the row that is playing pauses it and resets playingId, and
					// the refresh switches that row back to the play label.
					VoicePlayer.pause();
					playingId = -1L;
					adapter.notifyDataSetChanged();
				}
				else
				{
					// Any other recite row fetches its clip, or reuses a cached copy, and plays it
					// through SelectionCallback.
					downloadFile(item.msgUrl, new SelectionCallback(this, item));
				}
			}
			else if ("greeting_recv".equals(item.msgType))
			{
				this.startFragment(FragGreetingReceive.class);
			}
			else if ("greeting_praise".equals(item.msgType))
			{
				this.startFragment(FragGreetingSend.class);
			}
			else if ("gmail_notice".equals(item.msgType))
			{
				// Reads toy_id and the first entry of the toys array and parses that entry as a
				// ToyContact. Any failure, such as a missing key or an empty array, is swallowed,
				// so nothing opens and no toast appears.
				try {
					Class<FragPriTalk> toClz = FragPriTalk.class;
					
					JsonObject json = item.msgObj;
					
					long toyId = json.get("toy_id").getAsLong();
					JsonObject toy = json.get("toys").getAsJsonArray().get(0).getAsJsonObject();
					Gson gsonM = new Gson();
					MsgEntity.ToyContact gmailTasks = gsonM.fromJson(toy.toString(), MsgEntity.ToyContact.class);
					startFragment(toClz, FragPriTalk.buildArguments(gmailTasks, toyId));
				} catch (Exception e) {
				}
			}
			else if ("comment".equals(item.msgType))
			{
				// Unlike the neighbouring branches this is outside a try, so a missing moment_id
				// throws from here.
				long momentId = item.msgObj.get("moment_id").getAsLong();
				final CommentCallback callback = new CommentCallback(this);
				ToyApi.MomentApi.getMoment(momentId, callback);
			}
			else if ("chum_apply".equals(item.msgType))
			{
				try
				{
				    // The PushContent parsed from msgObj has its type, text, id and title
				    // overwritten with the row's own values before it is passed on together with
				    // its targetId.
				    PushContent pushContent = PushContent.fromJson(item.msgObj.toString());
				    pushContent.messageType = "chum_apply";
				    pushContent.msgContent = item.msgContent;
				    pushContent.messageId = item.msgId;
				    pushContent.msgTitle = item.msgTitle;
                    startFragment(FragFriendListFzx.class, FragFriendListFzx.newArguments(pushContent.targetId, pushContent));
				} catch (Exception e) {
                    DimenUtils.showToast("数据错误,处理失败");
				}
				// Set even when parsing failed and no screen opened, so a later ReloadEvent still
				// removes this row.
				pendingItem = item;

			}
			else if ("chum_reply".equals(item.msgType))
			{
			    try
			    {
			        // Parsed the same way as chum_apply, but only toyId is passed on and the
			        // content argument is null.
			        PushContent pushContent = PushContent.fromJson(item.msgObj.toString());
	                pushContent.messageType = "chum_reply";
	                pushContent.msgContent = item.msgContent;
	                pushContent.messageId = item.msgId;
	                pushContent.msgTitle = item.msgTitle;
	                startFragment(FragFriendListFzx.class, FragFriendListFzx.newArguments(pushContent.toyId, null));
				} catch (Exception e) {
	                DimenUtils.showToast("数据错误,处理失败");
				}
			}
			else if ("download".equals(item.msgType))
			{
			    // A current toy id of 0 means no toy, so a toast is shown and no screen opens.
			    if(UserSession.getCurrentToyId() == 0){
	                DimenUtils.showToast("亲，找不到玩具哦~");
	                return;
			    }
				startFragment(FragMyDownloaded.class,
						FragMyDownloaded.newArguments(true, 1));
			}
		}
	}


	/**
	 * 下载文件
	 */
	public void downloadFile(String url, final VoicePlayer.PlayCallback playCallback)
	{
		// The local name is everything after the last '/'; "x/y/clip.amr" gives "clip.amr", and a
		// url with no '/' gives lastIndexOf -1, so the whole string is used.
		String fileName = url.substring(url.lastIndexOf('/') + 1);
		String downdir = StorageUtil.getDownloadDir();
		String filePath = downdir + File.separator + fileName;

		// A copy already in the download directory plays directly, with no network request.
		if (FileUploader.fileExists(filePath))
		{
			VoicePlayer.playLocal(filePath, playCallback);
		}
		else
		{
			// CR and LF are removed before the check; a url that still fails URLUtil.isValidUrl is
			// only logged, and playCallback is never called.
			url = url.replace("\r", "");
			url = url.replace("\n", "");

			if (!URLUtil.isValidUrl(url.trim()))
			{
				Log.d("mail", "downmail fail,error url");
				return;
			}

			// MailDownloadCallback receives the target path and the play callback.
			FileUploader.downloadFile(url, new MailDownloadCallback(this, filePath, playCallback));
		}
	}

}
