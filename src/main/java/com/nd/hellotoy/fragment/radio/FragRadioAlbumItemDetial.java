/*
 * Shows one radio program's cover, title and like state, parsed from a JSON argument, above a
 * pull-down list of its comments. Comments are requested through the RadioManager singleton, with
 * this fragment as the list listener. Each result is filtered by reply id so that a reply is shown
 * only once, then added to the top of the list. Liking goes through ToyApi with
 * LikeResultCallback. On back the fragment returns the media id, comment count and playCount as an
 * activity result for the album list.
 */
package com.nd.hellotoy.fragment.radio;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.ClickThrottle;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.interaction.ReplyListApi;

import java.util.ArrayList;
import java.util.HashSet;

public class FragRadioAlbumItemDetial extends BaseFragment implements
		View.OnClickListener, RadioManager.ListResultListener {

	/**
	 * Key of the FmProgram JSON that initData parses with fromJson2.
	 */
	public static final String ARG_CONTENT = "fm_content";
	PullToRefreshListView listView;
	private CommentAdapter adapter;
	private CustomTitleView titleView;

	private ImageView albumIcon;
	private TextView albumTitle;
	private TextView albumAuthor;
	private TextView likeText;
	private TextView commentText;
	private TextView commentCountText;

	/**
	 * Holds the reply ids already added to comments, not likes; filterNewComments checks and fills
	 * it.
	 */
	private HashSet<Long> likedIds = new HashSet<Long>();
	/**
	 * Reused buffer returned by filterNewComments; it is cleared on each call, so its contents
	 * must be copied before the next call, as onListResult does with addAll.
	 */
	private ArrayList<MsgEntity.ReplyInfo> filteredComments = new ArrayList<MsgEntity.ReplyInfo>();
	private ArrayList<MsgEntity.ReplyInfo> comments = new ArrayList<MsgEntity.ReplyInfo>();
	MsgEntity.FmProgram albumInfo = null;
	/**
	 * Next comment page to request. The initial load in onResume() always asks for page 1.
	 */
	int page = 1;
	int pageSize = 10;
	/**
	 * Last total comment count from the server, handed back to the caller by returnResult.
	 */
	private int commentCount = 0;
	/**
	 * Sent under ADD_LIKE_COUNT_KEY; the album list treats 1 as an added like, -1 as a removed one
	 * and any other value as no change.
	 */
	int playCount = 0;
	public static Bundle newArguments(String content) {
		Bundle bundle = new Bundle();
		bundle.putString(ARG_CONTENT, content);
		return bundle;
	}

	@Override
	protected int getLayoutId2() {
		return R.layout.frag_radio_album_item_detial;
	}

	@Override
	protected void initView(View view, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		titleView = (CustomTitleView) findView(R.id.vTitle);
		albumIcon = (ImageView) findView(R.id.imgAlbumIcon);
		albumTitle = (TextView) findView(R.id.tvAlbumTitle);
		albumAuthor = (TextView) findView(R.id.tvAlbumAuthor);
		likeText = (TextView) findView(R.id.tvAlbumLike);
		commentText = (TextView) findView(R.id.tvAlbumComment);
		commentCountText = (TextView) findView(R.id.tvAlbumCommentCount);
		listView = (PullToRefreshListView) findView(R.id.lvList);

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Registered before any request is made, so the first result is not missed. It is cleared
		// in onDestroy().
		RadioManager.getInstance().setListListener(this);

		Bundle bundle = getArguments();
		if (bundle != null) {
			String fmContent = bundle.getString(ARG_CONTENT);
			if (!TextUtils.isEmpty(fmContent)) {
				albumInfo = MsgEntity.FmProgram.fromJson2(fmContent);
			}
		}
		titleView.getTxtLeft().setVisibility(View.INVISIBLE);
		titleView.setTitle(R.string.hello_fm);
		titleView.setTxtLeftIcon(R.drawable.icon_arrow_left);

		titleView.setTxtLeftClickListener(new AlbumItemDetailClick(this));

		// Only pulling down from the top starts a refresh, which DetailRefreshListener handles.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		adapter = new CommentAdapter();
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new DetailRefreshListener(this));
		commentText.setOnClickListener(this);
		likeText.setOnClickListener(this);

		if (albumInfo != null) {
			ImageLoaderUtils.getInstance().displayImage(albumInfo.icon, albumIcon);
			albumTitle.setText(albumInfo.name);
			// Any isLike other than 1 shows the normal icon.
			if (albumInfo.isLike == 1)
				updateLikeIcon(true);
			else
				updateLikeIcon(false);
		}
	}

	void updateLikeIcon(boolean likeWasMarked) {
		Drawable drawable;
		if (likeWasMarked)
			drawable = getResources().getDrawable(R.drawable.like_select);
		else
			drawable = getResources().getDrawable(R.drawable.like_normal);

		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		likeText.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * Reads albumInfo.mediaId, so it needs a parsed albumInfo; FragRadioAlbumList.onActivityResult
	 * matches this media id against its rows.
	 */
	final void returnResult() {
		Intent i = new Intent();
		i.putExtra(RadioManager.MEDIA_ID_KEY, this.albumInfo.mediaId);
		i.putExtra(RadioManager.COMMENT_COUNT_KEY, commentCount);
		i.putExtra(RadioManager.ADD_LIKE_COUNT_KEY, playCount);
		setActivityResult(RadioManager.REQUEST_CODE, i);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume asks for page 1 again; filterNewComments drops replies already shown, so
		// the list does not repeat them.
		RadioManager.getInstance().requestList(this.albumInfo.mediaId, 1, pageSize);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		RadioManager.getInstance().setListListener(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is set on every back press, and the key is still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tvAlbumLike:
			toggleLike();
			break;
		case R.id.tvAlbumComment:
			openComment();
			break;
		}
	}

	private void openComment() {
		// Rapid repeated taps are ignored.
		if (ClickThrottle.isRapidClick())
			return;
		if (albumInfo == null) {
			return;
		}
		startFragment(FragRadioComment.class,
				FragRadioComment.createArgs(this.albumInfo.mediaId));
	}

	private void toggleLike() {
		if (ClickThrottle.isRapidClick())
			return;
		// The like request is keyed by the program's mediaId, and LikeResultCallback handles its
		// outcome.
		ToyApi.MessageApi.markMessageRead(this.albumInfo.mediaId,
				new LikeResultCallback(this));
	}

	@Override
	public void onListResult(int errorCode, ReplyListApi.ReplyListResponse response) {
		// Only errorCode 0 updates the list. A success with no new replies leaves the count and
		// page unchanged, and every path ends the refresh.
		if (errorCode == 0) {
			if (response.replys != null) {
				ArrayList<MsgEntity.ReplyInfo> array = filterNewComments(response.replys);
				if (array != null && array.size() != 0) {
					// A new batch goes above the rows already shown and keeps its own order: shown
					// [c, d] plus batch [a, b] gives [a, b, c, d].
					comments.addAll(0, array);
					adapter.notifyDataSetChanged();
					commentCountText.setText(ResourceUtils
							.getString(R.string.Comment) + response.count);
					commentCount = response.count;
					// The next page is one past the page the server answered; for example, page 2
					// sets page to 3.
					page = response.page + 1;
				}
			}
		} else {
			ToastUtil.showMessage("data null");
		}

		listView.onRefreshComplete();
	}

	/**
	 * remove comments which have already existed.
	 * 
	 * @return the comments not shown before, or null for an empty list
	 */
	private ArrayList<MsgEntity.ReplyInfo> filterNewComments(ArrayList<MsgEntity.ReplyInfo> list) {
		// Null entries are skipped. A reply id repeated inside the same list is kept once because
		// it is recorded on first sight: [r5, r7, r5] with r7 already shown gives [r5].
		if (list == null || list.size() == 0) {
			return null;
		}
		int len = list.size();
		filteredComments.clear();
		for (int i = 0; i < len; i++) {
			MsgEntity.ReplyInfo currentComment = list.get(i);
			if (currentComment == null)
				continue;
			if (likedIds.contains(currentComment.replyId)) {
				continue;
			} else {
				likedIds.add(currentComment.replyId);
				filteredComments.add(currentComment);
			}
		}
		return filteredComments;
	}

	/**
	 * Rows come from comments in list order; the item id is the position.
	 */
	private class CommentAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class CommentViewHolder {
			public ImageView icon;
			public TextView name;
			public TextView date;
			public TextView comment;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommentViewHolder holder;
			// A new row is inflated only when there is no recycled view; otherwise the holder
			// stored in its tag is reused.
			if (convertView == null) {
				holder = new CommentViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.item_radio_album_item_detial, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
				holder.name = (TextView) convertView
						.findViewById(R.id.tvItemName);
				holder.date = (TextView) convertView
						.findViewById(R.id.tvItemDate);
				holder.comment = (TextView) convertView
						.findViewById(R.id.tvItemComment);
				convertView.setTag(holder);
			} else {
				holder = (CommentViewHolder) convertView.getTag();
			}
			MsgEntity.ReplyInfo info = (MsgEntity.ReplyInfo) getItem(position);
			// A null entry leaves the row's views as they were.
			if (info != null) {
				ImageLoaderUtils.getInstance().displayImage(info.icon, holder.icon);
				holder.name.setText(info.nickname);
				holder.date.setText(info.addTime);
				holder.comment.setText(info.content);
			}
			return convertView;
		}
	}
}
