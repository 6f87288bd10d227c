/*
 * Image picker screen that lists image folders, shows a chosen folder's images in a grid, and
 * collects selected paths up to a limit before returning them as a String array. Folder and image
 * loads are Runnables posted to a Handler; they query MediaStoreHelper with FolderCollector or
 * ImageCollector callbacks and switch between the list and the grid. Helper listener classes read
 * and change the package-private adapters, views and selectedPaths directly. initView sets the
 * limit and the loader, builds the views, then the title bar, and then posts the folder load.
 */
package com.nd.circle;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.luminous.pick.FolderAdapter;
import com.luminous.pick.ImageFolder;
import com.luminous.pick.ImageGridAdapter;
import com.luminous.pick.ImageItem;
import com.luminous.pick.ImagePickHost;
import com.luminous.pick.MediaStoreHelper;
import com.nd.base.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Lets the user browse image folders and pick a limited number of images.
 * The chosen paths are returned as a String array under {@link #KEY_ALL_PATHS}.
 */
public class ImagePickerActivity extends BaseFragmentActivity implements ImagePickHost {

    /**
     * Serves as both the upper bound and the fallback for maxImages.
     */
    private static final int DEFAULT_MAX_IMAGES = 9;

    public static final String KEY_MAX_IMAGES = "key_max_images";
    public static final String KEY_ALL_PATHS = "key_all_paths";

    ListView listView;
    FolderAdapter folderAdapter;
    GridView gridView;
    ImageGridAdapter imageAdapter;
    private ImageView noMediaView;
    private ImageLoader imageLoader;
    private int maxImages = DEFAULT_MAX_IMAGES;
    /**
     * Holds selected paths in selection order. The set ignores a duplicate add, and this order
     * becomes the order of the returned array.
     */
    final Set<String> selectedPaths = new LinkedHashSet<String>();
    private Handler handler;

    protected CustomTitleView titleView;

    final View.OnClickListener confirmListener = new ConfirmClickListener(this);
    final AdapterView.OnItemClickListener gridItemClickListener = new GridItemClickListener(this);
    final AdapterView.OnItemClickListener singleItemClickListener = new SingleItemClickListener(this);

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Integer.MIN_VALUE marks a missing extra, which leaves the default in place.
            int maxNum = intent.getIntExtra(KEY_MAX_IMAGES, Integer.MIN_VALUE);
            if (maxNum != Integer.MIN_VALUE) {
                maxImages = maxNum;
            }
        }
        // Clamps the limit into 1..9: values 1 to 8 are kept and anything else becomes 9. For
        // example, an extra of 20, 0 or -3 gives 9, while 3 stays 3.
        maxImages = (maxImages > 0 && maxImages < DEFAULT_MAX_IMAGES) ? maxImages : DEFAULT_MAX_IMAGES;

        imageLoader = getImageLoader();
        if (imageLoader == null) {
            finish();
        }

        initViews();

        initTitleBar();

        // handler is created in initViews, so this call must follow it. The posted load runs after
        // initView returns.
        postLoadImages();

        // Needs titleView from initTitleBar. With nothing selected and the default limit, the
        // button shows the ok text followed by (0/9).
        updateConfirmText(selectedPaths.size(), maxImages);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R2.Layouts.mip_gallery_choose;
    }

    protected void initTitleBar() {
        titleView = (CustomTitleView) findViewById(R2.Ids.vTitle);
        titleView.setTitle(R2.Strings.mip_pick_photo);
        titleView.setTxtRightText(R2.Strings.mip_pick_ok);
        TextView textView = titleView.getTxtRight();
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = DensityUtils.dp2px(35);
            textView.setLayoutParams(layoutParams);
        }
        titleView.getTxtRight().setBackgroundResource(R2.Drawables.confirm);
        titleView.getTxtRight().setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTxtRightClickListener(confirmListener);
    }

    /**
     * Override point for another loader. getImageLoader is final and always delegates here, and
     * initView calls finish if this returns null.
     */
    protected ImageLoader createImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * Back from the grid returns to the folder list when there are folders. Otherwise, including
     * back from the folder list itself, the picker closes without setting a result.
     */
    protected void handleBack() {
        if (listView.getVisibility() == View.GONE &&
                !folderAdapter.isEmpty()) {
            gridView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            folderAdapter.notifyDataSetChanged();

            setTitleText(getString(R2.Strings.mip_pick_photo));

            toggleEmptyView(listView, folderAdapter.isEmpty());

        } else {
            finish();
        }
    }

    /**
     * Final, so subclasses change back behaviour through handleBack instead.
     */
    @Override
    public final void onBackPressed() {
        handleBack();
    }

    protected void setTitleText(String title) {
        titleView.setTitle(title);
    }

    protected void updateConfirmText(int selectedImage, int allowImage) {
        String text = getString(R2.Strings.mip_pick_ok) + "(" + selectedImage + "/" + allowImage + ")";
        titleView.setTxtRightText(text);
    }

    @Override
    public final ImageLoader getImageLoader() {
        return this.createImageLoader();
    }

    @Override
    public void displayImage(String path, ImageView imageView) {
        imageLoader.displayImage(path, imageView);
    }

    @Override
    public void displayImage(
            String path,
            ImageView imageView,
            DisplayImageOptions options,
            ImageLoadingListener listener,
            ImageLoadingProgressListener progressListener) {
        imageLoader.displayImage(path, imageView, options, listener, progressListener);
    }

    private void initViews() {
        handler = new Handler();

        noMediaView = (ImageView) findViewById(R2.Ids.mip_imgNoMedia);

        gridView = (GridView) findViewById(R2.Ids.mip_gridGallery);
        // Both flags pause image loading while the grid scrolls or flings.
        gridView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
        imageAdapter = new ImageGridAdapter(this, this);
        // More than one allowed image means multi-pick and exactly one means single-pick. The
        // clamp in initView ensures one branch always runs.
        if (maxImages > 1) {
            gridView.setOnItemClickListener(gridItemClickListener);
            imageAdapter.setMultiplePick(true);
        } else if (maxImages == 1) {
            gridView.setOnItemClickListener(singleItemClickListener);
            imageAdapter.setMultiplePick(false);
        }
        gridView.setAdapter(imageAdapter);

        listView = (ListView) findViewById(R2.Ids.mip_list_view);
        listView.setFastScrollEnabled(true);
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
        folderAdapter = new FolderAdapter(this, this);
        listView.setAdapter(folderAdapter);
        listView.setOnItemClickListener(new GalleryItemClickListener(this));
    }

    /**
     * Both loaders post to handler, so each MediaStore query runs on the handler's thread after
     * the current callback returns rather than inline.
     */
    private void postLoadImages() {
        handler.post(new LoadImagesTask(this));
    }

    void loadFolderImages(ImageFolder folder) {
        handler.post(new LoadFolderImagesTask(this, folder));
    }

    /**
     * Exactly one of nextView and the no-media image ends up visible.
     */
    void toggleEmptyView(View nextView, boolean showNoMedia) {
        if (showNoMedia) {
            nextView.setVisibility(View.GONE);
            noMediaView.setVisibility(View.VISIBLE);
        } else {
            nextView.setVisibility(View.VISIBLE);
            noMediaView.setVisibility(View.GONE);
        }
    }

    protected void finishWithResult() {
        // Array order follows selection order from the LinkedHashSet.
        String[] allPaths = selectedPaths.toArray(new String[selectedPaths.size()]);
        setResult(RESULT_OK, new Intent().putExtra(KEY_ALL_PATHS, allPaths));
        finish();
    }

    final ArrayList<ImageFolder> getFolders() {
        return MediaStoreHelper.query(getContentResolver(), new FolderCollector(this));
    }

    ArrayList<ImageItem> getImagesInFolder(ImageFolder folder) {
        return MediaStoreHelper.query(getContentResolver(), new ImageCollector(this, folder));
    }

    /**
     * A new selection is refused with a toast once selectedPaths holds maxImages paths, while
     * deselecting is always allowed. image.selected is read after toggleSelection to decide
     * whether the path is added or removed, and the folder's selectedCount moves by one. For
     * example, with a limit of 3 and 3 chosen, a fourth tap only shows the toast; tapping a chosen
     * image drops the count to 2 and the button ends in (2/3).
     */
    @Override
    public void onImageClick(View view, int position) {
        boolean shouldUpdate = true;
        //Get the clicked image
        ImageItem image = imageAdapter.getImage(position);
        if (image.selected) {
            imageAdapter.toggleSelection(view, position);
        } else if (selectedPaths.size() >= maxImages) {
            Toast.makeText(this, getString(R2.Strings.mip_selected_limit_with_x, maxImages), Toast.LENGTH_SHORT).show();
            shouldUpdate = false;
        } else {
            imageAdapter.toggleSelection(view, position);
        }

        if (shouldUpdate) {
            if (image.selected) {
                selectedPaths.add(image.path);
                image.folder.selectedCount++;
            } else {
                selectedPaths.remove(image.path);
                image.folder.selectedCount--;
            }
            setTitleText(image.folder.name + "(" + image.folder.selectedCount + "/" + image.folder.imageCount + ")");
            updateConfirmText(selectedPaths.size(), maxImages);
        }
    }

    /**
     * The passed image is ignored; it is fetched again from the adapter by position.
     */
    @Override
    public void onImageClick(View view, int position, ImageItem image) {
        onImageClick(view, position);
    }

}
