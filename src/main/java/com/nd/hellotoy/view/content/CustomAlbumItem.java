/*
 * Album list row with a media name, a check dot and a next arrow. setAddState picks the mode: an
 * add row shows the dot reset to unchecked and hides the arrow, any other row shows the arrow and
 * hides the dot. setCheckStatus only swaps the dot image.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;

public class CustomAlbumItem extends BaseView {
    public TextView mediaNameView;
    public ImageView checkStatusView;
    public ImageView nextView;

    public CustomAlbumItem(Context context) {
        super(context);
    }

    public CustomAlbumItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.custom_album_item;
    }

    @Override
    protected void initViews() {
        mediaNameView = (TextView)findView(R.id.tvMediaName);
        checkStatusView = (ImageView)findView(R.id.ivCheckStatus);
        nextView = (ImageView)findView(R.id.ivNext);

    }

    public void setAddState(boolean isAddItem){
        if(isAddItem){
            checkStatusView.setVisibility(View.VISIBLE);
            nextView.setVisibility(View.GONE);
            checkStatusView.setImageResource(R.drawable.dot_normal);
        }else{
            checkStatusView.setVisibility(View.GONE);
            nextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility is untouched, so on a non-add row the change stays hidden, and a later
     * setAddState(true) resets it to normal.
     */
    public void setCheckStatus(boolean isChecked){
        checkStatusView.setImageResource(isChecked ? R.drawable.dot_pressed : R.drawable.dot_normal);
    }

}
