/*
 * Shows a titled row of three image-and-caption slots, filled either from media details or from
 * albums, and declares the RecmdClickListener callback used for item taps. Each setter needs at
 * least three entries; it copies the list, binds the first three, tags the images 0 to 2 and
 * attaches the click listener for that list kind. Both setters share the same three slots, so the
 * later call decides what is displayed and which listener is attached, while the other saved list
 * keeps its old content.
 */
package com.nd.hellotoy.view.square;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;

import java.util.ArrayList;

public class RecmdLayoutView extends BaseView {
	public interface RecmdClickListener {
		public void onItemClick(View view, Object obj);
	}

	ArrayList<MsgEntity.FmDetail> mediaList = null;
	ArrayList<MsgEntity.AlbumInfo> entityList = null;
	RecmdClickListener itemListener = null;
	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private TextView leftTitle;
	private TextView rightTitle;
	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;

	private Context context;

	/**
	 * Attached to the three images when media details are bound.
	 */
	private View.OnClickListener itemClickListener = new com.nd.hellotoy.view.square.RecmdLayoutFirstClickListener(
			this);
	/**
	 * Attached to the three images when albums are bound.
	 */
	private View.OnClickListener entityClickListener = new com.nd.hellotoy.view.square.RecmdLayoutSecondClickListener(
			this);

	public RecmdLayoutView(Context context) {
		super(context);
		this.context = context;
	}

	public RecmdLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public RecmdLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_square_recmd_layout;
	}

	@Override
	protected void initViews() {
		leftTitle = (TextView) findViewById(R.id.title_left);
		rightTitle = (TextView) findViewById(R.id.title_right);
		firstText = (TextView) findViewById(R.id.recmd_txt_1);
		secondText = (TextView) findViewById(R.id.recmd_txt_2);
		thirdText = (TextView) findViewById(R.id.recmd_txt_3);
		firstImage = (ImageView) findViewById(R.id.recmd_img_1);
		secondImage = (ImageView) findViewById(R.id.recmd_img_2);
		thirdImage = (ImageView) findViewById(R.id.recmd_img_3);
		setRightText(getResources().getString(R.string.more_info));
	}

	public void setMediaList(final ArrayList<MsgEntity.FmDetail> list) {
		// Null input and lists with fewer than three entries are ignored entirely; entries past
		// the third are kept in the copy but not shown.
		if (list != null && list.size() >= 3) {
			mediaList = new ArrayList<MsgEntity.FmDetail>();
			mediaList.addAll(list);

			MsgEntity.FmDetail item1 = mediaList.get(0);
			MsgEntity.FmDetail item2 = mediaList.get(1);
			MsgEntity.FmDetail item3 = mediaList.get(2);

			ImageLoaderUtils.getInstance().displayImage(item1.icon, firstImage);
			ImageLoaderUtils.getInstance().displayImage(item2.icon, secondImage);
			ImageLoaderUtils.getInstance().displayImage(item3.icon, thirdImage);

			firstText.setText(item1.name);
			secondText.setText(item2.name);
			thirdText.setText(item3.name);

			// Tags are autoboxed Integer slot indexes that match positions 0 to 2 of the copied
			// list.
			firstImage.setTag(0);
			secondImage.setTag(1);
			thirdImage.setTag(2);

			firstImage.setOnClickListener(itemClickListener);
			secondImage.setOnClickListener(itemClickListener);
			thirdImage.setOnClickListener(itemClickListener);
		}
	}

	public void setEntityList(final ArrayList<MsgEntity.AlbumCount> list) {
		if (list != null && list.size() >= 3) {
			// AlbumCount entries are stored as AlbumInfo, and each icon is passed to the loader as
			// is, with no default drawable for an empty URL.
			entityList = new ArrayList<MsgEntity.AlbumInfo>();
			entityList.addAll(list);

			MsgEntity.AlbumInfo item1 = entityList.get(0);
			MsgEntity.AlbumInfo item2 = entityList.get(1);
			MsgEntity.AlbumInfo item3 = entityList.get(2);

			ImageLoaderUtils.getInstance().displayImage(item1.icon, firstImage);
			ImageLoaderUtils.getInstance().displayImage(item2.icon, secondImage);
			ImageLoaderUtils.getInstance().displayImage(item3.icon, thirdImage);

			firstText.setText(item1.name);
			secondText.setText(item2.name);
			thirdText.setText(item3.name);

			firstImage.setTag(0);
			secondImage.setTag(1);
			thirdImage.setTag(2);

			firstImage.setOnClickListener(entityClickListener);
			secondImage.setOnClickListener(entityClickListener);
			thirdImage.setOnClickListener(entityClickListener);
		}
	}

	public void setRightHidden(boolean hidden) {
		// INVISIBLE hides the title but keeps its space in the layout.
		rightTitle.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);//设置为不可见
	}

	public void setLeftText(String text) {
		leftTitle.setText(text);
	}

	public void setRightText(String text) {
		rightTitle.setText(text);
	}

	public void setOnItemClickListener(RecmdClickListener itemListener) {
		this.itemListener = itemListener;
	}

	public void setRightMoreClickListener(View.OnClickListener myMoreClickListener) {
		rightTitle.setOnClickListener(myMoreClickListener);
	}
}
