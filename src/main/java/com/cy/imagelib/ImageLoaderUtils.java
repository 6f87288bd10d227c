/*
 * Wraps the shared Universal Image Loader instance behind a lazily made singleton and supplies
 * display options. The default options are built once and shared; every other option set is cloned
 * from them with placeholder pictures added. displayImage either lets the loader size the image
 * for the view or, given a width and height, loads it at that size and hands the result to an
 * ImageViewLoadingListener made with this object and the view.
 */
package com.cy.imagelib;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * 图片加载，基于 Universal Image Loader。The loader is set up on first use from the context given
 * to ContextHolder.
 */
public class ImageLoaderUtils {
	private static final String FILE_SCHEME = "file://";
	private static ImageLoaderUtils instance = null;
	/**
	 * Built on first use by getDefaultOptions, then reused by every call that gets null options.
	 */
	private static DisplayImageOptions defaultOptions = null;

	private final ImageLoader imageLoader;

	private ImageLoaderUtils() {
		imageLoader = ImageLoader.getInstance();
		// Only an uninitialised loader gets the default configuration, so one set up earlier
		// elsewhere in the process is kept.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(ContextHolder.getContext()));
		}
	}

	/**
	 * Synchronized so two threads on first use still get one instance.
	 */
	public static synchronized ImageLoaderUtils getInstance() {
		if (instance == null) {
			instance = new ImageLoaderUtils();
		}
		return instance;
	}

	/**
	 * Cached in memory and on disk, honouring EXIF rotation.
	 */
	public static synchronized DisplayImageOptions getDefaultOptions() {
		if (defaultOptions == null) {
			defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true).build();
		}
		return defaultOptions;
	}

	/**
	 * The default options with the given pictures while loading, for an empty address and on
	 * failure.
	 */
	public DisplayImageOptions buildOptions(int loadingResId, int emptyResId, int failResId) {
		// Cloning keeps the default cache and EXIF settings; the shared default object itself is
		// never changed.
		return new DisplayImageOptions.Builder().cloneFrom(getDefaultOptions()).showImageOnLoading(loadingResId)
				.showImageForEmptyUri(emptyResId).showImageOnFail(failResId).build();
	}

	/**
	 * 本地文件路径转成图片地址, e.g. /sdcard/a.jpg gives file:///sdcard/a.jpg; an address that
	 * already has a scheme (file, http ...) stays as it is.
	 */
	public static String toUri(String path) {
		if (TextUtils.isEmpty(path) || path.contains("://")) {
			return path;
		}
		return FILE_SCHEME + path;
	}

	/**
	 * An address as the loader takes it: a local file path becomes a file address, anything else
	 * (http, content, assets ...) stays as it is.
	 */
	public static String getImageUrl(String url) {
		// Only a path starting with File.separator counts as local, so the relative "a/b.jpg" is
		// returned as given.
		if (!TextUtils.isEmpty(url) && url.startsWith(File.separator)) {
			return toUri(url);
		}
		return url;
	}

	public void displayImage(String uri, ImageView imageView) {
		imageLoader.displayImage(uri, imageView, getDefaultOptions());
	}

	/**
	 * Null options take the default ones.
	 */
	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener listener) {
		imageLoader.displayImage(uri, imageView, options == null ? getDefaultOptions() : options, listener);
	}

	public void displayImage(String uri, ImageView imageView, int width, int height, int defaultResId) {
		displayImage(uri, imageView, width, height, defaultResId, null);
	}

	/**
	 * Loads the image decoded for width x height when both are positive, otherwise for the view;
	 * a positive defaultResId is shown while loading, for an empty address and on failure.
	 */
	public void displayImage(String uri, ImageView imageView, int width, int height, int defaultResId,
			DisplayImageOptions options) {
		DisplayImageOptions displayOptions = options == null ? getDefaultOptions() : options;
		// A positive id overrides any placeholders from options, with all three set to the same
		// picture.
		if (defaultResId > 0) {
			displayOptions = new DisplayImageOptions.Builder().cloneFrom(displayOptions)
					.showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId)
					.showImageOnFail(defaultResId).build();
		}
		if (width > 0 && height > 0) {
			if (defaultResId > 0) {
				// loadImage is given no view, so the placeholder is put on the view here; width
				// 200 with height 0 takes the else branch instead.
				imageView.setImageResource(defaultResId);
			}
			imageLoader.loadImage(uri, new ImageSize(width, height), displayOptions,
					new ImageViewLoadingListener(this, imageView));
		} else {
			imageLoader.displayImage(uri, imageView, displayOptions);
		}
	}
}
