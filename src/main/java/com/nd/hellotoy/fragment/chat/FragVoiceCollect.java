/*
 * Shows the user's collected voice messages in a list that loads further pages when pulled up,
 * with a placeholder view for the empty state. initView wires the views and the adapter, then
 * initData sets the texts and requests page 1. Each row's click and long press go to shared
 * listener objects, and the row position is stored on the row's content view. A long press opens a
 * two-entry menu whose choices act on selectedItem: they edit its comment in a popup or delete it
 * through the inbox API, and do nothing while it is null. Paging stops once currentPage reaches a
 * known maxPage.
 */
package com.nd.hellotoy.fragment.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音收藏界面
 */
public class FragVoiceCollect extends BaseFragment {

	private CustomTitleView titleView;
	PullToRefreshListView listView;
	RelativeLayout emptyView;

	VoiceCollectAdapter adapter;
	ArrayList<MsgEntity.FavDetail> mailList = new ArrayList<MsgEntity.FavDetail>();

	/**
	 * currentPage and maxPage gate loadData: while maxPage is 0 no limit applies; otherwise no
	 * request is sent once currentPage reaches maxPage.
	 */
	int currentPage = 1;
	int pageSize = 1;
	int maxPage = 0;

	private ImageView emptyImage;
	private TextView emptyText;

	/**
	 * Item the long-press menu acts on; onModifyClick and onDeleteClick do nothing while it is
	 * null.
	 */
	MsgEntity.FavDetail selectedItem = null;

	/** 长按菜单项点击响应 */
	PopupMenuWindow.OnItemClickListener menuListener = new MenuActionListener(this);

	/** 列表子项点击事件 */
	View.OnClickListener itemClickListener = new OpenItemClickListener(this);

	/** 列表子项长按事件 */
	View.OnLongClickListener itemLongClickListener = new CollectItemLongClickListener(this);

	@Override
	protected int getLayoutId2() {
		return R.layout.frag_voice_collect;
	}

