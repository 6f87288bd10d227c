/*
 * Full-screen viewer for one picture whose URL arrives in the intent. Its title delete button
 * leads through a confirmation dialog to deletePicture. deletePicture returns RESULT_OK with a
 * delete flag and the id of the related view, and then closes the screen.
 */
package com.nd.circle;

import android.content.Intent;
import android.text.TextUtils;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.ortiz.touch.TouchImageView;

public class ShowPictureActivity extends BaseFragmentActivity {
    /**
     * 要显示的图片的完整地址
     */
    public static final String EXTRA_PICTURE_URL = "picture_url";

    /**
     * Id of the caller's view that the picture belongs to, echoed back so the caller knows which
     * one to remove.
     */
    public static final String EXTRA_RELATE_VIEW_ID = "picture_relate_view_id";

    /**
     * Set to true in the result when the user confirms removal.
     */
    public static final String EXTRA_SHOULD_DELETE = "picture_should_delete";

    private TouchImageView imageView;
    private CustomTitleView titleView;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_show_picture;
    }

    @Override
    protected void initView() {
        initTitle();
        imageView = (TouchImageView)findViewById(R.id.touchImageView);
        Intent it = getIntent();
        // Without an intent or a URL the screen stays open with an empty image.
        if(it==null) return;
        String path = it.getStringExtra(EXTRA_PICTURE_URL);
        if(TextUtils.isEmpty(path)) return ;
        ImageLoaderUtils.getInstance().displayImage(path, imageView);
        
    }

    @Override
    protected void initData() {
        
    }
    
    private void initTitle(){
        titleView = (CustomTitleView)findViewById(R.id.head);
        titleView.setTxtRightIcon(R.drawable.btn_delete_normal);
        titleView.setTxtRightClickListener(new DeleteClickListener(this));
    }
    
   final void deletePicture() {
        Intent it = getIntent();
        int viewId;
        // Integer.MIN_VALUE is returned as the id when the intent or the extra is missing.
        if (it != null)
            viewId = it.getIntExtra(EXTRA_RELATE_VIEW_ID, Integer.MIN_VALUE);
        else
            viewId = Integer.MIN_VALUE;
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SHOULD_DELETE, true);
        intent.putExtra(EXTRA_RELATE_VIEW_ID, viewId);
        // The result is set before finish so that it reaches the calling activity.
        setResult(RESULT_OK, intent);
        finish();
    }
}
