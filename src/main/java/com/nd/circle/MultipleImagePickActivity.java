/*
 * Multi-image picker that opens each tapped image in ShowPictureActivity1 for a full-size preview
 * with its own select checkbox. The tapped item's view, position and selected state are saved when
 * the preview opens. When the preview returns, a changed selection replays the inherited click for
 * that item. This means onActivityResult depends on onImageClick having run first. The class also
 * supplies the shared image loader, the confirm-button text and the scale types used for
 * thumbnails.
 */
package com.nd.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.luminous.pick.ImageItem;
import com.nd.famlink.R;
import com.nd.circle.utils.ImageListenerFactory;
import com.nd.circle.utils.ImageLoadHelper;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class MultipleImagePickActivity extends ImagePickerActivity {
    /**
     * Selection state of the item when its preview was opened, compared against the preview's
     * result.
     */
    private boolean selected;
    /**
     * Request code for the preview screen; results with any other code go to the base class.
     */
    public static final int REQUEST_PREVIEW = 100;
    private View _view;
    private int _position;
    /**
     * Result code that ShowPictureActivity1 always sets, from its confirm button and from back.
     */
    public static final int RESULT_PREVIEW = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Both the request and the result code must match, so only a preview started here with a
        // returned result is handled here.
        if (requestCode == REQUEST_PREVIEW && resultCode == RESULT_PREVIEW) {
            boolean temp = data.getBooleanExtra(ShowPictureActivity1.EXTRA_PICTURE_SEL, false);
            // The inherited click is replayed only when the preview's checkbox differs from the
            // state at launch, for example selected when opened and cleared in the preview.
            if (selected != temp) {
                onImageClick(_view, _position);
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected com.nostra13.universalimageloader.core.ImageLoader createImageLoader() {
        // The picker uses the process-wide loader instance, so its caches are shared with other
        // screens.
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    @Override
    protected void updateConfirmText(int selectSize, int totalSize) {
        // Shows counts such as 2 of 9 through the complete_x_y string on the title's right button.
        String txt = getString(R.string.complete_x_y, selectSize, totalSize);
        titleView.setTxtRightText(txt);
    }

    @Override
    public void displayImage(String imagePath, ImageView imageView) {
        // Images shown this way are stretched to fill the view with a transparent background.
        ImageLoadHelper.displayImage(imagePath, imageView, ImageListenerFactory.create(ImageView.ScaleType.FIT_XY, android.R.color.transparent, null));
    }

    @Override
    public void displayImage(String imagePath, ImageView imageView, com.nostra13.universalimageloader.core.DisplayImageOptions option, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        // The caller's listener is wrapped so that thumbnails use centre-crop scaling while the
        // caller still gets its callbacks.
        com.nostra13.universalimageloader.core.listener.ImageLoadingListener scaleListener = ImageListenerFactory.create(ImageView.ScaleType.CENTER_CROP, android.R.color.transparent, listener);
        getImageLoader().displayImage(imagePath, imageView, option, scaleListener, progressListener);
    }

    @Override
    public void onImageClick(View view, int position, ImageItem item) {
        // The value is the low 32 bits of the clock made positive, so it changes between taps but
        // is not guaranteed unique; Math.abs of Integer.MIN_VALUE stays negative.
        int requestId = Math.abs(new Long(System.currentTimeMillis()).intValue());
        selected = item.selected;
        _view = view;
        _position = position;
        // The local path is turned into a file URI for the image loader in the preview.
        String url = "file://" + item.path;
        Intent it = new Intent(this, ShowPictureActivity1.class);
        it.putExtra(ShowPictureActivity1.EXTRA_PICTURE_URL, url);
        it.putExtra(ShowPictureActivity1.EXTRA_RELATE_VIEW_ID, requestId);
        it.putExtra(ShowPictureActivity1.EXTRA_PICTURE_SEL, selected);
        // The result arrives in onActivityResult with REQUEST_PREVIEW.
        startActivityForResult(it, REQUEST_PREVIEW);

    }
}
