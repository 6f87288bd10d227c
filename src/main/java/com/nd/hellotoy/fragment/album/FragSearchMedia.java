/*
 * A search tab for songs and stories: the user types a keyword, result pages are requested through
 * FriendApi.listFriends, and they are shown in a list that loads more when pulled up, where each
 * row can be played, listened to, collected or uncollected. initView binds the views, and initData
 * creates the adapter, wires the clear button, the editor action, load-more and four row
 * listeners, then posts a focus runnable. The fragment fields results, page, selectedPosition and
 * playingPosition are read directly by the adapter while it draws rows. search() clears results
 * and resets page to 1 before the first page is requested, and each request callback is given this
 * fragment and its page number.
 */
package com.nd.hellotoy.fragment.album;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.utils.binding.ClickThrottle;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity.DownloadMedia;
import com.nd.toy.api.MsgEntity.MediaDetail;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.ToyApi.ActivityApi;
import com.nd.toy.api.ToyApi.FriendApi;

import java.util.ArrayList;
import com.nd.hellotoy.utils.common.KeyboardUtils;

/**
 * @ClassName FragSearchMedia
 * @Description 儿歌故事搜索的tab页面
 * 
 */
public class FragSearchMedia extends BaseFragment  {

	@Override
	protected int getLayoutId2() {
		return R.layout.frag_media_search_list;
	}

	@Override
	protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.searchInput = (EditText) findView(R.id.etSearch);
		this.closeButton = (ImageView) findView(R.id.btnClose);
		this.emptyView = (RelativeLayout) findView(R.id.view_empty);
		this.listView = (PullToRefreshListView) findView(R.id.lvList);
		// PULL_FROM_END means only pulling up at the bottom fires the refresh listener, so the
		// gesture asks for the next page instead of reloading the first one.
		this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		this.searchInput.setHint(ResourceUtils.getString(R.string.PleaseEnterTheNameSongsOrStories));
		this.searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		this.resultAdapter = new SearchResultAdapter();
		this.listView.setAdapter(resultAdapter);
		this.closeButton.setOnClickListener(new ClearSearchListener(this));
		this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		this.listView.setOnRefreshListener(new SearchLoadMoreListener(this));
		// The four listener fields are set by field initializers when the fragment is constructed,
		// so they already hold objects when initData passes them here.
		this.resultAdapter.setListenListener(this.listenListener);
		this.resultAdapter.setRootListener(this.rootListener);
		this.resultAdapter.setCollectListener(this.collectListener);
		this.resultAdapter.setUncollectListener(this.uncollectListener);
		
