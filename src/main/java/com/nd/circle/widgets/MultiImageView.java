/*
 * Grid of images loaded from URL strings. A single image is shown alone, sized from the imageWidth
 * and imageHeight query values in its URL. Two or more images go in rows of three, or two when
 * there are exactly four. Cell and single-image sizes come from the static viewWidth, which every
 * instance shares and which is set from the first positive width onMeasure gets; until then
 * layoutImages adds only an empty placeholder. For URLs on the image server, a size suffix is
 * inserted before the query string of the address that is loaded.
 */
package com.nd.circle.widgets;

import android.content.Context;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.base.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class MultiImageView extends LinearLayout
{

	/**
	 * This is static, so once any instance records a width, every later instance uses it and skips
	 * setting its own, even if its width differs.
	 */
	public static int viewWidth = 0;

	/**
	 * Three fifths of viewWidth, for example 180 for 300. It caps the single image's height, and
	 * in fitImageSize also its width.
	 */
	private int maxImageHeight;
	/**
	 * Grid cell edge, (viewWidth - 2 * gapSize) / 3, which leaves room for two gaps in a row of
	 * three. For example, viewWidth 300 and gapSize 6 give (300 - 12) / 3 = 96.
	 */
	private int imageSize = 0;
	private int gapSize = DensityUtils.dp2px(3.0F);

	private int columnCount = 3;

	private List<String> imageUrls;
	private LinearLayout.LayoutParams singleParams, gapParams, leftParams,
			rowParams;

	public MultiImageView(Context context)
	{
		super(context);
	}

	public MultiImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	private View.OnClickListener imageClickListener = new ImageTapListener(this);
	OnImageClickListener onItemClickListener;

	public void setOnItemClickListener(OnImageClickListener listener)
	{
		this.onItemClickListener = listener;
	}

	public interface OnImageClickListener
	{
		public void onImageClick(View view, int position);
	}

	public void setList(List<String> imageUrls) throws IllegalArgumentException
	{
		if (imageUrls == null)
		{
			throw new IllegalArgumentException("imageList is null...");
		}
		this.imageUrls = imageUrls;

		// Sizes and layout params are built only once the width is known. onMeasure calls setList
		// again when it first gets a width.
		if (viewWidth > 0)
		{
			imageSize = ((viewWidth - this.gapSize * 2) / 3);
			maxImageHeight = (3 * viewWidth / 5);
			createLayoutParams();
		}

		layoutImages();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (viewWidth == 0)
		{
			int newWidth = measureSize(widthMeasureSpec);
			if (newWidth > 0)
			{
				viewWidth = newWidth;
				if (imageUrls != null && imageUrls.size() > 0)
				{
					// This rebuilds the children during measurement, and super.onMeasure then
					// measures the new rows.
					setList(imageUrls);
				}
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private int measureSize(int measureSpec)
	{
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY)
		{
			result = specSize;
		}
		else if (specMode == MeasureSpec.AT_MOST)
		{
			result = Math.min(result, specSize);
		}
		return result;
	}

	private void createLayoutParams()
	{
		this.singleParams = new LinearLayout.LayoutParams(maxImageHeight,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		this.leftParams = new LinearLayout.LayoutParams(imageSize, imageSize);
		this.gapParams = new LinearLayout.LayoutParams(imageSize, imageSize);
		this.gapParams.setMargins(gapSize, 0, 0, 0);

		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so rows span the width and take their
		// cells' height.
		this.rowParams = new LinearLayout.LayoutParams(-1, -2);
	}

	private void layoutImages()
	{
		setOrientation(VERTICAL);
		// Each call rebuilds all children from scratch, so repeated setList calls do not stack
		// rows.
		removeAllViews();
		if (viewWidth == 0)
		{
			View view = new View(getContext());
			addView(view);
			return;
		}

		if (imageUrls == null || imageUrls.size() == 0)
		{
			return;
		}
		if (imageUrls.size() == 1)
		{
			ImageView imageView = createImageView(0, false);
			addView(imageView);
		}
		else
		{
			int imageViewSum = 0;
			int rowNum = 0;
			imageViewSum = imageUrls.size();
			if (imageViewSum == 4)
			{
				// Four images form a 2x2 grid. Any other count of two or more uses three columns.
				columnCount = 2;
			}
			else
			{
				columnCount = 3;
			}

			// Ceiling division: 7 images in 3 columns give 7 / 3 + 1 = 3 rows.
			if (imageViewSum % columnCount > 0)
			{
				rowNum = imageViewSum / columnCount + 1;
			}
			else
			{
				rowNum = imageViewSum / columnCount;
			}

			for (int row = 0; row < rowNum; row++)
			{
				LinearLayout rowLayout = new LinearLayout(getContext());
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);

				rowLayout.setLayoutParams(rowParams);

				if (row != 0)
				{
					rowLayout.setPadding(0, gapSize, 0, 0);
				}

				int columnNum = 0;
				if (imageViewSum % columnCount == 0)
				{
					columnNum = columnCount;
				}
				else
				{
					columnNum = imageViewSum % columnCount;
				}
				// Only the last row can be short. For 7 images, row 2 gets the remainder 1 and
				// rows 0 and 1 keep 3 columns.
				if (row != rowNum - 1)
				{
					columnNum = columnCount;
				}
				addView(rowLayout);

				// Positions run row by row, so with three columns row 2 starts at index 6.
				int rowOffset = row * columnCount;
				for (int column = 0; column < columnNum; column++)
				{
					final int position = column + rowOffset;
					ImageView imageView = createImageView(position, true);
					rowLayout.addView(imageView);

				}
			}
		}
	}

	private ImageView createImageView(int position, boolean isGridMode)
	{
		String imageUrl = imageUrls.get(position);
		ImageView imageView = new ColorFilterImageView(getContext());
		int[] size = null;

		String signarure = "";
		String basePath = imageUrl;

		if (!TextUtils.isEmpty(imageUrl))
		{
			// The query part, including '?', is kept as signarure so the size suffix can go in
			// front of it. A '?' at index 0 leaves the whole string as basePath.
			int signIndex = imageUrls.get(position).indexOf('?');
			if (signIndex > 0)
			{
				signarure = imageUrls.get(position).substring(signIndex);
				basePath = imageUrls.get(position).substring(0, signIndex);
			}
			else
			{
				signarure = "";
			}
		}

		if (isGridMode)
		{
			int targetSize = DensityUtils.dp2px(100);
			// Grid cells ask for a square of DensityUtils.dp2px(100) per side. If that returns
			// 200, the result is basePath + "@200w_200h.jpg" + signarure.
			imageUrl = basePath + "@" + targetSize + "w_" + targetSize + "h.jpg"
					+ signarure;
			final LinearLayout.LayoutParams layoutParams = position
					% this.columnCount == 0 ? leftParams : gapParams;
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(layoutParams);
		}
		else
		{
			size = parseImageSize(imageUrls.get(position));
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.FIT_START);
			imageView.setMaxHeight(this.maxImageHeight);

			boolean success = false;
			int[] realSize = new int[2];
			// When the URL gives a size, the view gets that capped size, and the request asks for
			// two thirds of it at quality 70; for example, 180x120 becomes "@120w_80h_70q.jpg".
			// Otherwise the request is a square of maxImageHeight / 1.5 and singleParams are used.
			success = fitImageSize(size, imageView, realSize);
			if (success)
			{
				imageUrl = basePath + "@" + (int) (realSize[0] / 1.5) + "w_"
						+ (int) (realSize[1] / 1.5) + "h_" + 70 + "q.jpg"+signarure;
			}
			else
			{
				int targetSize = (int) (this.maxImageHeight / 1.5);
				imageUrl = basePath + "@" + targetSize + "w_" + targetSize
						+ "h_" + 70 + "q.jpg"+signarure;
				imageView.setLayoutParams(this.singleParams);
			}
		}

		// only image-server URLs are loaded in the resized form
		if (!TextUtils.isEmpty(imageUrls.get(position))
				&& !imageUrls.get(position)
						.contains("http://media.example/services/img/"))
		{
			imageUrl = imageUrls.get(position);
		}

		imageView.setTag(position);
		// The id is the URL's hash code, so duplicate URLs give views that share an id.
		imageView.setId(imageUrls.get(position).hashCode());
		imageView.setOnClickListener(imageClickListener);

		DisplayImageOptions options = ImageLoaderUtils.getInstance().getDefaultOptions();
		if (!TextUtils.isEmpty(imageUrl))
		{
			ImageLoaderUtils.getInstance().displayImage(imageUrl, imageView,
					options, null);
		}
		else
		{
			ImageLoaderUtils.getInstance().displayImage(imageUrls.get(position),imageView, options, null);
		}

		return imageView;
	}

	private int[] parseImageSize(String url)
	{
		int[] size = null;
		// Returns null when the URL lacks imageWidth, or when either value is missing or fails to
		// parse. Values are parsed as doubles and truncated, so "640.0" becomes 640.
		if (!TextUtils.isEmpty(url) && url.contains("imageWidth"))
		{
			try
			{
				UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
				int imageWidth = (int) Double.parseDouble(sanitizer
						.getValue("imageWidth"));
				int imageHeight = (int) Double.parseDouble(sanitizer
						.getValue("imageHeight"));
				size = new int[2];
				size[0] = imageWidth;
				size[1] = imageHeight;
			}
			catch (Exception e)
			{
			}
		}
		return size;
	}

	private boolean fitImageSize(int[] source, ImageView targetView,
			int[] targetSize)
	{
		boolean success = false;
		try
		{
			// A null source from parseImageSize throws here and is caught, which gives false.
			int imageWidth = source[0];
			int imageHeight = source[1];

			if (imageWidth <= 0 || imageHeight <= 0)
			{
				return false;
			}

			double gai = 1d * imageWidth / imageHeight;
			int realWidth = 0;
			int realHeight = 0;
			// The longer side is capped at maxImageHeight and the other side follows the ratio
			// gai. With a cap of 180, 400x800 gives 90x180 and 800x400 gives 180x90; a square
			// takes the width branch.
			if (imageWidth < imageHeight)
			{
				realHeight = Math.min(imageHeight, this.maxImageHeight);
				realWidth = (int) (gai * realHeight);
			}
			else
			{
				realWidth = Math.min(imageWidth, this.maxImageHeight);
				realHeight = (int) (realWidth / gai);
			}
			targetSize[0] = realWidth;
			targetSize[1] = realHeight;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					targetSize[0], targetSize[1]);
			targetView.setLayoutParams(layoutParams);
			success = true;
		}
		catch (Exception e)
		{
			success = false;
		}

		return success;
	}
}
