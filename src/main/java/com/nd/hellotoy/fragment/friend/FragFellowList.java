/*
 * Shows the current toy's fellows page by page in a pull-to-refresh list with an empty-state view,
 * plus a popup menu for editing a comment or deleting an entry. initView builds the widgets and
 * attaches listener and callback objects that are each given this fragment. initData then asks for
 * the first page. Because fields such as selectedItem, items and pageIndex are package-private,
 * those classes can reach the fragment's state. The list request is skipped while no toy is bound
 * (id 0).
 */
package com.nd.hellotoy.fragment.friend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.base.ResourceUtils;
import com.nd.base.utils.DateUtils2;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.MsgEntity.ToyContact;
import com.nd.toy.api.ToyApi.RelationApi;
import com.nd.toy.api.ToyApi.ItemApi;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小伙伴列表
 */
public class FragFellowList extends BaseFragment {
	/**
	 * 页码尺寸
	 */
	private static final int PAGE_SIZE = 10;
	/**
	 * 标题布局
	 */
	private CustomTitleView titleView;
	/**
	 * 小伙伴列表
	 */
	PullToRefreshListView listView;
	/**
	 * 列表适配器
	 */
	FellowAdapter adapter;

	/**
	 * 列表项
	 */
	ArrayList<ToyContact> items = new ArrayList<MsgEntity.ToyContact>();
	/**
	 * 当前选定项
	 */
	ToyContact selectedItem = null;

	/**
	 * 空界面
	 */
	RelativeLayout emptyLayout;
	/**
	 * 空界面图片
	 */
	private ImageView emptyImage;
	/**
	 * 空界面文本
	 */
	private TextView emptyText;
	/**
	 * 当前页码
	 */
	int pageIndex = 1;
	/**
	 * 正在加载中
	 */
	boolean isLoading = false;
	/**
	 * 加载提示框
	 */
	LoadingDialog loadingDialog;

	/**
	 * Built when the fragment is constructed and shared by every popup that showMoreMenu opens, so
	 * each menu reports clicks to this same listener.
	 */
	PopupMenuWindow.OnItemClickListener moreActionListener = new FellowListPopMenuListener(this);

	/**
	 * 供外部回调修改点评
	 */
	static void accessModifyComment(FragFellowList fragment, ToyContact item, String comment) {
		// Static bridge that forwards the arguments unchanged, including a null item, which
		// modifyComment then ignores.
		fragment.modifyComment(item, comment);
	}

	@Override
	protected int getLayoutId2() {
		return R.layout.frag_toy_fellow_list;
	}

	@Override
	protected void initView(View view, LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		titleView = (CustomTitleView) findView(R.id.vTitle);
		listView = (PullToRefreshListView) findView(R.id.lvList);
		emptyLayout = (RelativeLayout) findView(R.id.view_empty);
		emptyImage = (ImageView) findView(R.id.view_empty_img);
		emptyText = (TextView) findView(R.id.view_empty_txt);

		titleView.setTitle(ResourceUtils.getString(R.string.friend));
		adapter = new FellowAdapter(activity, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FellowItemClickListener(this));

		// 显示默认空界面
		emptyImage.setImageResource(R.drawable.icon_toy_qm);
		emptyText.setText(ResourceUtils.getString(R.string.no_toy_friend));
		emptyText.setTextColor(getResources().getColor(R.color.gray));

		// Created only here, and requestFellows calls setMessageResId on it, so initView must run
		// before initData or this field is still null.
		loadingDialog = new LoadingDialog(activity);
		// Only pulling up from the end of the list fires the refresh listener below; pulling down
		// at the top does nothing.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		listView.setOnRefreshListener(new FellowListRefreshListener(this));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		requestFellows();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	void showMoreMenu(View pin) {
		// A new popup is built on each call with two entries, the first marked selected, and it is
		// shown as a drop-down anchored to pin.
		final PopupMenuWindow mg = new PopupMenuWindow(activity, true);

		PopupMenuItem mi = new PopupMenuItem(1027, ResourceUtils.getString(R.string.modify_comment), 0);
		mi.setSelected(true);
		mg.addItem(mi);

		mi = new PopupMenuItem(1026, ResourceUtils.getString(R.string.Delete), 0);
		mg.addItem(mi);

		mg.setOnItemClickListener(moreActionListener);
		mg.showAsDropDown(pin);
	}