		// The focus runnable is posted to run 200 ms later rather than inline, and it is handed
		// this fragment.
		ResourceUtils.postDelayed(new FocusSearchRunnable(this), 200);
	}

	private View.OnClickListener listenListener = new MusicItemClickListener(this);

	private View.OnClickListener rootListener = new PlayAudioClickListener(this);

	private View.OnClickListener collectListener = new CollectMediaClickListener(this);

	private View.OnClickListener uncollectListener = new UncollectMediaClickListener(this);

	 /**
	  * The adapter keeps no data of its own: it reads the outer results list and the selected and
	  * playing positions on every getView, so a change to any of them shows only after
	  * notifyDataSetChanged.
	  */
	 class SearchResultAdapter extends BaseAdapter {

		/**
		 * Holds the row's child views so a recycled row does not look them up again; it is stored
		 * as the row view's tag.
		 */
		public class ViewHolder {
			public View rootView;
			public ImageView listenButton;// 播放
			public ImageView statusButton;// 正在播放
			public TextView nameText;// 资源名称
			public ImageView collectButton;// 收藏按钮
			int position;
		}

		private View.OnClickListener listenListener;
		private View.OnClickListener rootListener;
		private View.OnClickListener collectListener;
		private View.OnClickListener uncollectListener;

		private SearchResultAdapter() {
		}

		public void setListenListener(View.OnClickListener listener) {
			this.listenListener = listener;
		}

		public void setRootListener(View.OnClickListener listener) {
			this.rootListener = listener;
		}

		/**
		 * @param collectListener
		 *            the collectListener to set
		 */
		public void setCollectListener(View.OnClickListener collectListener) {
			this.collectListener = collectListener;
		}

		/**
		 * @param uncollectListener
		 *            the uncollectListener to set
		 */
		public void setUncollectListener(View.OnClickListener uncollectListener) {
			this.uncollectListener = uncollectListener;
		}

		@Override
		public int getCount() {
			return results.size();
		}

		@Override
		public Object getItem(int position) {
			return results.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// A null convertView means a new row must be inflated, and otherwise the holder saved
			// in the recycled row's tag is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.item_search_media_detail, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.id_item_albumdetail_name);
				holder.listenButton = (ImageView) convertView.findViewById(R.id.id_item_albumdetail_btn_listen);
				holder.statusButton = (ImageView) convertView.findViewById(R.id.id_item_albumdetail_btn_status);
				holder.collectButton = (ImageView) convertView.findViewById(R.id.id_item_albumdetail_btn_collect);
				holder.rootView = convertView.findViewById(R.id.rlRoot);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.position = position;
			MediaDetail mediaDetail = results.get(position);
			holder.position = position;
			// The selected row gets its whole name colored by one span, for example covering 0 to
			// 3 for a three-character name; other rows get plain text, which also removes a span
			// left on a recycled row.
			if (selectedPosition == position) {
				SpannableStringBuilder builder = new SpannableStringBuilder(mediaDetail.name);
				ForegroundColorSpan orengespan = new ForegroundColorSpan(Color.rgb(0, 194, 222));
				builder.setSpan(orengespan, 0, mediaDetail.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.nameText.setText(builder);
			}else{
				holder.nameText.setText(mediaDetail.name);
			}
			// The status icon is set on every bind, so a recycled row never keeps the playing icon
			// of an earlier position.
			if (playingPosition == position) {
				holder.statusButton.setBackgroundResource(R.drawable.song_try_pressed);

			} else {
				holder.statusButton.setBackgroundResource(R.drawable.song_try_normal);

			}
			// The media id is turned into a string, for example 42 becomes "42", and looked up in
			// two cached id lists; a match in either counts as collected, and the button then gets
			// the pressed icon and the uncollect listener.
			if (UserSession.isLoggedIn()) {

				// 收藏的资源
				if (MessageCache.getInstance().getIdList().contains("" + mediaDetail.mediaId)
						|| MessageCache.getInstance().getIds().contains("" + mediaDetail.mediaId)) {
					holder.collectButton.setBackgroundResource(R.drawable.store_pressed);
					if (uncollectListener != null) {
						// The tag holds the row position so that one shared listener can tell
						// which result was tapped.
						holder.collectButton.setTag(position);
						holder.collectButton.setOnClickListener(uncollectListener);
					}
				} else {
					// 未收藏的资源
					holder.collectButton.setBackgroundResource(R.drawable.store_normal);
					if (collectListener != null) {
						holder.collectButton.setTag(position);
						holder.collectButton.setOnClickListener(collectListener);
					}
				}
			} else {
				// 用户未登陆
				holder.collectButton.setVisibility(View.VISIBLE);
			}

			if (listenListener != null) {
				holder.listenButton.setTag(position);
				holder.listenButton.setOnClickListener(listenListener);
			}
			if (rootListener != null) {
				holder.rootView.setTag(position);
				holder.rootView.setOnClickListener(rootListener);
			}
			return convertView;
		}

	}

	 PullToRefreshListView listView;

	 SearchResultAdapter resultAdapter;

	 /**
	  * Results from all loaded pages, in the order they were added; the adapter's count and items
	  * come from here.
	  */
	 ArrayList<MediaDetail> results = new ArrayList<MediaDetail>();

	/**
	 * Page number of the last page requested, starting at 1; search() resets it for each new
	 * keyword.
	 */
	int page = 1;

	/**
	 * -1 matches no row position, since positions start at 0, so no name is highlighted.
	 */
	int selectedPosition = -1;

	/** 选中行，用以显示正在播放文件 */
	int playingPosition = -1;


	/** 搜索输入栏 */
	EditText searchInput;

	/** 搜索按钮 */
	private ImageView searchIcon;

	/** 关闭按钮 */
	private ImageView closeButton;

	String keyword = "";

	/**
	 * The last keyword sent; a new search with the same trimmed text is ignored.
	 */
	String lastKeyword = "";

	RelativeLayout emptyView;

	/**
	 * The keyboard is hidden before the rapid-click check, so even an ignored tap closes it; the
	 * trimmed text must be non-empty and differ from lastKeyword before results are cleared and
	 * page 1 is requested.
	 */
	final void search() {
		KeyboardUtils.hideKeyboard(searchInput);
		if (ClickThrottle.isRapidClick()) {
			return;
		}
		keyword = searchInput.getText().toString();
		keyword = keyword.trim();
		if (TextUtils.isEmpty(keyword)) {
			ToastUtil.showMessageRes(R.string.PleaseEnterTheNameSongsOrStories);
			return;
		}
		if (keyword.equals(lastKeyword)) {
			// 搜索相同关键字无效
			return;
		}

		results.clear();
		page = 1;
		loadSearchPage(keyword, page);
		// lastKeyword is recorded right after the request is made, not when its results come back.
		lastKeyword = keyword;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops playback so audio started from this tab does not go on after the fragment is
		// destroyed.
		VoicePlayer.stop();
	}

	void loadSearchPage(String keyword, int page) {
		// The page number is handed to the callback so the response can be matched to the page
		// that was asked for.
		FriendApi.listFriends(keyword, page, new SearchResultCallback(this, page));
	}

	/**
	 * 收藏资源
	 * 
	 * @param mediaDetail
	 */
	void collectMedia(DownloadMedia mediaDetail) {
		// A null media or a mediaId of 0 is treated as having nothing to collect.
		if (mediaDetail == null || mediaDetail.mediaId == 0) {
			return;
		}
		ArrayList<DownloadMedia> list;
		// mediaType 1 checks one cached list and any other type checks the other; a list that
		// already holds 20 or more items blocks the request, so 19 goes ahead and 20 shows the
		// limit toast.
		if (mediaDetail.mediaType == 1) {
			list = MessageCache.getInstance().getPageList();
		} else {
			list = MessageCache.getInstance().getPages();
		}
		if (list != null && list.size() >= 20) {
			DimenUtils.showToast(R.string.NotCollectTooMore);
			return;
		}
		showLoading(ResourceUtils.getString(R.string.wait_hint));
		
		// The id sent with the request is looked up in the cache by the media type.
		long deviceId = MessageCache.getInstance().getLatestId(mediaDetail.mediaType);
		
		ActivityApi.getActivity(deviceId, mediaDetail.mediaId, new SearchCollectCallback(this, mediaDetail));
	}

	/**
	 * 取消收藏
	 * 
	 * @param mediaDetail
	 */
	void uncollectMedia(DownloadMedia mediaDetail) {
		// Unlike collecting, uncollecting has no limit check, only the null and zero-id guard.
		if (mediaDetail == null || mediaDetail.mediaId == 0) {
			return;
		}
		showLoading(ResourceUtils.getString(R.string.wait_hint));
		
		long deviceId = MessageCache.getInstance().getLatestId(mediaDetail.mediaType);
		
		ActivityApi.joinActivity(deviceId, mediaDetail.mediaId, new SearchCancelCollectCallback(this, mediaDetail));
	}

}
