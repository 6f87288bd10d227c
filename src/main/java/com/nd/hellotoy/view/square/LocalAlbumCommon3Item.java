/*
 * Shows a titled block of up to three local album rows bound from album-count entities, with a
 * right-hand title that defaults to the "more" string. setEntities copies the list, binds the
 * first entry to the first row and shows or hides the second and third rows by list size.
 * setMenuListener gives one album click listener to all three rows. setRightMoreClickListener
 * stores a more-click callback in a package-visible field and attaches a click helper built from
 * this view to the right title.
 */
package com.nd.hellotoy.view.square;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;

import java.util.ArrayList;
import java.util.List;

public class LocalAlbumCommon3Item extends BaseView {

    private TextView leftTitle;
    LocalMoreClickListener moreListener;
    private TextView rightTitle;
    private ArrayList<MsgEntity.AlbumCount> entities = null;
    private com.nd.hellotoy.view.square.LocalCommonAlbumItemView firstItem;
    private com.nd.hellotoy.view.square.LocalCommonAlbumItemView secondItem;
    private com.nd.hellotoy.view.square.LocalCommonAlbumItemView thirdItem;


    public LocalAlbumCommon3Item(Context context) {
        super(context);
    }


    public LocalAlbumCommon3Item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public LocalAlbumCommon3Item(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.local_album_common_3item;
    }


    @Override
    protected void initViews() {
        this.leftTitle = (TextView) findViewById(R.id.title_left);
        this.rightTitle = (TextView) findViewById(R.id.title_right);

        this.firstItem = (com.nd.hellotoy.view.square.LocalCommonAlbumItemView) findView(R.id.firstLine);
        this.secondItem = (com.nd.hellotoy.view.square.LocalCommonAlbumItemView) findView(R.id.secondLine);
        this.thirdItem = (com.nd.hellotoy.view.square.LocalCommonAlbumItemView) findView(R.id.thirdLine);

        setRightText(getResources().getString(R.string.more_info));
    }


    public void setEntities(final List<MsgEntity.AlbumCount> entities) {
        // Null or empty input is ignored, so the previous rows and saved list remain; the first
        // row is always bound, but its visibility is never changed.
        if (entities != null && entities.size() >= 1) {
            this.entities = new ArrayList<MsgEntity.AlbumCount>();
            this.entities.addAll(entities);

            this.firstItem.bind(this.entities.get(0));

            // Example: two entities bind the first two rows and set the third to GONE, which frees
            // its space.
            if (this.entities.size() > 1) {
                this.secondItem.setVisibility(View.VISIBLE);
                this.secondItem.bind(this.entities.get(1));
            } else {
                this.secondItem.setVisibility(View.GONE);
            }

            if (this.entities.size() > 2) {
                this.thirdItem.setVisibility(View.VISIBLE);
                this.thirdItem.bind(this.entities.get(2));
            } else {
                this.thirdItem.setVisibility(View.GONE);
            }

        }
    }


    public void setLeftText(final String text) {
        this.leftTitle.setText(text);
    }


    public void setRightText(final String text) {
        this.rightTitle.setText(text);
    }


    public void setRightMoreClickListener(final LocalMoreClickListener moreListener) {
        this.moreListener = moreListener;
        // A fresh click helper replaces the previous title listener on every call.
        this.rightTitle.setOnClickListener(new com.nd.hellotoy.view.square.LocalAlbumCommon3ItemClickListener(this));
    }


    public void setMenuListener(final LocalCommonAlbumItemView.LocalAlbumClickListener listener) {

        this.firstItem.setAlbumClickListener(listener);
        this.secondItem.setAlbumClickListener(listener);
        this.thirdItem.setAlbumClickListener(listener);
    }


    public interface LocalMoreClickListener {

        public void onMoreClick();

    }

}
