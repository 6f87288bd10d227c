/*
 * Full-size preview of one picked image with a select checkbox in the title bar. The checkbox
 * starts from the intent's selection extra and flips on each tap. Both the confirm area and the
 * back key return the current state under EXTRA_PICTURE_SEL with result code RESULT_PREVIEW, which
 * MultipleImagePickActivity compares with the state it launched the preview with.
 */
package com.nd.circle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.circle.utils.ImageListenerFactory;
import com.nd.circle.utils.ImageLoadHelper;
import com.ortiz.touch.TouchImageView;

public class ShowPictureActivity1 extends BaseFragmentActivity {

    /**
     * 要显示的图片的完整地址
     */
    public static final String EXTRA_PICTURE_URL = "picture_url";

    public static final String EXTRA_RELATE_VIEW_ID = "picture_relate_view_id";

    /**
     * 图片是否选择
     */
    public static final String EXTRA_PICTURE_SEL = "picture_sel";
    
    
    public static final String EXTRA_SHOULD_DELETE = "picture_should_delete";
    
    public static final String EXTRA_PICTURE_SEL_REQUEST_CODE = "picture_sel_request_code";
    

    private TouchImageView imageView;
    CustomTitleView titleView;
    /**
     * Current checkbox state; it starts from the intent in initTitle and is what returnResult
     * sends back.
     */
    boolean selected = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_show_picture1;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitle();
        imageView = (TouchImageView) findViewById(R.id.touchImageView);
        Intent it = getIntent();
        if (it != null) {
            String path = it.getStringExtra(EXTRA_PICTURE_URL);
            if (!TextUtils.isEmpty(path)) {
                // The image is fitted inside the view with a transparent background so that it is
                // shown whole.
                com.nostra13.universalimageloader.core.listener.ImageLoadingListener options = ImageListenerFactory.create(ImageView.ScaleType.FIT_CENTER, android.R.color.transparent, null);
                ImageLoadHelper.displayImage(path, imageView, options);
            }
        }
        // The confirm area returns the selection the same way as the back key.
        findViewById(R.id.btn_ok_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });

    }

    private void initTitle() {
        titleView = (CustomTitleView) findViewById(R.id.head);
        // A missing extra starts the checkbox unselected.
        selected = getIntent().getBooleanExtra(EXTRA_PICTURE_SEL, false);
        if (selected)
            titleView.setTxtRightIcon(R.drawable.mip_checkbox_selected);
        else
            titleView.setTxtRightIcon(R.drawable.mip_checkbox_up);
        titleView.setTxtRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state and swaps the icon to match; nothing is returned until
                // the user confirms or presses back.
                selected = !selected;
                if (selected)
                    titleView.setTxtRightIcon(R.drawable.mip_checkbox_selected);
                else
                    titleView.setTxtRightIcon(R.drawable.mip_checkbox_up);
            }
        });
    }

    /**
     * Back returns the current selection instead of closing without a result, so the picker always
     * gets RESULT_PREVIEW.
     */
    @Override
    public void onBackPressed() {
        returnResult();
    }

    final void returnResult(){
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PICTURE_SEL, selected);
        // The picker handles only this result code paired with its request code.
        setResult(MultipleImagePickActivity.RESULT_PREVIEW, intent);
        finish();
    }
}
