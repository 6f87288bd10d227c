/*
 * Shows a titled grid of up to six image-and-caption slots, filled either from media details or
 * from albums. initViews builds the six-slot arrays, so the setters need it to have run first.
 * Each setter copies the incoming list, binds the first six entries, tags each bound image with
 * its index and gives it the click listener for that list kind. Slots past the list end lose their
 * tag and listener. Both setters write to the same slots, so the later call decides what is shown
 * and which listener fires, while the other saved list stays as it was.
 */
package com.nd.hellotoy.view.square;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;

import java.util.ArrayList;

public class HotAlbumLayoutView extends BaseView {

    /**
     * Slot count: it sizes both view arrays and caps how many list entries are shown.
     */
    private static final int maxItems = 6;
    ArrayList<MsgEntity.FmDetail> mediaList = null;
    ArrayList<MsgEntity.AlbumInfo> entityList = null;
    RecmdLayoutView.RecmdClickListener itemListener = null;
    private TextView leftTitle;
    private TextView rightTitle;
    private ImageView[] imageViews;
    private TextView[] textViews;

    private Context context;

    /**
     * Attached to slots filled by setMediaList.
     */
    private View.OnClickListener itemClickListener = new com.nd.hellotoy.view.square.HotAlbumFirstClickListener(this);
    /**
     * Attached to slots filled by setEntityList.
     */
    private View.OnClickListener entityClickListener = new com.nd.hellotoy.view.square.HotAlbumSecondClickListener(this);


    public HotAlbumLayoutView(Context context){
        super(context);
        this.context=context;
    }

    public HotAlbumLayoutView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context=context;
    }

    public HotAlbumLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }


    @Override
    protected int getLayoutId() {
        return com.nd.famlink.R.layout.view_square_hotalbum_layout;
    }


    @Override
    protected void initViews() {
        textViews = new TextView[maxItems];
        imageViews = new ImageView[maxItems];

        leftTitle = (TextView) findViewById(R.id.title_left);
        rightTitle = (TextView) findViewById(R.id.title_right);

        textViews[0] = (TextView) findViewById(R.id.recmd_txt_1);
        textViews[1] = (TextView) findViewById(R.id.recmd_txt_2);
        textViews[2] = (TextView) findViewById(R.id.recmd_txt_3);
        textViews[3] = (TextView) findViewById(R.id.recmd_txt_4);
        textViews[4] = (TextView) findViewById(R.id.recmd_txt_5);
        textViews[5] = (TextView) findViewById(R.id.recmd_txt_6);

        imageViews[0] = (ImageView) findViewById(R.id.recmd_img_1);
        imageViews[1] = (ImageView) findViewById(R.id.recmd_img_2);
        imageViews[2] = (ImageView) findViewById(R.id.recmd_img_3);
        imageViews[3] = (ImageView) findViewById(R.id.recmd_img_4);
        imageViews[4] = (ImageView) findViewById(R.id.recmd_img_5);
        imageViews[5] = (ImageView) findViewById(R.id.recmd_img_6);

        setRightText(getResources().getString(R.string.more_info));
    }


    /**
     * Only the first six items are shown; slots past the list size keep their old content but
     * lose their tag and listener.
     */
    public void setMediaList(final ArrayList<MsgEntity.FmDetail> list) {
        if (list != null) {
            this.mediaList = new ArrayList<MsgEntity.FmDetail>();
            this.mediaList.addAll(list);

            final int max = Math.min(this.mediaList.size(), maxItems);

            for (int i = 0; i < max; i++) {
                ImageLoaderUtils.getInstance().displayImage(this.mediaList.get(i).icon, this.imageViews[i]);

                this.textViews[i].setText(this.mediaList.get(i).name);

                // The tag is the slot index, which equals the entry's position in mediaList
                // because binding starts at 0.
                this.imageViews[i].setTag(Integer.valueOf(i));
                this.imageViews[i].setOnClickListener(this.itemClickListener);
            }

            for (int i = max; i < maxItems; i++) {
                this.imageViews[i].setTag(null);
                this.imageViews[i].setOnClickListener(null);
            }
        }
    }


    /**
     * Null input leaves everything unchanged; an empty list clears all six slots' tags and
     * listeners but leaves their images and captions. Example: four albums bind slots 0 to 3 and
     * clear slots 4 and 5. The AlbumCount entries are stored in an AlbumInfo list.
     */
    public void setEntityList(final ArrayList<MsgEntity.AlbumCount> list) {
        if (list != null) {
            this.entityList = new ArrayList<MsgEntity.AlbumInfo>();
            this.entityList.addAll(list);

            final int max = Math.min(this.entityList.size(), maxItems);

            for (int i = 0; i < max; i++) {
                // Albums without an icon URL get the default album drawable instead of an image
                // load.
                if (!TextUtils.isEmpty(this.entityList.get(i).icon)) {
                    ImageLoaderUtils.getInstance().displayImage(this.entityList.get(i).icon, this.imageViews[i]);
                } else {
                    this.imageViews[i].setImageResource(R.drawable.default_album_icon);
                }

                this.textViews[i].setText(this.entityList.get(i).name);

                this.imageViews[i].setTag(Integer.valueOf(i));
                this.imageViews[i].setOnClickListener(this.entityClickListener);
            }

            for (int i = max; i < maxItems; i++) {
                this.imageViews[i].setTag(null);
                this.imageViews[i].setOnClickListener(null);
            }
        }
    }


    /**
     * INVISIBLE keeps the title's space in the layout, unlike GONE.
     */
    public void setRightHidden(final boolean hidden) {
        // 设置为不可见
        this.rightTitle.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }


    public void setLeftText(final String text) {
        this.leftTitle.setText(text);
    }


    public void setRightText(final String text) {
        this.rightTitle.setText(text);
    }


    /**
     * Only stores the callback in a package-visible field; the slot listeners are separate
     * objects.
     */
    public void setOnItemClickListener(final RecmdLayoutView.RecmdClickListener itemListener) {
        this.itemListener = itemListener;
    }


    /**
     * Unlike the item callback, this listener is attached straight to the right title.
     */
    public void setRightMoreClickListener(final View.OnClickListener myMoreClickListener) {
        this.rightTitle.setOnClickListener(myMoreClickListener);
    }

}
