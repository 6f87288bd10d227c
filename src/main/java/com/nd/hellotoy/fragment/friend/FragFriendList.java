/*
 * Shows the current toy's friends, fetched in one unpaged request, in a list with an empty-state
 * view. A title-bar button and a per-row add button both go to search listeners, and a popup menu
 * offers editing a comment or deleting a friend. initView builds the widgets and attaches listener
 * and callback objects that are each given this fragment. initData then requests the list. Those
 * classes can reach the fragment through its package-private fields and the static access methods.
 * The list request is skipped while no toy is bound (id 0).
 */
package com.nd.hellotoy.fragment.friend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.MsgEntity.ToyBrief;
import com.nd.toy.api.ToyApi.RelationApi;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友列表
 */
public class FragFriendList extends BaseFragment {
	/**
	 * 标题布局
	 */
	private CustomTitleView titleView;
	/**
	 * 朋友列表
	 */
	private PullToRefreshListView listView;
	/**
	 * 列表适配器
	 */
	FriendAdapter adapter;

	/**
	 * 列表项
	 */
	ArrayList<ToyBrief> items = new ArrayList<MsgEntity.ToyBrief>();

	/**
	 * 当前选中项
	 */
	ToyBrief selectedItem = null;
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
	 * 加载中提示框
	 */
	LoadingDialog loadingDialog;
	/**
	 * 更多菜单点击事件
	 */
	PopupMenuWindow.OnItemClickListener moreActionListener = new FriendListPopMenuListener(this);

	/**
	 * 供外部回调显示更多菜单
	 */
	static void accessShowMoreMenu(FragFriendList fragment, View view) {
		// Forwards to showMoreMenu, which builds a fresh popup anchored to view on every call.
		fragment.showMoreMenu(view);
	}

	/**
	 * 供外部回调修改点评
	 */
	static void accessModifyComment(FragFriendList fragment, ToyBrief item, String comment) {
		// Forwards unchanged; modifyComment ignores a null item.
		fragment.modifyComment(item, comment);
	}

	@Override
	protected int getLayoutId2() {
		return R.layout.frag_toy_friend_list;
	}

