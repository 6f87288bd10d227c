/*
 * A single picture slot in a row of pictures. It starts empty, and a click on its image goes to an
 * AddPictureClickListener. It becomes filled once setPicture stores an ImageItem as the image
 * view's tag. bindContainer tells the slot which row it belongs to and what the picture limit is.
 * updateAddButton then uses the row's child count and that limit to open a PopTimelineChoosePic
 * dialog that asks for no more pictures than can still fit.
 */
package com.nd.circle.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.circle.R2;
import com.nd.circle.model.ImageItem;
import com.nd.circle.utils.ImageLoadHelper;
import com.nd.circle.publish.MediaUtil;

public class AddPicture extends FrameLayout
{

	private View rootView;

	/**
	 * Picture limit for the whole row, set by bindContainer, where a negative value becomes 9.
	 */
	private int maxCount;

	private LinearLayout container;

	private ImageView imageView;

	public AddPicture(Context context)
	{
		super(context);
		initView(context);
	}

	private void initView(Context context)
	{
		rootView = LayoutInflater.from(context).inflate(
				R2.Layouts.view_add_picture, this, true);
		imageView = (ImageView) rootView.findViewById(R2.Ids.iv);
		// This listener stays on the empty slot until setPicture replaces it with a
		// PictureClickListener for the chosen path.
		imageView.setOnClickListener(new AddPictureClickListener(this, context));
	}

	/**
	 * 绑定一个父布局
	 * 
	 * @param container
	 *            父容器
	 * @param maxCount
	 *            最大图片数量
	 */
	public void bindContainer(LinearLayout container, int maxCount)
	{
		this.container = container;
		if (maxCount < 0)
		{
			this.maxCount = 9;
		}
		else
		{
			if (0 == maxCount)
			{
				this.maxCount = 0;
			}
			else
			{
				this.maxCount = maxCount;
			}
		}
	}

	public void updateAddButton()
	{
		int delta = 0;
		if (null != container)
		{
			int count = container.getChildCount();
			if (count > 0)
			{
				View b = container.getChildAt(count - 1);
				// The children before the last one are counted as used only when the last child is
				// an empty slot. Otherwise delta stays 0. For example, three filled slots plus one
				// empty one give count 4 and delta 3, so with a limit of 9 the picker is asked for
				// 6.
				if (b instanceof AddPicture && ((AddPicture) b).isEmpty())
				{
					int left = count - 1;

					if (left < 0)
					{
						left = 0;
					}

					delta = left;
				}
			}
		}

		int left = maxCount - delta;

		if (left > 0)
		{
			pickPictures(left);
		}
	}

	public void setPicture(Activity act, ImageItem item)
	{
		String path = item.getPath();
		imageView.setOnClickListener(new PictureClickListener(this, act, path));
		ImageLoadHelper.displayImage(path, imageView);
		imageView.setTag(item);
	}

	public ImageItem getPicture()
	{
		return (ImageItem) imageView.getTag();
	}

	public boolean isEmpty()
	{
		// The tag is the only state that marks a slot as filled, so clearing or replacing it
		// changes what getPicture and EditPost see.
		return !(imageView.getTag() instanceof ImageItem);
	}

	private void pickPictures(int maxCount)
	{
		new PopTimelineChoosePic((Activity) getContext(), new PicChooseListener(
				this, maxCount)).show();
	}

	protected void launchPicker()
	{
		MediaUtil.openCamera((Activity) getContext(), 0);
	}

	protected void launchPickerWithLimit(int imageCount)
	{
		MediaUtil.pickImagesWithLimit((Activity) getContext(), imageCount, 0);
	}
}