	/**
	 * Does nothing while no row is selected; otherwise it opens the editor prefilled with that
	 * row's nickname.
	 */
	final void editNickname() {
		if (selectedItem != null) {
			showNicknameDialog(selectedItem);
		}
	}

	final void deleteSelected() {
		if (selectedItem != null) {
			deleteFellow(selectedItem);
		}
	}

	private void showNicknameDialog(ToyContact item) {
		GroupNameEditPopup popup = new GroupNameEditPopup(activity, true,
				new FellowCommentInputCallback(this));
		// Caps input at 16 characters; the entered text goes to FellowCommentInputCallback, not
		// straight back into this method.
		popup.setMaxLength(16);
		popup.showEditor(ResourceUtils.getString(R.string.modify_nickname), ResourceUtils.getString(R.string.toy_nickname),
				item.nickname);
	}

	/**
	 * 请求小伙伴列表
	 */
	final void requestFellows() {
		// A toy id of 0 means no toy is bound: a toast is shown, and pageIndex is left unchanged,
		// so the next try still asks for the same page.
		if (UserSession.getCurrentToyId() == 0) {
			ToastUtil.showToastRes(R.string.no_toy);
			return;
		}
		loadingDialog.setMessageResId(R.string.wait_hint);
		// Results arrive through the callback, which receives this fragment; pageIndex starts at 1
		// and advances by one with each call (a failed page steps it back), which asks for PAGE_SIZE
		// (10) entries.
		ItemApi.searchToysPaged(UserSession.getCurrentToyId(), pageIndex++, PAGE_SIZE, new FellowListLoadCallback(this));
	}

	/**
	 * 修改小伙伴点评
	 * 
	 * @param item
	 *            目标项目
	 * @param comment
	 *            点评
	 */
	void modifyComment(ToyContact item, String comment) {
		// A null item sends nothing; otherwise the comment is sent with an empty string as the
		// following argument, and FellowRemarkCallback is given both the item and the comment.
		if (item != null)
			RelationApi.updateFriendProfile(UserSession.getCurrentToyId(), item.toyId, comment, "", new FellowRemarkCallback(this, item,
					comment));
	}

	/**
	 * 删除小伙伴
	 * 
	 * @param item
	 *            小伙伴
	 */
	private void deleteFellow(ToyContact item) {
		if (item != null) {
			RelationApi.removeFriend(UserSession.getCurrentToyId(), item.toyId, new FellowRemoveCallback(this, item));
		}
	}

	/**
	 * 小伙伴适配器
	 */
	public class FellowAdapter extends ItemListAdapter<ToyContact> {
		/**
		 * 构造函数
		 * 
		 * @param c
		 *            上下文环境
		 * @param list
		 *            列表项集合
		 */
		public FellowAdapter(Context c, List<ToyContact> list) {
			super(c, list);
		}

		@Override
		protected View getItemView(int position, View convertView, ViewGroup parent, ToyContact item) {
			// Reuses the recycled row when one is passed and inflates fellow_item only otherwise;
			// avatar, name and time are all rebound, so a reused row shows the current item's
			// data.
			View v = null;
			if (convertView == null) {
				v = LayoutInflater.from(activity).inflate(R.layout.fellow_item, null);
			} else {
				v = convertView;
			}
			ImageView avatar = (ImageView) getChildView(v, R.id.ivAvatar);
			TextView nickname = (TextView) getChildView(v, R.id.tvName);
			TextView lastTalkTime = (TextView) getChildView(v, R.id.lastTalkTime);
			ImageLoaderUtils.getInstance().displayImage(item.icon, avatar);
			nickname.setText(item.nickname);
			lastTalkTime.setText(DateUtils2.formatTime(item.time));
			return v;
		}

	}
}
