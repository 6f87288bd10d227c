/*
 * Lets the user pick one of five play modes for the current toy. initData fills modeItems,
 * attaches a ModeAdapter to the inherited refreshListView and calls loadModes, which queries the
 * mode key with a ToyModeQueryCallback. parseMode takes a query result and calls updateCheckedMode
 * to mark the matching row. A tap in onItemClick marks the row at once and calls switchMode, which
 * sends the chosen mode value through ToyApi.ItemApi.getToyPage with a ModeChangeCallback.
 */
package com.nd.hellotoy.fragment.toy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.ItemCommonCheck;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换模式
 */
public class FragToySwitchMode extends FragTitleListBase implements AdapterView.OnItemClickListener {
	/**
	 * These values are sent unchanged to the server in switchMode. Row indexes come from the order
	 * of modeItems, not from these values.
	 */
	private static final int MODE_CHCNAGE = 0x07; // 变声模式
	private static final int MODE_MUSIC = 0x01;// 音乐模式
	private static final int MODE_STORY = 0x00;// 故事模式
	private static final int MODE_CHAT = 0x09; // 聊天模式
	private static final int MODE_TALK = 0x02;// 对讲模式

	/**
	 * Stays 0 until initData reads the session. loadModes and switchMode use this copy.
	 */
	private long toyId = 0L;
	/**
	 * The order in which rows are added fixes the indexes used by updateCheckedMode and
	 * onItemClick.
	 */
	private ArrayList<ModeItem> modeItems = new ArrayList<ModeItem>();
	private MsgEntity.ToyStatusMode currentMode; // 当前模式
	ModeAdapter modeAdapter;

	@Override
	protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.initView(rootView, inflater, container, savedInstanceState);
		titleBar.setTitle(R.string.ModeChange);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		toyId = UserSession.getCurrentToyId();
		// With no current toy, initData stops before the adapter and click listener are set.
		// modeAdapter then stays null and no query is sent.
		if (toyId == 0L) {
			return;
		}

		modeItems.add(new ModeItem(ResourceUtils.getString(R.string.MusicMode), MODE_MUSIC));
		modeItems.add(new ModeItem(ResourceUtils.getString(R.string.StoryMode), MODE_STORY));
		modeItems.add(new ModeItem(ResourceUtils.getString(R.string.IntercomMode), MODE_TALK));
		modeItems.add(new ModeItem("智能聊天", MODE_CHAT));
		modeItems.add(new ModeItem("变声模式", MODE_CHCNAGE));
		
		modeAdapter = new ModeAdapter(activity, modeItems);
		refreshListView.setAdapter(modeAdapter);
		refreshListView.setOnItemClickListener(this);

		loadModes();
	}

	private void updateCheckedMode() {
		// The branches follow the order in which modeItems was filled: MUSIC 0, STORY 1, TALK 2,
		// FELLOW 3, CHANGE_VOICE 4. A mode that matches none, or a null currentMode, keeps the
		// earlier selection, but the list is still redrawn.
		if (currentMode == MsgEntity.ToyStatusMode.MUSIC) { // 音乐
			modeAdapter.setSelectedPosition(0);
		} else if (currentMode == MsgEntity.ToyStatusMode.STORY) { // 故事
			modeAdapter.setSelectedPosition(1);
		} else if (currentMode == MsgEntity.ToyStatusMode.TALK) { // 对讲
			modeAdapter.setSelectedPosition(2);
		} else if (currentMode == MsgEntity.ToyStatusMode.FELLOW) { // 圈友
			modeAdapter.setSelectedPosition(3); 
		} else if (currentMode == MsgEntity.ToyStatusMode.CHANGE_VOICE) {
			modeAdapter.setSelectedPosition(4);
		}
		modeAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is one more than the adapter index, so list position 1 selects index
		// 0, the music row. The row is marked before the server answers.
		position--;
		modeAdapter.setSelectedPosition(position);
		ModeItem modeItem = (ModeItem) modeAdapter.getItem(position);
		switchMode(modeItem.title, modeItem.mode);
	}

	/**
	 * 从服务器查询当前模式
	 */
	private void loadModes() {
		// Double-brace initialization builds a list holding only the MODE_CHANGE key.
		ArrayList<String> keys = new ArrayList<String>(){
			{ add( MsgEntity.ToyQueryDataKey.MODE_CHANGE.key );}
		};
		ToyApi.ItemApi.getToysByIds( toyId,  keys , new ToyModeQueryCallback(this));
	}

	// reads the "mode" field of the query result and refreshes the checked item
	void parseMode(com.google.gson.JsonObject json) {
		// match turns the integer into a ToyStatusMode constant, which updateCheckedMode compares
		// by identity.
		currentMode = MsgEntity.ToyStatusMode.match(json.get("mode").getAsInt());
		updateCheckedMode();
	}

	/**
	 * 向服务器请求切换模式
	 */
	private void switchMode(String title, int mode) {
		// The loading indicator and the "mode_change" event occur on every tap, including a tap on
		// the row already checked.
		showLoading(ResourceUtils.getString(R.string.wait_hint));
		EventTracker.trackEvent(activity, "mode_change");
		ToyApi.ItemApi.getToyPage(toyId, mode, new ModeChangeCallback(this));
	}
	
	/**
	 * 适配器
	 */
	class ModeAdapter extends ItemListAdapter<ModeItem> {

		public ModeAdapter(Context context, List<ModeItem> items) {
			super(context, items);
		}

		@Override
		protected View getItemView(int position, View convertView, ViewGroup parent, ModeItem item) {
			ItemCommonCheck checkWidget;
			// A supplied convertView is cast back to ItemCommonCheck and rebound, so a recycled
			// row shows the new title and check state.
			if (convertView == null) {
				checkWidget = new ItemCommonCheck(context);
			} else {
				checkWidget = (ItemCommonCheck) convertView;
			}

			// A row is checked when its index equals the adapter's selectedPosition, which
			// setSelectedPosition sets.
			checkWidget.bind(item.title, selectedPosition == position);
			return checkWidget;
		}
	}

	/**
	 * 模式数据
	 */
	private static final class ModeItem {
		public String title;
		public int mode;

		public ModeItem(String title, int mode) {
			this.title = title;
			this.mode = mode;
		}
	}
}