	@Override
	protected void initView(View view, LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		titleView = (CustomTitleView) findView(R.id.vTitle);
		listView = (PullToRefreshListView) findView(R.id.lvList);
		emptyLayout = (RelativeLayout) findView(R.id.view_empty);
		emptyImage = (ImageView) findView(R.id.view_empty_img);
		emptyText = (TextView) findView(R.id.view_empty_txt);

		titleView.setTitle(ResourceUtils.getString(R.string.toy_friend_list));
		// Right-hand title icon; its clicks go to FriendListSearchClickListener, which holds this
		// fragment.
		titleView.setTxtRightIcon(R.drawable.add_member);
		titleView.setTxtRightClickListener(new FriendListSearchClickListener(this));

		adapter = new FriendAdapter(activity, items);
		listView.setAdapter(adapter);
		// Clicks on the tvAdd child of any row go to this listener, separately from clicks on the
		// row itself.
		adapter.setOnItemChildClickListener(R.id.tvAdd, new FriendListSearchItemClickListener(this));
		// The long-click listener is set on the inner ListView returned by getRefreshableView, not
		// on the pull-to-refresh wrapper.
		listView.getRefreshableView()
				.setOnItemLongClickListener(new FriendListItemLongClickListener(this));

		// 显示默认空界面
		emptyImage.setImageResource(R.drawable.icon_toy_qm);
		emptyText.setText(ResourceUtils.getString(R.string.no_toy_friend));
		emptyText.setTextColor(getResources().getColor(R.color.gray));

		// requestFriends calls setMessageResId on this dialog, so initView must have run before
		// initData.
		loadingDialog = new LoadingDialog(activity);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		requestFriends();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Unlike the fellow list, this popup is shown with show(pin) rather than as a drop-down; both
	 * lists still send clicks to moreActionListener.
	 */
	void showMoreMenu(View pin) {
		final PopupMenuWindow mg = new PopupMenuWindow(activity, true);

		PopupMenuItem mi = new PopupMenuItem(1027, ResourceUtils.getString(R.string.modify_comment), 0);
		mi.setSelected(true);
		mg.addItem(mi);

		mi = new PopupMenuItem(1026, ResourceUtils.getString(R.string.Delete), 0);
		mg.addItem(mi);

		mg.setOnItemClickListener(moreActionListener);
		mg.show(pin);
	}

	/**
	 * No-op until a row is selected; otherwise it opens the editor prefilled with that friend's
	 * nickname.
	 */
	final void editNickname() {
		if (selectedItem != null) {
			showNicknameDialog(selectedItem);
		}
	}

	final void deleteSelected() {
		if (selectedItem != null) {
			deleteFriend(selectedItem);
		}
	}

	private void showNicknameDialog(ToyBrief item) {
		GroupNameEditPopup popup = new GroupNameEditPopup(activity, true,
				new FriendCommentInputCallback(this));
		// Input is capped at 16 characters and handed to FriendCommentInputCallback.
		popup.setMaxLength(16);
		popup.showEditor(ResourceUtils.getString(R.string.modify_nickname), ResourceUtils.getString(R.string.toy_nickname),
				item.nickname);
	}

	/**
	 * 请求朋友列表
	 */
	private void requestFriends() {
		// Toy id 0 means no toy is bound, so only a toast is shown and no request is sent.
		if (UserSession.getCurrentToyId() == 0) {
			ToastUtil.showToastRes(R.string.no_toy);
			return;
		}
		loadingDialog.setMessageResId(R.string.wait_hint);
		// Fetches the whole list in one call with no page index; the results go to
		// FriendListLoadCallback, which holds this fragment.
		RelationApi.listFriends(UserSession.getCurrentToyId(), new FriendListLoadCallback(this));
	}

	/**
	 * 修改朋友点评
	 * 
	 * @param item
	 *            目标项目
	 * @param comment
	 *            点评
	 */
	void modifyComment(ToyBrief item, String comment) {
		// A null item sends nothing; otherwise the comment is sent with an empty string as the
		// following argument, and FriendRemarkCallback is given the item and the comment.
		if (item != null)
			RelationApi.updateFriendProfile(UserSession.getCurrentToyId(), item.toyId, comment, "", new FriendRemarkCallback(this, item,
					comment));
	}

	/**
	 * 删除朋友
	 * 
	 * @param item
	 *            朋友
	 */
	private void deleteFriend(ToyBrief item) {
		if (item != null) {
			RelationApi.removeFriend(UserSession.getCurrentToyId(), item.toyId, new FriendRemoveCallback(this, item));
		}
	}

	/**
	 * 朋友列表适配器
	 */
	public class FriendAdapter extends ItemListAdapter<ToyBrief> {
		/**
		 * 构造函数
		 * 
		 * @param c
		 *            上下文环境
		 * @param list
		 *            列表项集
		 */
		public FriendAdapter(Context c, List<ToyBrief> list) {
			super(c, list);
		}

		@Override
		protected View getItemView(int position, View convertView, ViewGroup parent, ToyBrief item) {
			// Reuses a recycled row when one is given, and inflates item_add_group only otherwise.
			View v = null;
			if (convertView == null) {
				v = LayoutInflater.from(activity).inflate(R.layout.item_add_group, null);
			} else {
				v = convertView;
			}
			ImageView avatar = (ImageView) getChildView(v, R.id.ivAvatar);
			TextView nickname = (TextView) getChildView(v, R.id.tvName);
			TextView addView = (TextView) getChildView(v, R.id.tvAdd);
			ImageLoaderUtils.getInstance().displayImage(item.icon, avatar);
			nickname.setText(item.nickname);
			// Cleared on every bind, so a recycled row never keeps text from an earlier item.
			addView.setText("");
			return v;
		}

	}
}
