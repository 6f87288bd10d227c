/*
 * Converts the server's SuggestInfo list into MsgService.MsgItem objects and hands that list to
 * the caller's ResultAdapter. A null or empty server list yields an empty list rather than null,
 * and error codes are passed on unchanged.
 */
package com.nd.hellotoy.group.join;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

/**
 * 消息列表回调处理函数
 */
class MsgListCallback extends
		ResultAdapter<ArrayList<MsgEntity.SuggestInfo>> {

	final MsgService owner;
	final ResultAdapter callback;

	MsgListCallback(MsgService owner,
			ResultAdapter callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ArrayList<MsgEntity.SuggestInfo> data) {
		// Built before the null check, so the callback always receives a list object.
		ArrayList<MsgService.MsgItem> itemList = new ArrayList<MsgService.MsgItem>();
		if (data != null && data.size() != 0) {
			for (MsgEntity.SuggestInfo info : data) {
				MsgService.MsgItem item = new MsgService.MsgItem(info);
				itemList.add(item);
			}
		}
		if (callback != null) {
			callback.onSuccess(itemList);
		}
	}

	/**
	 * Errors are passed on to the caller's callback.
	 */
	@Override
	public void onErrorCode(int errorCode) {
		if (callback != null) {
			callback.onErrorCode(errorCode);
		}
	}

}
