/*
 * Routes a push payload by its JSON type field. Each known type may post an EventBus event or
 * refresh a fragment, and several of them set notification text with AtyMain as the activity to
 * open. At the end a status bar notification appears only when showNotification is still true, the
 * text is non-empty and the source differs from both skip values. showNotification builds a
 * PendingIntent that opens the activity when no activity is resumed, or broadcasts to
 * NotifyMgr.NotifyReceiver otherwise. reportPushResult sends the delivery status back through
 * ToyApi.
 */
package com.nd.hellotoy.push.webSocket;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.bs.process.NotifyMgr;
import com.nd.hellotoy.fragment.FragGroupChat;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.hellotoy.fragment.chat.FragChatMain;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:推送消息处理类，处理厂商推送和自有推送
 */
public class PushMessageHandler {

	public static final String TAG = "PushMsgProcess";
	public static final int DEFAULT_FLAG = 0;

	/**
	 * @Description:上报消息是否推送成功的状态
	 */
	public static void reportPushResult(String extra, String status) {

		// Passes extra and status to ToyApi.UserApi.resetPassword with a null callback, so the
		// outcome is not delivered here.
		ToyApi.UserApi.resetPassword(extra, status, null);
	}

	/**
	 * @Description:解析推送消息，分发对应事件，并按需向状态栏发送通知
	 * @param extras 推送的json内容
	 * @param skipSource 消息来源，来自厂商通道时不再弹出通知
	 */
	public static void handlePushMessage(String extras, int skipSource) {
		// Starts true; the mail, text and image branch turns it off while FragChatMain is the top
		// fragment, and a parsed apply turns it off while an activity is resumed.
		boolean showNotification = true;

		String strNoticeCommand = "";
		Class<? extends BaseFragmentActivity> targetClass = null;

		Log.i(TAG, "extras=" + extras);

		// Stays null when extras is not valid JSON. The apply, toy_electricity and disconnect
		// branches read it, but type then stays empty, so none of them is reached.
		org.json.JSONObject jsonExt = null;
		String type = "";
		try {
			jsonExt = new JSONObject(extras);
			type = jsonExt.optString("type");
			jsonExt.optString("id");

			int msgFrom = jsonExt.optInt("msg_from", -1);
			// A msg_from of 0, 1, 431 or 432 reloads FragGroupChat. A missing msg_from reads as -1
			// and does nothing. This check runs for every type.
			switch (msgFrom) {
			case 0:
			case 1:
			case 431:
			case 432:
				// 刷新推送消息
				FragGroupChat.postReload();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if ("bind".equals(type)) {

			strNoticeCommand = ResourceUtils.getString(R.string.BindSuccess);
			targetClass = AtyMain.class;
		} else if ("error".equals(type)) {

			strNoticeCommand = ResourceUtils.getString(R.string.ToyBindFailure);
			targetClass = AtyMain.class;
		} else if ("mail".equals(type) || "text".equals(type)
				|| "image".equals(type)) {

			// 带图片文字的消息
			strNoticeCommand = ResourceUtils.getString(R.string.receive_new_msg);
			targetClass = AtyMain.class;
			showNotification = !ActivityStack.getInstance().isTopFragment(
					FragChatMain.class);
			MsgEntity.Messages.MailMessage mailMessage = MsgEntity.Messages.MailMessage
					.fromJson(extras);
			// Plain mail keeps the mailType parsed from the JSON; text sets 1 and image sets 2
			// before the event is posted.
			if ("text".equals(type)) {
				mailMessage.mail.mailType = 1;
			} else if ("image".equals(type)) {
				mailMessage.mail.mailType = 2;
			}
			EventBus.getDefault().post(
					new PushInfoEventType.DeviceStateEvent(mailMessage));
		} else if ("enter".equals(type)) {

			strNoticeCommand = ResourceUtils.getString(R.string.add_group_success);
			targetClass = AtyMain.class;
			// 群通知新成员进入
			MsgEntity.Messages.GroupMemberNoticeResult enterOrQuitResult = MsgEntity.Messages.GroupMemberNotice
					.parseGroupNotice(extras);
			if (enterOrQuitResult != null) {
				EventBus.getDefault().post(enterOrQuitResult);
			}
		} else if ("quit".equals(type)) {

			strNoticeCommand = ResourceUtils.getString(R.string.quit_group_success);
			targetClass = AtyMain.class;
			// 群通知成员离开
			MsgEntity.Messages.GroupMemberResult quitResult = MsgEntity.Messages.GroupMemberMessage
					.parseGroupMember(extras);
			if (quitResult != null) {
				EventBus.getDefault().post(quitResult);
			}
		} else if ("apply".equals(type)) {

			// The default apply text is replaced by applyInfo.content only when the apply field
			// parses. A missing field is caught and leaves the default text, with the notification
			// still allowed.
			strNoticeCommand = ResourceUtils.getString(R.string.apply_add_group);
			// 添加群通知
			String applyStr = "";
			try {
				applyStr = jsonExt.getString("apply");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!StringUtils.isEmpty(applyStr)) {
				MsgEntity.ApplyInfo applyInfo = MsgEntity.ApplyInfo
						.fromJson(applyStr);
				if (applyInfo != null) {
					strNoticeCommand = applyInfo.content;
					showNotification = !ActivityStack.getInstance()
							.hasResumedActivity();
					MsgEntity.Messages.ApplyMessage applyMessage = new MsgEntity.Messages.ApplyMessage();
					applyMessage.type = "apply";
					applyMessage.apply = applyInfo;
					EventBus.getDefault().post(
							(PushInfoEventType.PushEvent
									.ofApplyJoin(applyMessage)));
				}
			}
			targetClass = AtyMain.class;
		} else if ("wifi".equals(type)) {

			// 配置wifi
			EventBus.getDefault().post(PushInfoEventType.PushEvent.ofConfigWifi());
		} else if ("contact_invite".equals(type)) {

			strNoticeCommand = ResourceUtils.getString(R.string.toy_add_private_req);
			targetClass = AtyMain.class;
		} else if ("contact_ok".equals(type)) {

			strNoticeCommand = ResourceUtils.getString(R.string.add_private_toy_success);
			targetClass = AtyMain.class;
		} else if ("toy_electricity".equals(type)) {

			// 电量改变
			int electricity = 0;
			targetClass = AtyMain.class;
			long toyId = UserSession.getCurrentToyId();

			try {
				electricity = jsonExt.optInt("electricity", 0);
				toyId = jsonExt.optLong("toy_id", 0L);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A missing electricity reads as 0 and counts as low. Levels 0 to 10 give the
			// low-battery text, exactly 100 gives the full text, and anything else, including a
			// negative value, gives no notification; 10 notifies but 11 does not. The level is
			// posted to FragToy in every case.
			if (electricity <= 10 && electricity >= 0) {
				// 电量小于10%
				strNoticeCommand = ResourceUtils.getString(R.string.toy_low_electric);
			} else if (electricity == 100) {
				// 充满电
				strNoticeCommand = ResourceUtils.getString(R.string.toy_full_electric);
			} else {
				strNoticeCommand = "";
			}

			// posting电量的变化
			FragToy.postModeChangeEvent(toyId, electricity);

		} else if ("disconnect".equals(type)) {

			// 底层websocket推送过来的被踢除登录
			String subType = "";
			// Only a Subtype of doubleLogin posts AtyMain.TipEvent; any other or missing subtype
			// still gets the same notification text.
			try {
				subType = jsonExt.getString("Subtype");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			strNoticeCommand = ResourceUtils.getString(R.string.you_accout_login_in_other_place);
			if ("doubleLogin".equals(subType)) {
				EventBus.getDefault().post(
						new AtyMain.TipEvent(strNoticeCommand));
			}
			targetClass = AtyMain.class;
		} else if ("toy_data".equals(type)) {

			// 透传消息
			MsgEntity.Messages.ToyDataMessage toyDataMessage = (MsgEntity.Messages.ToyDataMessage) MsgEntity.Messages.ToyDataMessage
					.fromJson(extras);
			if (toyDataMessage != null) {
				FragToy.postPushInfoEvent(new PushInfoEventType.ToyStateEvent(
						toyDataMessage));
			}
		} else if ("greeting_recv".equals(type)) {

			// 接收打招呼
			strNoticeCommand = ResourceUtils.getString(R.string.receive_greeting);
			targetClass = AtyMain.class;
		} else if ("greeting_praise".equals(type)) {

			// 点赞通知
			strNoticeCommand = ResourceUtils.getString(R.string.greeting_be_liked);
			targetClass = AtyMain.class;
		} else if ("chum_apply".equals(type) || "chum_reply".equals(type)
				|| "chum_quit".equals(type)) {
			EventBus.getDefault().post(
					(PushInfoEventType.PushContent.fromJson(extras)));
		} else if ("download".equals(type)) {

			EventBus.getDefault().post(
					(PushInfoEventType.MediaInfo.fromJson(extras)));
		} else if ("theme".equals(type)) {
			// 主题
			EventBus.getDefault().post(
					(PushInfoEventType.ThemeInfo.parse(extras)));
		} else {
			// Unknown types set no text, so no notification follows.
			Log.d(TAG, "onReceive - extras not contain key");
		}

		if (showNotification) {
			if (!"".equals(strNoticeCommand)) {
				// For example, with the values 1 and 2, a skipSource of 0 shows a notification and
				// a skipSource of 2 does not.
				if (skipSource != skipSourceFirst
						&& skipSource != skipSourceSecond) {// 不通过厂商通知弹出
					showNotification(type, targetClass, strNoticeCommand);
				}
			}
		}
	}

	// 已由厂商通道弹出通知的消息来源
	public static int skipSourceFirst;
	/**
	 * Both are set once when the class loads, from AppConfig's channel check: 2 and 3 when it is
	 * true, otherwise 1 and 2. They are public and not final, so other code can change them.
	 */
	public static int skipSourceSecond;
	static {
		if (AppConfig.isHuaweiChannel()) {
			skipSourceFirst = 2;
			skipSourceSecond = 3;
		} else {
			skipSourceFirst = 1;
			skipSourceSecond = 2;
		}
	}

	/**
	 * @Description:向状态栏通知栏发送一条命令
	 * @param @param targetClass 该命令发送出去后，收到命令后响应通知的类名
	 * @param @param strNoticeCommand 通知内容
	 * @return void 返回类型
	 */
	public static void showNotification(String type,
			Class<? extends BaseFragmentActivity> targetClass,
			String strNoticeCommand) {
		NotificationManager nm;
		nm = (NotificationManager) ResourceUtils
				.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

		PendingIntent pi;
		// With no resumed activity the notification opens targetClass directly in a new task and
		// clears the activities above it. Otherwise it sends a broadcast to
		// NotifyMgr.NotifyReceiver carrying the same NotifyMsg.
		if (!ActivityStack.getInstance().hasResumedActivity()) {
			// 应用在后台时
			Intent intent = new Intent();
			intent.setClass(
					ResourceUtils.getContext(),
					targetClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// 发送intent 使用pi
			intent.putExtra(
					"intent_notify_msg",
					buildNotifyMsg(type, targetClass, strNoticeCommand));
			// R.string.app_name serves as the request code, and FLAG_UPDATE_CURRENT lets a later
			// notification overwrite the extras of the earlier PendingIntent.
			pi = PendingIntent.getActivity(ResourceUtils.getContext(),
					R.string.app_name, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			// 应用在前台时
			Intent i = new Intent(ResourceUtils.getContext(),
					NotifyMgr.NotifyReceiver.class);
			i.putExtra(
					"intent_notify_msg",
					buildNotifyMsg(type, targetClass, strNoticeCommand));
			pi = PendingIntent.getBroadcast(ResourceUtils.getContext(),
					R.string.app_name, i, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		// Sets the notice title and the message through setLatestEventInfo, and plays the default
		// sound.
		Notification notification = new Notification(R.drawable.app_icon,
				strNoticeCommand, System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL; // 点击后自动清除状态栏该通知
		notification.setLatestEventInfo(ResourceUtils.getContext(),
				ResourceUtils.getString(R.string.notice), strNoticeCommand, pi);
		notification.defaults = Notification.DEFAULT_SOUND;

		// The fixed id means each new notification replaces the one before it instead of stacking.
		nm.notify(R.string.app_name, notification);
	}

	/**
	 * A null targetClass is stored as an empty class name.
	 */
	private static NotifyMgr.NotifyMsg buildNotifyMsg(String type,
			Class<? extends BaseFragmentActivity> targetClass,
			String strNoticeCommand) {
		NotifyMgr.NotifyMsg msg = new NotifyMgr.NotifyMsg();
		msg.notifyType = type;
		msg.atyClsToLaunch = targetClass == null ? "" : targetClass.getName();
		msg.content = strNoticeCommand;

		return msg;
	}

	/**
	 * 支持通过厂商做推送的
	 */
	public final static class PushVendor {
		public final static String VENDOR_XIAOMI = "mi";
		public final static String VENDOR_HUAWEI = "hw";
	}

}
