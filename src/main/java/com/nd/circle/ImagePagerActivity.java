/*
 * Full-screen image gallery that pages through a list of image URLs passed in the launching
 * intent. The start method packs the URLs, the starting position and optionally the source view's
 * window location and size. The activity then builds an ImagePagerAdapter whose pages load images
 * with a spinner and a cached placeholder. It also draws one guide dot per image, which
 * PagerChangeListener keeps in step with the current page through the shared guideViews list. A
 * tap on or outside a photo finishes the activity, which plays the shrink animation.
 */
package com.nd.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.nd.famlink.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImagePagerActivity extends BaseFragmentActivity {
    /**
     * Intent keys shared by start and initView; changing one side alone would leave the pager
     * empty or at page 0.
     */
    public static final String EXTRA_IMAGE_URLS = "imgurls";
    public static final String EXTRA_POSITION = "position";

    // size of the placeholder view and of the memory cache key used while a page loads
    public static ImageSize imageSize;

    /**
     * Package-visible so PagerChangeListener can mark the dot for the selected page; the index of
     * each dot matches the index of its URL.
     */
    List<View> guideViews = new ArrayList<View>();
    private LinearLayout guideGroup;
    /**
     * Window position of the view that launched the pager, or null when start was called without a
     * view.
     */
    private int[] location;
    /**
     * Width and height of the launching view, or null when no view was given.
     */
    private int[] size;

    /**
     * Launches the gallery at the given page. The view may be null, in which case the location and
     * size extras are left out.
     */
    public static void start(View view, Context ctx, List<String> imgUrls, int position) {
        Intent intent = new Intent(ctx, ImagePagerActivity.class);
        // The URLs are copied into a new ArrayList because the intent extra needs that type.
        intent.putStringArrayListExtra(EXTRA_IMAGE_URLS, new ArrayList<String>(imgUrls));
        if (view != null) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            intent.putExtra("location", location);
            intent.putExtra("size", new int[] { view.getWidth(), view.getHeight() });
        }
        intent.putExtra(EXTRA_POSITION, position);

        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate so the window is already full screen
        // when the base class builds the content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        location = getIntent().getIntArrayExtra("location");
        size = getIntent().getIntArrayExtra("size");
        if (location != null) {
        }
        // Plays the grow-from-centre animation in place of the default enter transition; 0 keeps
        // the previous screen without an exit animation.
        overridePendingTransition(R.anim.appear_from_center, 0);

    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation must be set after super.finish to replace the default close
        // transition.
        overridePendingTransition(0, R.anim.disappear_from_center);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_imagepager;
    }

    @Override
    protected void initView() {
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        guideGroup = (LinearLayout) findViewById(R.id.guideGroup);

        // Missing position extras fall back to the first page.
        int pagerPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);

        ImagePagerAdapter adapter = new ImagePagerAdapter(this);
        // A null URL list is ignored by setImageUrls, so the pager then shows no pages.
        adapter.setImageUrls(urls);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new PagerChangeListener(this));
        // Setting the current item after the listener is attached means the listener may already
        // be called for the start page, while initGuide selects the matching dot directly.
        pager.setCurrentItem(pagerPosition);

        // Dots are built after the pager so their count equals the number of URLs.
        initGuide(guideGroup, pagerPosition, urls);
    }

    @Override
    protected void initData() {

    }

    private void initGuide(LinearLayout layout, int currentIndex, ArrayList<String> urls) {
        // No URLs means no dots, and the guide layout stays empty.
        if (urls == null || urls.size() <= 0) {
            return;
        }
        guideViews.clear();
        for (int i = 0; i < urls.size(); i++) {
            View gview = new View(this);
            gview.setBackgroundResource(R.drawable.selector_guide_bg);
            gview.setSelected(i == currentIndex ? true : false);// 设置默认页索引

            // Each dot gets its size from dimension resources and a 10 px left margin, so for
            // example 5 dots add 50 px of spacing.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.gudieview_width), getResources().getDimensionPixelSize(R.dimen.gudieview_heigh));
            lp.setMargins(10, 0, 0, 0);
            layout.addView(gview, lp);
            guideViews.add(gview);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception thrown while dispatching a touch is swallowed, and the event is then
        // reported as not handled.
        boolean val = false;
        try {
            val = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * Supplies one zoomable page per URL; each page adds a placeholder view and a spinner over the
     * PhotoView and loads the image with shared display options.
     */
    static class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {

        private List<String> imageUrls = new ArrayList<String>();
        Activity activity;

        private LayoutInflater inflater;
        private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

        public ImagePagerAdapter(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
            // Options: a fallback image for empty or failed URIs, the view is cleared before
            // loading, results are cached on disk, scaled exactly, decoded as RGB_565 (2 bytes per
            // pixel instead of 4 for ARGB_8888), rotated by EXIF data and faded in over 300 ms.
            displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.im_pub_no_image).showImageOnFail(R.drawable.im_pub_no_image).resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300)).build();
        }

        /**
         * Keeps the caller's list itself, not a copy; a null list leaves the current one in place.
         */
        public void setImageUrls(List<String> paths) {
            if (paths != null) {
                this.imageUrls = paths;
            }
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The inflated root is cast to FrameLayout below, so item_pager_image must have a
            // FrameLayout root.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            if (imageLayout != null) {
                PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
                ImageView netView = new ImageView(activity);
                // The placeholder takes its size from the static imageSize, the same size used for
                // the memory-cache key in GuideImageLoadListener, so a cached bitmap fills the
                // placeholder exactly.
                FrameLayout.LayoutParams imagelp = new FrameLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight());
                imagelp.gravity = Gravity.CENTER;
                netView.setLayoutParams(imagelp);
                netView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((FrameLayout) imageLayout).addView(netView);

                final ProgressBar spinner = new ProgressBar(activity);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                spinner.setLayoutParams(lp);
                ((FrameLayout) imageLayout).addView(spinner);
                // A tap on or outside the photo closes the gallery through PhotoTapListener.
                imageView.setOnPhotoTapListener(new PhotoTapListener(this));

                String url = imageUrls.get(position);
                // GuideImageLoadListener gets this page's placeholder and spinner so it can show
                // and hide them as the load progresses.
                ImageLoaderUtils.getInstance().displayImage(url, imageView, displayOptions, new GuideImageLoadListener(this, netView, spinner));

                view.addView(imageLayout, 0);
            }
            // The page view itself is the key object, which isViewFromObject and destroyItem rely
            // on.
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the page view drops it from the pager; it is inflated again when the page
            // comes back into range.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable obj, ClassLoader loader) {
        }

        /**
         * Returning null and ignoring restoreState means the adapter keeps no state across a save
         * and restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

    }
}