	@Override
	protected void initView(View contentView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleView = (CustomTitleView) findView(R.id.vTitle);
		listView = (PullToRefreshListView) findView(R.id.lvCollectList);
		emptyView = (RelativeLayout) findView(R.id.view_empty);
		// Tapping the empty placeholder is handled by CollectNoOpClickListener.
		emptyView.setOnClickListener(new CollectNoOpClickListener(this));
		emptyImage = (ImageView) findView(R.id.view_empty_img);
		emptyText = (TextView) findView(R.id.view_empty_txt);
		adapter = new VoiceCollectAdapter(activity, mailList);
		listView.setAdapter(adapter);
		// PULL_FROM_END means only pulling past the last row fires RefreshListener, so further
		// pages are requested from the bottom of the list.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new RefreshListener(this));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		titleView.setTitle(ResourceUtils.getString(R.string.VoiceCollection));
		emptyImage.setImageResource(R.drawable.no_data_hint);
		emptyText.setText(R.string.havent_collect_voice);
		// The first request always asks for page 1, whatever currentPage holds.
		loadData(1);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/** 列表长按菜单 */
	void showItemMenu(View view) {
		// A new popup is built on each long press, but every menu reports its choice to the same
		// menuListener instance.
		PopupMenuWindow menu = new PopupMenuWindow(activity, true);
		PopupMenuItem modifyItem = new PopupMenuItem(VoicePlayManager.MENU_ITEM_MODIFY,
				ResourceUtils.getString(R.string.modify_comment), 0);
		modifyItem.setSelected(true);
		menu.addItem(modifyItem);
		menu.addItem(new PopupMenuItem(VoicePlayManager.MENU_ITEM_DELETE,
				ResourceUtils.getString(R.string.Delete), 0));
		menu.setOnItemClickListener(menuListener);
		menu.show(view);
	}

	/** 修改点评响应 */
	final void onModifyClick() {
		if (selectedItem != null)
			showEditDialog(selectedItem);
	}

	/** 删除收藏响应 */
	final void onDeleteClick() {
		if (selectedItem != null)
			deleteItem(selectedItem);
	}

	/** 显示修改对话框 */
	private void showEditDialog(final MsgEntity.FavDetail detail) {
		GroupNameEditPopup editPopup = new GroupNameEditPopup(activity, true,
				new FavNameEditCallback(this, detail));
		// The comment is limited to 16 characters. The editor opens prefilled with the current
		// description, and saving goes to FavNameEditCallback for this detail.
		editPopup.setMaxLength(16);
		editPopup.showEditor(
				ResourceUtils.getString(R.string.modify_comment),
				ResourceUtils.getString(R.string.comment_name), detail.desc);
	}

	/** 加载收藏语音列表数据 */
	void loadData(int page) {
		// When a page count is known and reached, a toast says there is nothing more and
		// RefreshCompleteRunnable is posted after 500 ms instead of sending a request. For
		// example, with maxPage 3 and currentPage 3, no call is made.
		if (maxPage != 0 && currentPage >= maxPage) {
			ToastUtil.showToastRes(R.string.no_more_voice_collect);

			ResourceUtils.postDelayed(new RefreshCompleteRunnable(this), 500);
			return;
		}

		// Asks for the given page with 10 entries per page; FavListCallback receives the result.
		ToyApi.InboxApi.listInbox(page, 10,
				new FavListCallback(this));
	}

	/** 删除收藏语音 */
	private void deleteItem(MsgEntity.FavDetail detail) {
		// A null detail is ignored; otherwise the request uses the detail's favId and
		// DeleteFavCallback handles the reply for that detail.
		if (detail != null) {
			ToyApi.InboxApi.getInboxCount(detail.favId,
					new DeleteFavCallback(this, detail));
		}
	}

	/** 语音收藏列表适配器 */
	class VoiceCollectAdapter extends ItemListAdapter<MsgEntity.FavDetail> {

		/**
		 * These view fields are reassigned for every row in getItemView, so they only hold the row
		 * bound most recently.
		 */
		CustomCircleImageView avatarView;
		TextView nameText;
		TextView timeText;
		RelativeLayout contentLayout;

		public VoiceCollectAdapter(Context ctx, List<MsgEntity.FavDetail> lst) {
			super(ctx, lst);
		}

		@Override
		protected View getItemView(int position, View convertView, ViewGroup parent, MsgEntity.FavDetail item) {
			View rView = convertView;

			if (rView == null) {
				// Reuses convertView when the list offers one and inflates a new row only
				// otherwise.
				rView = LayoutInflater.from(FragVoiceCollect.this.activity).inflate(
						R.layout.item_voice_collect, parent, false);
			}

			avatarView = (CustomCircleImageView) getChildView(rView, R.id.ivAvatar);
			nameText = (TextView) getChildView(rView, R.id.tvName);
			timeText = (TextView) getChildView(rView, R.id.tvTime);
			contentLayout = (RelativeLayout) getChildView(rView, R.id.rlContent);

			nameText.setText(item.desc);
			// When addTime is empty, timeText is left unchanged, so a recycled row keeps its
			// old text. A value such as "2015-03-08 10:00" shows month "03" and day "08" with the
			// localized suffixes. If the date part has no 3 pieces, it is shown as is.
			if (!TextUtils.isEmpty(item.addTime)) {
				if (item.addTime.contains(" ")) {
					String[] tdStr = item.addTime.split(" ");
					String[] date = tdStr[0].split("-");
					if (date != null && date.length == 3) {
						timeText.setText(date[1]
								+ ResourceUtils
										.getString(R.string.Month)
								+ date[2]
								+ ResourceUtils
										.getString(R.string.Day));
					} else {
						timeText.setText(tdStr[0]);
					}
				} else {
					timeText.setText(item.addTime);
				}
			}

			// Each row's content view is tagged with its current position, and all rows share the
			// same two listener instances.
			contentLayout.setTag(position);
			contentLayout.setOnLongClickListener(itemLongClickListener);
			contentLayout.setOnClickListener(itemClickListener);

			return rView;
		}

	}

}
