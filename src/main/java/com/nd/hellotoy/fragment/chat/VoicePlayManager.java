/*
 * Process-wide singleton holding chat voice state: the current message list, the playing position,
 * the selection used to collect voices, and cached avatar URLs. The first getInstance call runs
 * init once, which sets up the audio recorder, reads the user id and server time, and registers a
 * push listener on EventBus; unregister undoes only that registration. Playback resolves a
 * message's file path, downloads the file through MailManager when it is missing, marks unread
 * items read and plays through VoicePlayer. The selection methods feed sendSelected, which
 * converts the items to MsgEntity.MailDetail and creates an inbox group.
 */
package com.nd.hellotoy.fragment.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cy.recorder.audio.AudioRecorder;
import com.cy.recorder.audio.encode.Mp3Encoder;
import com.cy.recorder.audio.source.NarrowbandSource;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.hellotoy.bs.process.MailManager;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.push.webSocket.PushInfoEventType;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.utils.binding.StorageUtil;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class VoicePlayManager {

	/**
	 * Ids for popup menu entries; FragVoiceCollect builds its menu with MENU_ITEM_MODIFY and
	 * MENU_ITEM_DELETE.
	 */
	public static final int MENU_ITEM_EDIT = 1024;
	public static final int MENU_ITEM_DELETE_BASE = 1025;
	public static final int MENU_ITEM_DELETE = 1026;
	public static final int MENU_ITEM_MODIFY = 1027;

	/**
	 * The flag is static, so init runs only once per process; later calls, even with another
	 * context, are ignored.
	 */
	private static boolean initialized = false;
	private static VoicePlayManager instance = null;

	// 上下文
	private Context context;

	// 自己的用户ID与服务器时间
	private long selfUserId = 0;
	/**
	 * selfUserId decides which side a bubble animation faces and which messages count as someone
	 * else's. lastTimeBase is refreshed before each fetch request.
	 */
	private long lastTimeBase = 0;

	private AnimationDrawable voiceAnimation;
	private ArrayList<MailItem> mailItems = new ArrayList<MailItem>(); // 列表数据
	private int playingIndex = -1; // 播放中的列表位置，无播放为-1

	/**
	 * iconCache holds only non-empty URLs keyed by user or toy id. iconLoading marks ids with a
	 * server request in flight, so getIcon does not send a second request.
	 */
	HashMap<Long, String> iconCache = new HashMap<Long, String>(); // 玩具、用户头像缓存
	HashMap<Long, Boolean> iconLoading = new HashMap<Long, Boolean>(); // 头像请求中

	// 收藏模式标识
	private boolean selectMode = false;

	// 选中的语音
	private ArrayList<MailItem> selectedItems = new ArrayList<MailItem>();

	// 异步任务回调
	private MailLoadListener mailLoadListener = null;

	/**
	 * Registered on EventBus in init and removed in unregister; both calls use this same instance.
	 */
	BusEventListener.MainThreadListener<PushInfoEventType.DeviceStateEvent> pushListener = new ChatHelper$6(this);

	/** 
	 * 单例初始化 
	 */
	private VoicePlayManager() {
		// Always initialized with the application context from ResourceUtils.
		init(ResourceUtils.getContext());
	}
	
	/**
	 * Lazily creates the single instance; the second null check inside the lock stops two threads
	 * that both saw null from each creating one.
	 */
	public static VoicePlayManager getInstance() {
		if (instance == null) {
			synchronized (VoicePlayManager.class) {
				if (instance == null) {
					instance = new VoicePlayManager();
				}
			}
		}
		return instance;
	}

	/** 
	 * 初始化组件数据 
	 */
	public void init(Context context) {
		if (!initialized) {
			initialized = true;
			this.context = context;
			// Recording uses a narrowband source with MP3 encoding.
			AudioRecorder.getInstance(this.context).setComponents(new NarrowbandSource(), new Mp3Encoder());
			selfUserId = UserSession.getUserId();
			lastTimeBase = UserSession.getServerTime();
			EventBus.getDefault().register(pushListener);
		}
	}

	/** 
	 * 设定列表数据 
	 */
	public void setMailItems(ArrayList<MailItem> mailItems) {
		// Keeps the caller's list object itself, so playVoiceAt and findNextUnread see any later
		// changes the caller makes to it.
		this.mailItems = mailItems;
	}

	/** 
	 * 注销推送 
	 */
	public void unregister() {
		EventBus.getDefault().unregister(pushListener);
	}

	/** 
	 * 更新服务器时间 
	 */
	public void refreshTimeBase() {
		// Also re-reads the user id, so a change of user is picked up after this call.
		selfUserId = UserSession.getUserId();
		lastTimeBase = UserSession.getServerTime();
	}

	/** 
	 * 获取自己的用户ID 
	 */
	public long getSelfId() {
		return selfUserId;
	}

	/** 
	 * 获取服务器时间戳 
	 */
	public long getTimeBase() {
		return lastTimeBase;
	}

	/** 
	 * 获取正在播放的语音的位置 
	 */
	public int getPlayingIndex() {
		return playingIndex;
	}

	/** 
	 * 语音是否正在播放 
	 */
	public boolean isVoicePlaying() {
		return VoicePlayer.isPlaying();
	}

	/** 
	 * 停止播放语音 
	 */
	public void stopVoice() {
		VoicePlayer.stop();
	}

	/** 
	 * 设定语音播放的位置 
	 */
	public void setPlayingIndex(int index) {
		playingIndex = index;
	}

	/** 
	 * 是否为选择模式 
	 */
	public boolean isSelectMode() {
		return selectMode;
	}

	/** 
	 * 设定选择模式 
	 */
	public void setSelectMode(boolean selectMode) {
		// Leaving select mode clears the selection; entering it keeps any earlier selection.
		this.selectMode = selectMode;
		if (!selectMode) {
			selectedItems.clear();
		}
	}

	/** 
	 * 获取指定语音气泡宽度 
	 * 
	 * @param duration 语音时长
	 */
	public int getVoiceBubbleWidth(int duration) {
		// Width grows linearly with duration and is capped, in pixels truncated to int. With a
		// step of 5, a minimum of 60 and a maximum of 200, a duration of 10 gives 60 + 50 = 110,
		// while 40 would give 260 and is capped at 200.
		int width = (int)context.getResources().getDimension(R.dimen.talk_voice_content_width_step);
		int minWidth = (int)context.getResources().getDimension(R.dimen.talk_voice_content_min_width);
		int maxWidth = (int)context.getResources().getDimension(R.dimen.talk_voice_content_max_width);
		width = minWidth + (width * duration);
		return width < maxWidth ? width : maxWidth;
	}

	/** 
	 * 开启语音动画 
	 * 
	 * @param recIcon   动画视图
	 * @param senderId  语音发送人ID
	 */
	public void showVoiceAnimation(ImageView recIcon, long senderId) {
		if (recIcon != null) {
			// The sender's side picks the right- or left-facing drawable. It is cast to
			// AnimationDrawable, so both resources must be animation drawables or the cast throws.
			if (senderId == selfUserId) {
				recIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.talk_voice_right));
			} else {
				recIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.talk_voice_left));
			}

			voiceAnimation = (AnimationDrawable) recIcon.getDrawable();
			if (voiceAnimation != null) {
				// Stopping before starting makes an already running animation restart from its
				// first frame.
				voiceAnimation.stop();
				voiceAnimation.start();
			}
		}
	}

	/** 
	 * 结束语音动画 
	 * 
	 * @param recIcon   动画视图
	 * @param senderId  语音发送人ID
	 */
	public void stopVoiceAnimation(ImageView recIcon, long senderId) {
		if (recIcon != null) {
			if (recIcon != null) {
				// Replaces the animated drawable with the static voice icon for the sender's side.
				recIcon.clearAnimation();
				if (senderId == selfUserId) {
					recIcon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.voice_right));
				} else {
					recIcon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.voice_left));
				}
			}
		}
	}

	/** 
	 * 获取用户或玩具头像地址 
	 * 
	 * @param senderId 请求人ID
	 * @param type     请求类型，0为用户，其他为玩具
	 * @param callback 请求回调
	 */
	public String getIcon(long senderId, int type, ResultAdapter<String> callback) {
		// Returns a cached or contact-list URL at once. Otherwise it returns an empty string and,
		// when a callback is given, the URL is fetched and delivered to that callback later. Id 0
		// always gives an empty string.
		String iconUrl = "";
		if (senderId == 0) {
			return iconUrl;
		}
		
		// 从缓存获取
		if (iconCache.containsKey(senderId)) {
			iconUrl = iconCache.get(senderId);
			return iconUrl;
		}
		
		// 重复请求过滤
		if (iconLoading.containsKey(senderId)) {
			// While a request is pending, later callers get an empty string and no second fetch is
			// made, so only the first caller's callback receives the result.
			if (iconLoading.get(senderId)) {
				return iconUrl;
			}
		}
		
		// 从联系人获取
		if (type == 0) {
			MsgEntity.User user = UserSession.getUserById(senderId);
			// A known contact returns its icon at once, even when it is empty, without a server
			// request; only a non-empty icon is cached.
			if (user != null) {
				if (!TextUtils.isEmpty(user.icon)) {
					iconCache.put(senderId, user.icon);
				}
				return user.icon;
			}
		} else {
			MsgEntity.Toy toy = UserSession.getToyById(senderId);
			if (toy != null) {
				if (!TextUtils.isEmpty(toy.icon)) {
					iconCache.put(senderId, toy.icon);
				}
				return toy.icon;
			}
		}
		
		// 服务器请求头像
		if (callback != null) {
			// Without a callback nothing is fetched and the id is not marked as loading.
			iconLoading.put(senderId, true);
			fetchIcon(senderId, type, callback);
		}
		
		return iconUrl;
	}
	
	/** 
	 * 从服务器获取头像地址 
	 * 
	 * @param senderId 请求人ID
	 * @param type     请求类型，0为用户，其他为玩具
	 * @param callback 请求回调
	 */
	private void fetchIcon(long senderId, int type, ResultAdapter<String> callback) {
		// Type 0 asks the user API and any other type asks the toy API; each callback is given
		// senderId and the caller's callback.
		if (type == 0) {
			// 用户头像
			ToyApi.UserApi.getUser(senderId, new UserIconCallback(this, senderId, callback));
		} else {
			// 玩具头像
			ToyApi.ItemApi.getToy(senderId, new IconCallback(this, senderId, callback));
		}
	}

	/** 
	 * 获取语音信息 
	 * 
	 * @param cache  是否查询本地数据
	 * @param mailId 语音ID
	 * @param key    本地文件路径
	 * @param type   语音类型
	 * @param callback 获取回调
	 */
	public void fetchMailWithType(boolean cache, long mailId, String key,
			int type, ResultAdapter<MailItem> callback) {
		// Refreshes the time base from the session so the request carries the current server time;
		// SaveMailAdapter relays the result to callback.
		lastTimeBase = UserSession.getServerTime();
		MailManager.getInstance().sendVoiceMail(cache, mailId, lastTimeBase,
				type, key, new SaveMailAdapter(this, callback));
	}

	/** 
	 * 获取语音信息
	 * 
	 * @param cache  是否查询本地数据
	 * @param mailId 语音ID
	 * @param key    本地文件路径
	 * @param callback 获取回调
	 */
	public void fetchMail(boolean cache, long mailId, String key, ResultAdapter<MailItem> callback) {
		// Sends through MailManager.sendImageMail with the refreshed time base; SaveMailAdapterTwo
		// relays the result to callback.
		lastTimeBase = UserSession.getServerTime();
		MailManager.getInstance().sendImageMail(cache, mailId, lastTimeBase, key, 
				new SaveMailAdapterTwo(this, callback));
	}
	
	/** 
	 * 获取语音信息
	 * 
	 * @param cache  是否查询本地数据
	 * @param mailId 语音ID
	 * @param key    本地文件路径
	 * @param callback 获取回调
	 */
	public void fetchMailByIds(boolean cache, long mailId, String key,
			ResultAdapter<MailItem> callback) {
		// Sends through MailManager.sendTextMail with the refreshed time base;
		// SaveMailAdapterThree relays the result to callback.
		lastTimeBase = UserSession.getServerTime();
		MailManager.getInstance().sendTextMail(cache, mailId, lastTimeBase, key,
				new SaveMailAdapterThree(this, callback));
	}

	/** 
	 * 获取消息数据列表 
	 * 
	 * @param page  请求页
	 * @param listener 請求回调
	 */
	public void loadMailList(int page, MailLoadListener listener) {
		// The listener goes into a field rather than into the task, so each finishing task
		// delivers its result to whichever listener was set by the latest call.
		mailLoadListener = listener;
		new LoadMailTask().execute(page);
	}
	
	/** 
	 * 播放指定列表位置语音 
	 * 
	 * @param position  语音在列表中的位置
	 * @param listener 播放回调
	 */
	public void playVoiceAt(int position, VoiceItemListener listener) {
		// 列表中没有要播的语音，返回
		final MailItem mailItem = mailItems.get(position);
		// position must lie within mailItems, because get throws for an out-of-range index before
		// this check.
		if (mailItem == null) {
			return;
		}

		// self ends up true when the sender is not selfUserId. In that case the file is looked up
		// in the voice directory and an unread item is marked read; otherwise the item's stored
		// local path is used.
		boolean self = false;
		if (selfUserId == mailItem.getSenderId()) {
			self = false;
		} else {
			self = true;
		}
		
		final VoicePlaybackCallback callback = new VoicePlaybackCallback(this,
				self, mailItem, listener, position);

		// 语音地址
		String url = mailItem.getUrl();
		// An empty URL plays nothing, and the listener is never called.
		if (!TextUtils.isEmpty(url)) {
			// The file name is the part after the last slash, so a/b/c.mp3 gives c.mp3; a URL
			// without a slash is used whole.
			String fileName = url.substring(url.lastIndexOf('/') + 1);
			String fullPath;
			if (self) {
				// 来自他人的语音
				fullPath = StorageUtil.getVoiceDir() + File.separator + fileName;
			} else {
				// 自己的语音
				fullPath = mailItem.getLocalUrl();
			}

			// A missing file is downloaded first, and PlayAfterCacheCallback continues with the
			// same playback callback; an existing file plays at once.
			if (!FileUploader.fileExists(fullPath)) {
				// 本地文件不存在，缓存到本地
				MailManager.getInstance().cacheMailUrl(mailItem,
						new PlayAfterCacheCallback(this, mailItem, callback));
			} else {
				// Stores the resolved path on the item so later code knows where the file is.
				mailItem.setLocalUrl(fullPath);
				// 未读的语音，播放后标记为已读
				if (self && mailItem.getRead() == 0) {
					mailItem.setRead(1);
					MailManager.updateMailRead(mailItem);
				}
				VoicePlayer.playLocal(fullPath, callback);
			}

		}

	}
	
	/** 
	 * 播放指定列表位置语音，是否播放到扬声器 
	 * 
	 * @param position  语音在列表中的位置
	 * @param speaker   是否使用扬声器播放
	 * @param listener 播放回调
	 */
	public void playVoiceAtSpeaker(int position, boolean speaker, 
			VoiceItemListener listener) {
		// The route is switched before playback starts, so it applies to this clip.
		setAudioRoute(speaker);
		playVoiceAt(position, listener);
	}

	/** 
	 * 播放消息列表中的语音 
	 * 
	 * @param mailItem  语音数据
	 * @param listener 播放回调
	 */
	public void playVoiceItem(MailItem mailItem, VoiceItemListener listener) {
		if (mailItem == null) {
			return;
		}
		
		// Unlike playVoiceAt, this always looks in the voice directory, marks any unread item read
		// whoever sent it, and builds its callback without a list position.
		final VoiceItemPlayCallback callback = new VoiceItemPlayCallback(
				this, listener);
		
		String url = mailItem.getUrl();
		// Without a URL there is nothing to play, as in playVoiceAt.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		String fileName = url.substring(url.lastIndexOf('/') + 1);
		String fullPath = StorageUtil.getVoiceDir() + File.separator + fileName;

		if (!FileUploader.fileExists(fullPath)) {
			// 不存在，从网络下载
			MailManager.getInstance().cacheMailUrl(mailItem,
					new MailDownloadListener(this, mailItem, callback));
		} else {
			// 存在，直接播放本地语音
			if (mailItem.getRead() == 0) {
				mailItem.setRead(1);
				MailManager.updateMailRead(mailItem);
			}
			VoicePlayer.playLocal(fullPath, callback);
		}
	}
	
	/** 
	 * 发送选中的语音信息 
	 * 
	 * @param comment  点评信息
	 * @param callback 回调接口
	 */
	public void sendSelected(String comment, VoiceSendCallback callback) {
		// With nothing selected the callback gets 0 at once and no request is sent; a null
		// callback is tolerated on that path.
		if (selectedItems.size() == 0) {
			if (callback != null) {
				callback.onSendResult(0L);
			}
		} else {
			// The selection is kept after sending; setSelectMode(false) or clearSelected empties
			// it.
			ToyApi.InboxApi.createInboxGroup(comment, toMsgEntities(selectedItems),
					new ResultCallback(this, callback));
		}
	}

	/** 
	 * 设定音频播放路由 
	 * 
	 * @param speakerOn  true为扬声器，false为听筒
	 */
	public void setAudioRoute(boolean speakerOn) {
		AudioManager am = (AudioManager)ResourceUtils.getContext().getSystemService(Context.AUDIO_SERVICE);
		
		// Speaker output uses MODE_NORMAL. Earpiece output switches to MODE_IN_COMMUNICATION, sets
		// music volume to its maximum with flag 0 so no volume UI is shown, then turns the
		// speakerphone off.
		if (speakerOn) {
			am.setMode(AudioManager.MODE_NORMAL);
			am.setSpeakerphoneOn(true);
		} else {
			am.setMode(AudioManager.MODE_IN_COMMUNICATION);
			int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			am.getStreamVolume(AudioManager.STREAM_MUSIC);
			am.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
			am.setSpeakerphoneOn(false);
		}
	}

	/** 
	 * 判断消息数据是否在选中列表中 
	 * 
	 * @param mailItem  消息数据
	 */
	public boolean isSelected(MailItem mailItem) {
		if (selectedItems == null) {
			return false;
		} else {
			return selectedItems.contains(mailItem);
		}
	}

	/** 
	 * 添加消息数据到选中列表 
	 * 
	 * @param mailItem  消息数据
	 */
	public void addSelected(MailItem mailItem) {
		// There is no duplicate check, and removeSelected drops only one occurrence, so an item
		// added twice needs two removals.
		selectedItems.add(mailItem);
	}

	/** 
	 * 从选中列表中去掉指定消息数据 
	 * 
	 * @param mailItem  消息数据
	 */
	public void removeSelected(MailItem mailItem) {
		selectedItems.remove(mailItem);
	}

	/** 
	 * 清空选中列表 
	 */
	public void clearSelected() {
		selectedItems.clear();
	}

	/** 
	 * 判断是否有被选中的语音 
	 */
	public boolean hasSelected() {
		int count = selectedItems.size();
		return (count != 0);
	}
	
	/**
	 * Set only when findNextUnread finds a match; it keeps its old value when the search returns
	 * null.
	 */
	int nextUnreadIndex = 0;
	
	/** 
	 * 查找指定位置之后紧邻的他人未读语音，并记录其位置 
	 */
	MailItem findNextUnread(int index) {
		// Scans forward from index + 1, skipping nulls and the user's own messages, and stops at
		// the first message from someone else, returning it only if it is unread. For example, own
		// at index + 1 and unread other at index + 2 returns index + 2; a read other at index + 1
		// ends the search with null even if an unread one follows.
		int count = mailItems.size();
		for (int i = index + 1; i < count; i++) {
			MailItem item = mailItems.get(i);
			if (item == null) {
				continue;
			}
			
			if (item.getSenderId() == selfUserId) {
				continue;
			}
			
			if (item.getRead() == 0) {
				nextUnreadIndex = i;
				return item;
			}
			
			break;
		}
		return null;
	}
	
	/** 
	 * 将语音数据转化为接口需要的消息数据 
	 * 
	 * @param items  语音数据列表
	 */
	public ArrayList<MsgEntity.MailDetail> toMsgEntities(ArrayList<MailItem> items) {
		// Null or empty input gives null rather than an empty list, so callers must check for
		// null; sendSelected only calls this with a non-empty selection.
		if (items == null) {
			return null;
		}

		int count = items.size();
		if (count == 0) {
			return null;
		}

		ArrayList<MsgEntity.MailDetail> mails = new ArrayList<MsgEntity.MailDetail>();
		MsgEntity.MailDetail detail = null;
		MailItem item = null;
		for (int i = 0; i < count; i++) {
			item = items.get(i);
			detail = new MsgEntity.MailDetail();
			// Copies only the fields the API takes; the read state and local path are not sent.
			detail.mailId = item.getMailId();
			detail.sendId = item.getSenderId();
			detail.receiveId = item.getReceiverId();
			detail.sendType = item.getSenderType();
			detail.sendTime = item.getSendTime();
			detail.duration = item.getDuration();
			detail.url = item.getUrl();
			
			mails.add(detail);
		}

		return mails;
	}

	/** 
	 * 将网络消息数据转化为界面需要的消息数据 
	 * 
	 * @param mails  网络获取的消息列表
	 */
	public ArrayList<MailItem> toMailItems(
			ArrayList<MsgEntity.MailDetail> mails) {
		// Null or empty input gives null here too, not an empty list.
		if (mails == null) {
			return null;
		}

		int count = mails.size();
		if (count == 0) {
			return null;
		}

		ArrayList<MailItem> items = new ArrayList<MailItem>();
		MsgEntity.MailDetail mail = null;
		MailItem item = null;

		for (int i = 0; i < count; i++) {
			mail = mails.get(i);
			item = new MailItem(mail);

			// 从服务器获取的语音都标记为已读
			item.setRead(1);
			items.add(item);
		}

		return items;
	}
	
	/** 
	 * 异步加载本地历史语音数据
	 */
	private class LoadMailTask extends AsyncTask<Integer, String, HashMap<Integer, ArrayList<MailItem>>> {

		/**
		 * Runs the page query off the main thread; onPostExecute then hands the map to the
		 * listener on the main thread.
		 */
		@Override
		protected HashMap<Integer, ArrayList<MailItem>> doInBackground(
				Integer... params) {
			HashMap<Integer, ArrayList<MailItem>> mailList = loadMailMap(params);
			return mailList;
		}

		@Override
		protected void onPostExecute(
				HashMap<Integer, ArrayList<MailItem>> result) {
			deliverMails(result);
		}
		
		protected HashMap<Integer, ArrayList<MailItem>> loadMailMap(Integer... params) {
			// Only the first parameter is used, as the page number.
			return MailManager.getInstance().queryMailPage(params[0]);
		}

		protected void deliverMails(
				HashMap<Integer, ArrayList<MailItem>> mailMap) {
			// The field is read when the task ends, and a null listener drops the result.
			if (mailLoadListener != null) {
				mailLoadListener.onMailsLoaded(mailMap);
			}
		}
	}

	/** 
	 * 按照时间排序接口
	 */
	@SuppressWarnings("rawtypes")
	public static class MailTimeComparator implements Comparator {  

		/** 
		 * 排序方法重载 
		 */
		@Override
		public int compare(Object o1, Object o2) {  
			MailItem i1 = (MailItem) o1;  
			MailItem i2 = (MailItem) o2; 
	        // Both arguments are cast, so sorting a list with any non-MailItem element throws
	        // ClassCastException.
	        return compareItems(i1, i2);  
	    }
		
		/** 
		 * 排序方法实现 
		 */
		public int compareItems(MailItem item1, MailItem item2) {
			// 根据发送时间排序
			long interval = item1.getSendTime() - item2.getSendTime();  
			int result = 0;
			// Orders ascending by send time, then by mail id. Times 100 and 200 give -1, and equal
			// times with ids 7 and 5 give 1. Mapping the sign to -1 or 1, rather than casting the
			// long difference to int, keeps the sign for large gaps.
			if (interval != 0) {
				// 发送时间不同
				result = interval > 0 ? 1 : -1;
			} else {
				// 发送时间相同
				result = item1.getMailId() > item2.getMailId() ? 1
						: (item1.getMailId() < item2.getMailId() ? -1 : 0);
			}
			return result;
		}
	}

	/** 
	 * 异步获取语音接口  
	 */
	public interface MailLoadListener {
		void onMailsLoaded(HashMap<Integer, ArrayList<MailItem>> mailMap);
	}

	/** 
	 * 列表语音播放回调接口  
	 */
	public interface VoiceItemListener {
		void onPlayStart(int position);
		void onPlayFinish(int position);
	}

	/** 
	 * 发送选中语音回调接口  
	 */
	public interface VoiceSendCallback {
		/**
		 * sendSelected reports 0 here when nothing was selected.
		 */
		void onSendResult(long sendId);

		void onSendState(int state);
	}
	
}
