/*
 * Shows a titled block of up to three media rows with menus enabled, plus static helpers that turn
 * several API message types into MediaItem values. setEntities copies the list, binds the first
 * entry and shows or hides the second and third rows by size. setType stores an int type, TYPE_0
 * by default, in a package-visible field next to the TypeClickListener kept by
 * setRightMoreClickListener. That method also attaches a click helper built from this view to the
 * right title.
 */
package com.nd.hellotoy.view.square;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.view.CommonMediaItemView;
import com.nd.toy.api.MsgEntity;

import java.util.ArrayList;
import java.util.List;

public class SquareCommon3Item extends BaseView {
	private TextView titleLeft;
	private TextView titleRight;
	private CommonMediaItemView firstItem;
	private CommonMediaItemView secondItem;
	private CommonMediaItemView thirdItem;
	private ArrayList<MediaItem> entities = null;
	int type = TYPE_0;
	TypeClickListener typeListener;

	// item types passed to setType
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;

	public interface ItemClickListener<T> {
		public void onItemClick(View view, T obj);
	}

	public interface TypeClickListener {
		public void onTypeSelected(int type);
	};

	public SquareCommon3Item(Context context) {
		super(context);
	}

	public SquareCommon3Item(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareCommon3Item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Media info is always given download status 1.
	 */
	public static MediaItem convertMediaInfoToEntity(MsgEntity.MediaInfo mediaInfo) {
		return new MediaItem(mediaInfo.mediaId, mediaInfo.name, mediaInfo.icon,
				mediaInfo.url, 1);
	}

	/**
	 * Copies the album's own download value through unchanged.
	 */
	public static MediaItem convertThirdMediaAlbumToEntity(MsgEntity.ThirdMediaAlbum album) {
		return new MediaItem(album.mediaId, album.name, album.icon,
				album.url, album.download);
	}

	/**
	 * Toy downloads have no icon, so an empty string is used with download status 0.
	 */
	public static MediaItem convertToyDownloadToEntity(MsgEntity.ToyDownload download) {
		return new MediaItem(download.contentId, download.contentName, "", download.url,
				0);
	}

	/**
	 * Same field mapping as for albums, taking the download value from the message.
	 */
	public static MediaItem convertDownloadMediaToEntity(MsgEntity.DownloadMedia download) {
		return new MediaItem(download.mediaId, download.name, download.icon,
				download.url, download.download);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.square_common_3item;
	}

	@Override
	protected void initViews() {
		titleLeft = (TextView) findViewById(R.id.title_left);
		titleRight = (TextView) findViewById(R.id.title_right);
		firstItem = (CommonMediaItemView) findView(R.id.firstLine);
		secondItem = (CommonMediaItemView) findView(R.id.secondLine);
		thirdItem = (CommonMediaItemView) findView(R.id.thirdLine);

		// Menus are switched on for all three rows here; setMenuListener supplies their handler.
		firstItem.setShowMenu(true);
		secondItem.setShowMenu(true);
		thirdItem.setShowMenu(true);
		setRightText(getResources().getString(R.string.more_info));
	}

	/**
	 * No range check is made, so any int is stored, not only the TYPE_ constants.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void setEntities(final List<MediaItem> entities) {
		// Null or empty input is ignored and the earlier rows remain; the first row's visibility
		// is never reset. Example: one item binds the first row and hides the other two.
		if (entities != null && entities.size() >= 1) {
			this.entities = new ArrayList<MediaItem>();
			this.entities.addAll(entities);

			firstItem.setMedia(this.entities.get(0));

			if (this.entities.size() > 1) {
				secondItem.setVisibility(View.VISIBLE);
				secondItem.setMedia(this.entities.get(1));
			} else {
				secondItem.setVisibility(View.GONE);
			}

			if (this.entities.size() > 2) {
				thirdItem.setVisibility(View.VISIBLE);
				thirdItem.setMedia(this.entities.get(2));
			} else {
				thirdItem.setVisibility(View.GONE);
			}
		}
	}

	public void setLeftText(String text) {
		titleLeft.setText(text);
	}

	public void setRightText(String text) {
		titleRight.setText(text);
	}

	/**
	 * Replaces both the stored callback and the title's click helper on every call.
	 */
	public void setRightMoreClickListener(TypeClickListener moreListener) {
		this.typeListener = moreListener;
		titleRight.setOnClickListener(new com.nd.hellotoy.view.square.SquareCommon3ItemClickListener(
				this));
	}

	public void setMenuListener(CommonMediaItemView.MenuListener listener) {
		firstItem.setMenuListener(listener);
		secondItem.setMenuListener(listener);
		thirdItem.setMenuListener(listener);
	}
}
