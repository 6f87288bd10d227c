/*
 * Shows a radio album, parsed from a JSON argument, with a pull-up list of its programs and a
 * title-bar button to subscribe or cancel. Program pages come from the RadioManager singleton
 * through onDetailResult. This fragment registers for them in initData and clears the listener in
 * onDestroy, where playback is also stopped. Subscription changes go through ToyApi with the
 * current toy id, and the separate listener and callback classes receive this fragment and call
 * back into its package-level members. Like and comment counts changed on the program detail page
 * come back through onActivityResult.
 */
package com.nd.hellotoy.fragment.radio;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.TextBodyView;
import com.nd.hellotoy.view.pop.PopRadioChooseTime;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.interaction.CommentListApi;

import java.util.ArrayList;

public class FragRadioAlbumList extends BaseFragment implements View.OnClickListener,
		RadioManager.DetailResultListener {

    /**
     * Key of the FmDetail JSON that initData parses with fromJson2.
     */
    public static final String ARG_OBJ = "fm_obj";
	PullToRefreshListView listView;
	AlbumAdapter adapter;
	private CustomTitleView titleView;

	private ImageView albumIcon;
	private TextView albumTitle;
	TextView albumDesc;
	private TextView itemCountText;

	MsgEntity.FmDetail album = null;
	/**
	 * Next page to request; onDetailResult sets it to one past the page the server answered.
	 */
	int page = 1;
	int totalCount = 0;
	private final int pageSize = 10;
	ArrayList<MsgEntity.FmProgram> albums = new ArrayList<MsgEntity.FmProgram>();
	/**
	 * A row shows the pause icon only when both its media id and its index match these; the
	 * initial -1 index matches no row.
	 */
	long playingAlbumId = 0;
	long playingIndex = -1;
	LoadingDialog loadingDialog = null;
	TextBodyView subscribeDialog = null;
    String descText = "";
	/**
	 * Created once per fragment. The play listener is shared by every row, and the row is
	 * identified by the tag set in getView.
	 */
	private android.view.View.OnClickListener descClickListener = new AlbumDescOpenClick(
			this);
	private android.view.View.OnClickListener playClickListener = new PlayToggleClick(
			this);

    public static Bundle newArguments(String album){
        Bundle bundle = new Bundle();
        bundle.putString(ARG_OBJ, album);
        return bundle;
    }

	@Override
	protected int getLayoutId2() {
		return R.layout.frag_radio_album_list;
	}

	@Override
	protected void initView(View view, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		titleView = (CustomTitleView) findView(R.id.vTitle);
		albumIcon = (ImageView) findView(R.id.imgAlbumIcon);
		albumTitle = (TextView) findView(R.id.tvAlbumTitle);
		albumDesc = (TextView) findView(R.id.tvAlbumDesc);
		itemCountText = (TextView) findView(R.id.tvAblumItemCount);
		listView = (PullToRefreshListView) findView(R.id.lvList);

		// Both dialogs are made once here and reused by subscribe, unsubscribe and
		// showChangeSubscribeDialog.
		loadingDialog = new LoadingDialog(activity);
		subscribeDialog = new TextBodyView(activity);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		// Registered before requestDetail below so that the first page reaches onDetailResult.
		RadioManager.getInstance().setDetailListener(this);

		Bundle bundle = getArguments();
		if (bundle != null) {
			String fmObject = bundle.getString(ARG_OBJ);
			if (!TextUtils.isEmpty(fmObject)) {
				this.album = MsgEntity.FmDetail.fromJson2(fmObject);
			}
        }

		titleView.getTxtLeft().setVisibility(View.INVISIBLE);
		titleView.setTitle(ResourceUtils.getString(R.string.Radio));
		titleView.setTxtLeftIcon(R.drawable.icon_arrow_left);
		titleView.setTxtLeftClickListener(new AlbumListBackClick(this));
		refreshSubscribeState();

		titleView.setTxtRightClickListener(new SubscribeToggleClick(this));
        listView = (PullToRefreshListView) findView(R.id.lvList);
		// Only pulling up at the end starts a refresh, which ListRefreshListener handles.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		adapter = new AlbumAdapter();
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new ListRefreshListener(this));
		listView.setOnItemClickListener(new AlbumItemClickListener(this));

		if (album != null) {
			ImageLoaderUtils.getInstance().displayImage(album.icon, albumIcon);
			albumTitle.setText(album.name);
            descText = album.desc;
			albumDesc.setText(descText);
			albumDesc.setOnClickListener(descClickListener);
			// The first request asks for page 1 with 10 items, the same size as pageSize.
			RadioManager.getInstance().requestDetail(album.fmId, 1, 10);
			loadSubscribedAlbums();
			loadAlbumDetail();
		}
	}

	/**
	 * Requests the message of this album.
	 */
	private void loadAlbumDetail() {
		if (album == null)
			return;
		ToyApi.MessageApi.getMessage(album.fmId, new AlbumInfoCallback(this));
	}

	/**
	 * Updates the subscribe button and the title with the remaining play time.
	 */
	final void refreshSubscribeState() {
		// The stored time is split as seconds: 5400 gives hour 1 and min 30, shown after the name
		// as (label 01:30). Zero or less adds nothing.
		if (RadioManager.getInstance().containsItem(this.album)) {
			titleView.setTxtRightText(R.string.cancel_subscribe);
			long lastMinutes = RadioManager.getInstance().getItemTime(
					this.album);

			String extra = "";
			if (lastMinutes > 0) {
				int hour = (int) (lastMinutes / 3600);
				int min = (int) ((lastMinutes % 3600) / 60);
				extra = String.format("(%s %02d:%02d)",
						ResourceUtils.getString(R.string.play_time), hour, min);
			}

			String title = album.name + extra;
			albumTitle.setText(title);
		} else {
			// When not subscribed, the plain name is restored, which clears a time suffix set
			// earlier.
			if (album != null && !TextUtils.isEmpty(album.name))
				albumTitle.setText(album.name);
			titleView.setTxtRightText(R.string.subscribe_fm);
		}
	}

	/**
	 * Requests the subscribed list; skipped while no id is bound.
	 */
	private void loadSubscribedAlbums() {
		// A toy id of 0 means no toy is bound, so no request is made.
		if (UserSession.getCurrentToyId() == 0)
			return;
		ToyApi.MessageApi.listUnreadMessages(UserSession.getCurrentToyId(),
				new AlbumListCallback(this));
	}

	/**
	 * 填写订阅时长信息
	 * */
	final void showTimeChooser() {

		// Holds the current toy id; 0 shows the no-bound-toy toast and no chooser opens.
		long userId = UserSession.getCurrentToyId();
		if (userId == 0) {
			DimenUtils.showToast(ResourceUtils
					.getString(R.string.NoBindToy));
			return;
		}
		// The chooser starts from the album's playTime and reports the choice to
		// ChooseTimeListener.
		PopRadioChooseTime popTime = new PopRadioChooseTime(activity, album.playTime,
				new ChooseTimeListener(this));
		popTime.show();
	}

	@Override
	public void onDetailResult(int errorCode,
			CommentListApi.CommentListResponse response) {
		// A failed or null response changes nothing, but the refresh is still ended below.
		if (errorCode == 0 && response != null) {
			page = response.page + 1;
			totalCount = response.count;
			if (response.contents != null) {
				// Programs are appended at the end, so each pull-up adds the next page below the
				// current rows.
				albums.addAll(response.contents);
				adapter.notifyDataSetChanged();
			}
			// The SetCount text is formatted with the server's total count, not the number of rows
			// loaded.
			String descString = String.format(
					ResourceUtils.getString(R.string.SetCount),
					totalCount);
			itemCountText.setText(descString);
		}
		listView.onRefreshComplete();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		RadioManager.getInstance().setDetailListener(null);
		VoicePlayer.stop();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Only results for RadioManager.REQUEST_CODE that carry an intent are applied; missing
		// extras default to 0.
		if (requestCode == RadioManager.REQUEST_CODE && intent != null) {
			long id = intent.getLongExtra(RadioManager.MEDIA_ID_KEY, 0);
			int commentCount = intent.getIntExtra(
					RadioManager.COMMENT_COUNT_KEY, 0);
			int likeCount = intent.getIntExtra(RadioManager.ADD_LIKE_COUNT_KEY,
					0);
			// Only the first program with the returned media id is updated. Its reply count is
			// replaced; a like delta of 1 turns likeCnt 4 into 5 and marks it liked, while -1
			// undoes that.
			for (MsgEntity.FmProgram progress : albums) {
				if (progress == null)
					continue;
				if (progress.mediaId == id) {
					progress.replyCnt = commentCount;
					if (likeCount == 1) {
						progress.likeCnt++;
						progress.isLike = 1;
					} else if (likeCount == -1) {
						progress.likeCnt--;
						progress.isLike = 0;
					}
					break;
				}
			}
			// The list is redrawn even when no program matched.
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * A null album shows the failure toast and sends nothing. Otherwise the event is tracked and
	 * the request is sent with the current toy id, the order type and playTime. SubscribeCallback
	 * handles its outcome with the same album and playTime.
	 */
	void subscribe(final MsgEntity.FmDetail fmDetail, int orderType, int playTime) {

		if (fmDetail == null) {
			DimenUtils
					.showToast(R.string.SubscribeFailure);
			return;
		}
		EventTracker.trackEvent(activity, "fm_id");

		loadingDialog.setMessageResId(R.string.wait_hint);
		ToyApi.MessageApi.pageMessages(fmDetail.fmId,
				UserSession.getCurrentToyId(), orderType, playTime,
				new SubscribeCallback(this, fmDetail, playTime));
	}

	void showChangeSubscribeDialog(MsgEntity.FmDetail fmDetail, String title,
			int minute) {
		// The ChangeSubscribe text is formatted with the given title. Cancel goes to
		// AlbumListPopupClick, and continue goes to SubscribeClickListener with the album, minute
		// and title.
		String desc = String.format(
				getString2(R.string.ChangeSubscribe), title);
		subscribeDialog.setText(desc);
		subscribeDialog.getLeftButton().setText(R.string.cancel);
		subscribeDialog.getLeftButton().setOnClickListener(
				new AlbumListPopupClick(this));
		subscribeDialog.getRightButton().setText(R.string.ContinueSubscribe);
		subscribeDialog.getRightButton().setOnClickListener(
				new SubscribeClickListener(this, fmDetail, minute, title));
		subscribeDialog.show();
	}

	void unsubscribe(MsgEntity.FmDetail desc) {

		// The cancel request carries the album's fmId and the current toy id, and
		// UnsubscribeCallback receives the album.
		loadingDialog.setMessageResId(R.string.wait_hint);
		ToyApi.MessageApi.deleteMessage(desc.fmId,
				UserSession.getCurrentToyId(), new UnsubscribeCallback(this,
						desc));
	}

	/**
	 * Rows come from albums in list order; the item id is the position.
	 */
	class AlbumAdapter extends BaseAdapter {
		private AlbumAdapter() {
		}

		@Override
		public int getCount() {
			return albums.size();
		}

		@Override
		public Object getItem(int index) {
			return albums.get(index);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		class AlbumViewHolder {
			public ImageView icon;
			public ImageView play;
			public TextView title;
			public TextView author;
			public TextView like;
			public TextView comment;
			public TextView time;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			AlbumViewHolder holder;
			// Rows are inflated only when no recycled view is given; a recycled row reuses the
			// holder in its tag.
			if (convertView == null) {
				holder = new AlbumViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.item_radio_album_list, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
				holder.play = (ImageView) convertView
						.findViewById(R.id.imgAlbumPlay);
				holder.title = (TextView) convertView
						.findViewById(R.id.tvItemTitle);
				holder.author = (TextView) convertView
						.findViewById(R.id.tvItemAuthor);
				holder.like = (TextView) convertView
						.findViewById(R.id.tvItemLike);
				holder.comment = (TextView) convertView
						.findViewById(R.id.tvItemComment);
				holder.time = (TextView) convertView
						.findViewById(R.id.tvItemTime);
				convertView.setTag(holder);
			} else {
				holder = (AlbumViewHolder) convertView.getTag();
			}
			MsgEntity.FmProgram progress = (MsgEntity.FmProgram) getItem(index);
			ImageLoaderUtils.getInstance().displayImage(progress.icon, holder.icon);
			holder.title.setText(progress.name);
			// Counts are joined to an empty string so setText gets text, not an int that would be
			// read as a resource id.
			holder.like.setText("" + progress.likeCnt);
			holder.comment.setText("" + progress.replyCnt);
			holder.time.setText(progress.playDate);

			if (playingAlbumId == progress.mediaId && playingIndex == index)
				holder.play.setImageResource(R.drawable.btn_media_pause_normal);
			else
				holder.play.setImageResource(R.drawable.brocast_pressed);

			if (playClickListener != null) {
				// The tag is reset on every bind because recycled play buttons move between rows.
				holder.play.setTag(index);
				holder.play.setOnClickListener(playClickListener);
			}
			return convertView;
		}
	}
}
