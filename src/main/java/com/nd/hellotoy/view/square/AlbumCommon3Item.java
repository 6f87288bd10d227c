/*
 * Shows a titled block of up to three album rows, with a right-hand title that defaults to the
 * "more" string and can take a click handler. setAlbums copies the list and binds its first three
 * entries, hiding the second and third rows when there are too few. setMenuListener hands one
 * album click listener to all three rows. setRightMoreClickListener stores a more-click callback
 * in a package-visible field and attaches a click helper built from this view to the right title.
 */
package com.nd.hellotoy.view.square;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.hellotoy.view.CommonAlbumItemView;
import com.nd.widgetres.model.AlbumItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumCommon3Item extends BaseView {

    private TextView leftTitle;
    MoreClickListener moreListener;
    private TextView rightTitle;
    private ArrayList<AlbumItem> albums = null;
    private com.nd.hellotoy.view.CommonAlbumItemView firstItem;
    private com.nd.hellotoy.view.CommonAlbumItemView secondItem;
    private com.nd.hellotoy.view.CommonAlbumItemView thirdItem;


    public AlbumCommon3Item(Context context) {
        super(context);
    }


    public AlbumCommon3Item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public AlbumCommon3Item(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.album_common_3item;
    }


    @Override
    protected void initViews() {
        leftTitle = (TextView) findViewById(R.id.title_left);
        rightTitle = (TextView) findViewById(R.id.title_right);

        firstItem = (com.nd.hellotoy.view.CommonAlbumItemView) findView(R.id.firstLine);
        secondItem = (com.nd.hellotoy.view.CommonAlbumItemView) findView(R.id.secondLine);
        thirdItem = (com.nd.hellotoy.view.CommonAlbumItemView) findView(R.id.thirdLine);

        // Default right title text; setRightText can replace it later.
        setRightText(getResources().getString(R.string.more_info));
    }


    public void setAlbums(final List<AlbumItem> albumItems) {
        // Null or empty input leaves the rows and the saved list untouched, so the previous albums
        // stay visible; the first row's visibility is never changed here.
        if(albumItems != null && albumItems.size() >= 1){
            albums = new ArrayList<AlbumItem>();
            albums.addAll(albumItems);

            firstItem.setAlbum(albums.get(0));

            // Example: two albums bind rows one and two and hide the third, while one album hides
            // both.
            if(albums.size()> 1){
                secondItem.setVisibility(View.VISIBLE);
                secondItem.setAlbum(albums.get(1));
            }else{
                secondItem.setVisibility(View.GONE);
            }

            if(albums.size()> 2){
                thirdItem.setVisibility(View.VISIBLE);
                thirdItem.setAlbum(albums.get(2));
            }else{
                thirdItem.setVisibility(View.GONE);
            }
        }
    }


    public void setLeftText(final String text) {
        leftTitle.setText(text);
    }


    public void setRightText(final String text) {
        rightTitle.setText(text);
    }


    public void setRightMoreClickListener(final MoreClickListener moreListener) {
        this.moreListener = moreListener;
        // Each call installs a new click helper on the title, replacing the earlier one.
        this.rightTitle.setOnClickListener(new AlbumCommon3ItemClickListener(this));
    }


    public void setMenuListener(CommonAlbumItemView.AlbumClickListener listener) {

        this.firstItem.setAlbumClickListener(listener);
        this.secondItem.setAlbumClickListener(listener);
        this.thirdItem.setAlbumClickListener(listener);
    }


    public interface MoreClickListener {

        public void onMoreClick();

    }

}
