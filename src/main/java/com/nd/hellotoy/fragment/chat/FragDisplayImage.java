/*
 * Shows one image from the path passed under IMAGE_URL_KEY, converting it with
 * ImageLoaderUtils.toUri before loading it into the picture view. Load events go to
 * DisplayImageLoadListener, and taps on the finish-monitor view go to DisplayImageClickListener;
 * both are given this fragment.
 */
package com.nd.hellotoy.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.nd.famlink.R;

public class FragDisplayImage extends BaseFragment
{
    public static final String IMAGE_URL_KEY = "image_url";

    ImageView imageView;
    uk.co.senab.photoview.PhotoViewAttacher photoViewAttacher;
    private View finishMonitorView;
    @Override
    protected int getLayoutId2() {
        return R.layout.frag_display_image;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = (ImageView)findView(R.id.ivPicture);
        finishMonitorView = findView(R.id.vFinishMonitor);
        finishMonitorView.setOnClickListener(new DisplayImageClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments nothing is loaded and the picture view stays empty.
        if (getArguments() != null){
            String imagePath = getArguments().getString(IMAGE_URL_KEY);
            ImageLoaderUtils.getInstance().displayImage(ImageLoaderUtils.toUri(imagePath), imageView,
                    null, new DisplayImageLoadListener(this));
        }
    }

  }
