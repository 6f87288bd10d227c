/*
 * Abstract base fragment for media lists. It adds a page-range popup, loading and result text, a
 * toy page-count request and a picture chooser with image-result handling. showPagerPopup builds a
 * grid of page ranges from a total count and reuses it while the count stays the same. Picks from
 * the grid go through PagerItemClickListener to the registered OnPageSelectedListener. The
 * package-private fields pagerPopup, pagerAdapter, listener and pageCount are shared with the
 * listener classes in this package.
 */
package com.nd.hellotoy.fragment.base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.nd.famlink.R;
import com.nd.hellotoy.adapter.PageRangeAdapter;
import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.PopChoosePic;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.media.album.MediaDownloadRequest.MediaDownloadResponse;

import java.util.List;

public abstract class FragMediaListPage extends BaseFragment {
    public static final String SHOW_DOWNLOAD_ONLY_KEY = "show_download_only";

	/**
	 * Items per page; splitIntoPages uses it for the popup ranges, and FragBatchBase uses it for
	 * the range text.
	 */
	public static final int PAGE_SIZE = 20;
	
	public static class AlbumItemList {
		public AlbumItemList(List<MsgEntity.MediaItemBase> items) {
			this.items = items;
		}

		public List<MsgEntity.MediaItemBase> items;
	}
	
	public static class TrackItemList{
        public TrackItemList(List<MediaDownloadResponse> items) {
            this.items = items;
        }
        public List<MediaDownloadResponse> items;
    }
    
	public static class LongRange {
		public LongRange(long low, long high) {
			this.low = low;
			this.high = high;
		}

		public long low;
		public long high;
	}

	PopupWindow pagerPopup;
	private PopupWindow.OnDismissListener dismissListener = new PopupDismissListener(this);

	private View pagerView;
	private GridView pagerGrid;

	PageRangeAdapter pagerAdapter;
	OnPageSelectedListener listener;

	/**
	 * Holds the total count the popup was last built for, cast to int; -1 makes the first call
	 * build it.
	 */
	private int selectedAlbumId = -1;

	public void setPageListener(OnPageSelectedListener listener) {
		this.listener = listener;
	}
	
	protected TextView loadingText;

	/**
	 * A null view or a view that is not a TextView is ignored, which leaves loadingText null and
	 * turns showLoading and showLoadResult into no-ops.
	 */
	protected void bindLoadingText(View view) {
		if (view == null || (view instanceof TextView) != true)
			return;

		this.loadingText = (TextView) view;
	}

	protected void showLoading() {
		if (loadingText != null)
			loadingText.setText("正在加载..");
	}

	/**
	 * isEmpty chooses between the empty-data text and the load-failure text.
	 */
	public void showLoadResult(boolean isEmpty) {
		if (loadingText != null) {
			loadingText.setText(isEmpty ? "数据为空" : "加载失败");
		}
	}

	/**
	 * Skipped when no toy is bound (id 0); AlbumPageCallback writes the response into pageCount.
	 */
	protected void loadPageCount() {
		if (UserSession.getCurrentToyId() != 0) {
			ToyApi.ItemApi.getToyDetailV2(UserSession.getCurrentToyId(),
					new AlbumPageCallback(this));
		}
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	int pageCount;

    /**
     * Only highlights the page in the popup grid and does not notify the listener; before the
     * popup is first built it does nothing.
     */
    public void selectPage(int page) {
		if (pagerAdapter != null) {
			pagerAdapter.setSelectedPage(page);
		}
	}

	/**
	 * A count of zero or less shows nothing.
	 */
	protected void showPagerPopup(View parent, ViewGroup root, long totalCount) {
		if (totalCount <= 0)
			return;

		// The popup is rebuilt on first use or when the count differs from the cached one;
		// otherwise the cached popup and its highlighted page are reused.
		if (pagerPopup == null || selectedAlbumId != totalCount) {
			selectedAlbumId = (int) totalCount;
			// The content view is inflated once and reused by every rebuild.
			if (pagerView == null) {
				pagerView = layoutInflater.inflate(
						R.layout.album_pager_selector, root, false);
				pagerGrid = (GridView) pagerView.findViewById(R.id.album_pager);
			}
			 
			pagerAdapter = new PageRangeAdapter(activity,
					PageRangeAdapter.splitIntoPages(PAGE_SIZE, (int) totalCount));
			pagerGrid.setAdapter(pagerAdapter);

			pagerPopup = new PopupWindow(activity);
			pagerPopup.setContentView(pagerView);
			pagerPopup.setAnimationStyle(R.style.PopupWindowAnimation);
			pagerPopup.setWidth(WindowManager.LayoutParams.FILL_PARENT);
			pagerPopup.setHeight(WindowManager.LayoutParams.FILL_PARENT);
			pagerPopup
					.setBackgroundDrawable(new ColorDrawable(Color
							.parseColor("#b0000000")));
			pagerPopup.setOutsideTouchable(true);
			pagerPopup.setOnDismissListener(dismissListener);
			pagerPopup
					.setFocusable(true);
			pagerPopup.update();

			pagerView.findViewById(R.id.space).setOnClickListener(
					new PopupCloseListener(this));

			pagerGrid
					.setOnItemClickListener(new PagerItemClickListener(this));
		}

		// A popup that is already open is dismissed before it is shown again under parent.
		if (pagerPopup.isShowing()) {
			pagerPopup.dismiss();
		}
		pagerPopup.showAsDropDown(parent, 0, 0);
	}

	/**
	 * Counts from 10000 up are shown in units of 万 with integer division, so 25000 becomes 2万 and
	 * 9999 stays 9999.
	 */
	protected String formatCount(int count) {
		if (count < 10000)
			return String.valueOf(count);
		return String.valueOf(count / 10000) + "万";
	}

	public static interface OnPageSelectedListener {
		public void onPageSelected(int page);
	}

    public void showPicChooser() {
        picPopup = PopChoosePic.show(activity, new CameraClickListener(this),
                new GalleryClickListener(this));
    }

    public void onImagePicked(String picPath){

    }

    PopChoosePic picPopup;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed on with its request code as the callback's action: codes 0 and 1
        // lead to cropping, and 2 leads to onImagePicked.
        ImageUtils.handleActivityResult(activity, requestCode, resultCode, data,
                new ImagePickCallback(this, requestCode));
    }


}
