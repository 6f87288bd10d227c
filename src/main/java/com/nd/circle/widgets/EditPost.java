/*
 * Post editor that combines a text field, a character-count label, a tip label and a row of
 * AddPicture slots. addPicture fills the empty slot at the row's end and appends a new empty slot
 * while the row is below maxImages. removePicture appends an empty slot again when the row has
 * none. setMaxImages rebinds every slot to the new limit. A limit of zero, or a row that is not
 * visible, turns pictures off: addPicture then does nothing and getPictures returns an empty list.
 */
package com.nd.circle.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.base.ResourceUtils;
import com.nd.circle.R2;
import com.nd.circle.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑框
 */
@SuppressLint("NewApi")
public class EditPost extends LinearLayout
{
	private TextView tipText;

	private EditText editText;

	private LinearLayout pictureContainer;
	TextView lengthText;

	/** 最多图片数量 */
	private int maxImages = 9;

	/**
	 * Set by setInputLengthColor, it chooses between the formatted free-share label and the fixed
	 * "/140" label.
	 */
	boolean freeShare = false;

	Context appContext;

	public EditPost(Context context)
	{
		super(context);
		appContext = context;
		initView(context);
	}

	private void initView(Context context)
	{
		View view = LayoutInflater.from(context).inflate(
				R2.Layouts.view_edit_post, this, true);

		tipText = (TextView) view.findViewById(R2.Ids.tv_tip_left);
		editText = (EditText) view.findViewById(R2.Ids.et);
		pictureContainer = (LinearLayout) view
				.findViewById(R2.Ids.picture_container);
		lengthText = (TextView) view.findViewById(R2.Ids.input_length);

		addPictureSlot(context);

		editText.addTextChangedListener(new LengthTextWatcher(this));
		// ShowTipRunnable is posted with a delay of 100 rather than run during construction.
		ResourceUtils.postDelayed(new ShowTipRunnable(this), 100l);
	}

	public EditPost(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		appContext = context;
		initView(context);
	}

	public void setInputLengthColor(boolean freeShare)
	{
		this.freeShare = freeShare;
		if (freeShare)
		{
			lengthText
					.setText(Html.fromHtml(String.format(appContext
							.getString(R2.Strings.free_share_input_length), 0)));
		}
		else
		{
			lengthText.setText(0 + "/140");
		}
	}

	public void setEditContentHint(String hint)
	{
		editText.setHint(hint);
	}

	public EditPost(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		appContext = context;
		initView(context);
	}

	public void showTip()
	{
		tipText.setVisibility(View.VISIBLE);
	}

	private void addPictureSlot(Context context)
	{
		AddPicture addPictureView = new AddPicture(context);
		// Each new slot captures the current maxImages, so a later change of limit needs
		// setMaxImages to rebind the slots that already exist.
		addPictureView.bindContainer(pictureContainer, maxImages);
		pictureContainer.addView(addPictureView);

	}

	public void addPicture(Activity act, ImageItem item)
	{
		if (null == item)
		{
			return;
		}

		if (isDisabled())
		{
			return;
		}

		int count = pictureContainer.getChildCount();
		// Only the last child is checked. If it is not an empty AddPicture, the item is dropped
		// without notice.
		View b = pictureContainer.getChildAt(count - 1);

		if (b instanceof AddPicture)
		{
			AddPicture addPictureBtn = (AddPicture) b;

			if (addPictureBtn.isEmpty())
			{
				addPictureBtn.setPicture(act, item);

				// count still includes the slot just filled. With maxImages 9, filling the slot
				// when there are 9 children adds no new slot, which leaves nine filled slots.
				if (count < maxImages)
				{
					addPictureSlot(act);
				}
			}
		}
	}

	public List<ImageItem> getPictures()
	{
		List<ImageItem> files = null;

		if (isDisabled())
		{
			files = new ArrayList<ImageItem>();
		}
		else
		{
			int count = pictureContainer.getChildCount();
			files = new ArrayList<ImageItem>(count - 1);

			for (int i = 0; i < count; i++)
			{
				View b = pictureContainer.getChildAt(i);

				// Empty slots and any child that is not an AddPicture are skipped, so the list
				// follows the order of the filled slots in the row.
				if (b instanceof AddPicture)
				{
					AddPicture addPictureBtn = (AddPicture) b;
					if (!addPictureBtn.isEmpty())
					{
						ImageItem item = addPictureBtn.getPicture();

						if (null != item)
						{
							files.add(item);
						}
					}
				}
			}
		}

		return files;
	}

	public void refreshAddButton()
	{
		int count = pictureContainer.getChildCount();
		if (0 == count)
		{
			return;
		}

		// The first slot runs the picker and counts the row itself, using the row and limit it was
		// last bound to.
		View first = pictureContainer.getChildAt(0);
		if (first instanceof AddPicture)
		{
			AddPicture icon = (AddPicture) first;
			icon.updateAddButton();
		}
	}

	public void setMaxImages(int maxImages)
	{
		if (maxImages < 0)
		{
			this.maxImages = 9;
		}
		else
		{
			if (0 == maxImages)
			{
				this.maxImages = 0;
				// A zero limit hides and empties the row, so isDisabled stays true afterwards and
				// the loop below finds nothing to rebind.
				pictureContainer.setVisibility(View.GONE);
				pictureContainer.removeAllViews();
			}
			else
			{
				this.maxImages = maxImages;
			}
		}

		int count = pictureContainer.getChildCount();
		for (int i = 0; i < count; i++)
		{
			View b = pictureContainer.getChildAt(i);

			if (b instanceof AddPicture)
			{
				AddPicture bb = (AddPicture) b;
				// Slots receive the already-normalized limit, so a negative input arrives as 9.
				bb.bindContainer(pictureContainer, this.maxImages);
			}
		}
	}

	public void setHint(int hint)
	{
		this.editText.setHint(hint);
	}

	public void setHint(CharSequence hint)
	{
		this.editText.setHint(hint);
	}

	public void setText(CharSequence text)
	{
		this.editText.setText(text);
	}

	public String getText()
	{
		return this.editText.getText().toString();
	}

	public void removePicture(Context context, int imageViewResId)
	{
		// The id is searched in the whole editor, and the view found is then removed from the
		// picture row.
		View view = this.findViewById(imageViewResId);

		if (null != view)
		{
			pictureContainer.removeView(view);

			int count = pictureContainer.getChildCount();
			if (0 == count)
			{
				addPictureSlot(context);
			}
			else
			{
				View b = pictureContainer.getChildAt(count - 1);

				if (b instanceof AddPicture)
				{
					AddPicture addPictureBtn = (AddPicture) b;

					// A new empty slot is appended only when the last slot is filled, for example
					// after removing one of nine filled slots.
					if (!addPictureBtn.isEmpty())
					{
						addPictureSlot(context);
					}
				}
			}
		}
	}

	private boolean isDisabled()
	{
		return 0 == maxImages
				|| pictureContainer.getVisibility() != View.VISIBLE;
	}
}
