/*
 * Abstract batch-selection screen over one album's items, shown PAGE_SIZE at a time. The album
 * info arrives as JSON in the fragment arguments. initView binds the views, wires the listeners
 * and shows the current page range. Subclasses supply loading, the adapter and the start action.
 * currentPage picks the range, and PageChangeListener reloads when a new page is picked from the
 * popup. Adapter selection drives the select-all box and action button through updateButtons, and
 * isDownloadMode decides the titles and whether the toy's page count is fetched.
 */
package com.nd.hellotoy.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.base.ResourceUtils;
import com.nd.entity.MediaMsgItem;
import com.nd.hellotoy.adapter.SelectableAdapter;
import com.nd.toy.api.MsgEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class FragBatchBase extends FragMediaListPage {
	private static final String ALBUM_INFO_KEY = "album_info";

	/**
	 * Builds the bundle that initView reads: the album info is stored as JSON under
	 * ALBUM_INFO_KEY, and initView parses it back into the same type with Gson.
	 */
	public static Bundle createArgs(MsgEntity.AlbumInfo albumInfo) {
		Bundle args = new Bundle();
		args.putString(ALBUM_INFO_KEY, albumInfo.toJson());
		return args;
	}
	
	@Override
	protected int getLayoutId2() {
		return R.layout.frag_xima_batch_download;
	}

	/**
	 * Hook that runs right after albumInfo is parsed and before any view is bound, so overrides
	 * can read albumInfo but not the views.
	 */
	protected void onAlbumInfoParsed(){
		
	}
	@Override
	protected void initView(View view, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The fragment must have been given the arguments built by createArgs.
		String json = getArguments().getString(ALBUM_INFO_KEY);
		albumInfo = new Gson().fromJson(json, MsgEntity.AlbumInfo.class);

		onAlbumInfoParsed();

		rootView = (ViewGroup) findView(R.id.batchDownloadRoot);
		listView = (PullToRefreshListView) findView(R.id.lvList);

		titleView = (CustomTitleView) findView(R.id.vTitle);

		View emptyView = findView(R.id.view_empty);
		listView.setEmptyView(emptyView);

		bindLoadingText(findView(R.id.view_empty_txt));

		// Pull-to-refresh is turned off; paging goes through the page selector popup instead.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);

		countText = (TextView) findView(R.id.sound_count);
		pageSelectorText = (TextView) findView(R.id.page_selector);

		downloadButton = (Button) findView(R.id.download);

		// Only download mode requests the page count from the bound toy.
		if (isDownloadMode()) {
			titleView.setTitle("下载到玩具");
			downloadButton.setText("下载到玩具");
			
			loadPageCount();
		} else {
			titleView.setTitle("玩具播放");
			downloadButton.setText("立即播放");
		}

		selectAllBox = (CheckBox) findView(R.id.checkall);

		adapter = createAdapter(items);
		listView.setAdapter(adapter);

		countText.setText(String.format(
				ResourceUtils.getString(R.string.total_item),
				getTotalCount() + ""));

		pageSelectorText.setOnClickListener(new PageSelectClickListener(this));
		selectAllBox.setOnClickListener(new CheckAllClickListener(this));

		// This must come after pageSelectorText and albumInfo are set, because updatePageSelector
		// writes to the one and reads the other through getTotalCount.
		updatePageSelector();

		listView.setOnItemClickListener(new ItemToggleListener(this));

		downloadButton.setOnClickListener(new DownloadClickListener(this));

	}

	protected abstract boolean isDownloadMode();
	
	/**
	 * Only the label and the range text change here; getTotalCount still reads albumInfo.number,
	 * so the popup and range bounds keep using the album's count unless a subclass overrides it.
	 */
	public void setTotalCount(int total){
		countText.setText(String.format(
				ResourceUtils.getString(R.string.total_item),
				total + ""));
		updatePageSelector();
	}
	
	/**
	 * Truncates the album's number to an int; this is the total used for the label, the range text
	 * and the popup.
	 */
	protected int getTotalCount(){
		return (int)albumInfo.number;
	}
	
	/**
	 * When nothing is selected, every item gets selected, so a freshly loaded page starts fully
	 * selected; any existing partial selection is kept.
	 */
	public void onDataChanged(){
		if (adapter.hasAnySelected() != true)
			adapter.selectAll();

		adapter.notifyDataSetChanged();
		updateButtons();
	}
	
	/**
	 * The select-all box is disabled on an empty list and checked only when the adapter reports
	 * all selected; the action button needs at least one selected item.
	 */
	protected void updateButtons(){
		selectAllBox.setEnabled(adapter.isEmpty() != true);
		selectAllBox.setChecked(adapter.isAllSelected());
		downloadButton.setEnabled(adapter.hasAnySelected());
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The loading text is shown before loadData starts, and pageListener is registered
		// afterwards so later page picks go through PageChangeListener.
		showLoading();
		loadData();
		setPageListener(pageListener);
	}
	
	protected abstract void loadData();

	protected abstract void startDownload(List<MediaMsgItem> items);

	protected abstract SelectableAdapter createAdapter(List<MediaMsgItem> list);

	private PullToRefreshListView listView;

	private CustomTitleView titleView;
	public SelectableAdapter adapter;

	/**
	 * One-based page number; page 1 covers items 1 to PAGE_SIZE.
	 */
	protected int currentPage = 1;

	private TextView countText;
	private TextView pageSelectorText;

	private CheckBox selectAllBox;
	Button downloadButton;
	public List<MediaMsgItem> items = new ArrayList<MediaMsgItem>();

	public MsgEntity.AlbumInfo albumInfo;
	ViewGroup rootView;

	/**
	 * While this is true, PageChangeListener ignores a pick of the page that is already current.
	 */
	public boolean loading = false;

	private OnPageSelectedListener pageListener = new PageChangeListener(this);
	
	
	/**
	 * Example with PAGE_SIZE 20: currentPage 2 and a total of 35 give start 21 and end min(40, 35)
	 * = 35, so the text shows 21~35; a total of 0 gives start 1 and end 0, so the selector is
	 * hidden.
	 */
	void updatePageSelector() {
		int startIndex = (currentPage - 1) * FragMediaListPage.PAGE_SIZE + 1;
		int endIndex = Math.min((currentPage - 1) * FragMediaListPage.PAGE_SIZE
				+ FragMediaListPage.PAGE_SIZE, getTotalCount());
		if (endIndex >= startIndex) {
			pageSelectorText.setVisibility(View.VISIBLE);
			pageSelectorText.setText(String.format("选集(%d~%d)", startIndex, endIndex));
		} else {
			pageSelectorText.setVisibility(View.GONE);
		}

	}
}
