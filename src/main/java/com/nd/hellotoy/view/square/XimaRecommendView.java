/*
 * Shows three albums as tappable image-and-name tiles beneath a title bar. setItems needs at least
 * three entries; it copies them, loads each icon and tags each image with its index 0 to 2. A
 * shared click listener reads the tag and passes the album at that index to itemClickListener. The
 * right title, filled with a "more" string in initViews, calls moreClickListener with this view
 * once setRightMoreClickListener has run.
 */
package com.nd.hellotoy.view.square;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;

import java.util.ArrayList;
import java.util.List;

public class XimaRecommendView extends BaseView
{
    private ImageView       image1View, image2View, image3View;
    private TextView        text1View, text2View, text3View, titleLeftView, titleRightView;
    /**
     * Holds a copy of the list from the last accepted setItems, indexed by the image tags; it is
     * null before then.
     */
    ArrayList<MsgEntity.AlbumInfo>    entities              = null;
    /**
     * Although typed as RecmdLayoutView's listener, here it is called with an AlbumInfo taken from
     * entities.
     */
    RecmdLayoutView.RecmdClickListener      itemClickListener     = null;
    XimaRecommendViewMoreListener  moreClickListener;
    private Context         context;
    /**
     * One instance is shared by all three images, which it tells apart by tag.
     */
    private OnClickListener clickListener         = new XimaRecommendViewItemClickListener(this);

    public XimaRecommendView(Context context)
    {
        super(context);
        this.context = context;
    }

    public XimaRecommendView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    public XimaRecommendView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.xima_recmd_layout;
    }

    @Override
    protected void initViews()
    {
        // The views are found before setRightText at the end, which writes into titleRightView.
        titleLeftView = (TextView) findViewById(R.id.title_left);
        titleRightView = (TextView) findViewById(R.id.title_right);
        text1View = (TextView) findViewById(R.id.recmd_txt_1);
        text2View = (TextView) findViewById(R.id.recmd_txt_2);
        text3View = (TextView) findViewById(R.id.recmd_txt_3);
        image1View = (ImageView) findViewById(R.id.recmd_img_1);
        image2View = (ImageView) findViewById(R.id.recmd_img_2);
        image3View = (ImageView) findViewById(R.id.recmd_img_3);
        setRightText(getResources().getString(R.string.more_info));
    }

    /**
     * A null list or one with fewer than three entries returns without touching the views. Entries
     * past the third are copied but not shown. With five albums, the tiles show entries 0 to 2,
     * and tapping image3View (tag 2) sends entities.get(2). Since addAll accepts the list, each
     * AlbumCount is an AlbumInfo.
     */
    public void setItems(List<MsgEntity.AlbumCount> entities)
    {
        if ((entities == null) || (entities.size() < 3))
        {
            return;
        }
        this.entities = new ArrayList<MsgEntity.AlbumInfo>();
        this.entities.addAll(entities);
        MsgEntity.AlbumInfo first = this.entities.get(0);
        MsgEntity.AlbumInfo second = this.entities.get(1);
        MsgEntity.AlbumInfo third = this.entities.get(2);

        ImageLoaderUtils.getInstance().displayImage(first.icon, image1View);
        ImageLoaderUtils.getInstance().displayImage(second.icon, image2View);
        ImageLoaderUtils.getInstance().displayImage(third.icon, image3View);

        text1View.setText(first.name);
        text2View.setText(second.name);
        text3View.setText(third.name);

        // The tags must equal the list positions, because the click listener uses them as indexes
        // into entities.
        image1View.setTag(0);
        image2View.setTag(1);
        image3View.setTag(2);
        image1View.setOnClickListener(clickListener);
        image2View.setOnClickListener(clickListener);
        image3View.setOnClickListener(clickListener);
    }

    /**
     * 隐藏更多选项
     */
    public void setRightTextHidden(boolean needHidden)
    {
        // This only hides: passing false leaves the visibility as it is. INVISIBLE keeps the
        // title's space in the layout.
        if (needHidden)
        {
            titleRightView.setVisibility(View.INVISIBLE);
        }
    }

    public void setLeftText(String text)
    {
        titleLeftView.setText(text);
    }

    public void setRightText(String text)
    {
        titleRightView.setText(text);
    }

    public void setOnItemClickListener(RecmdLayoutView.RecmdClickListener listener)
    {
        this.itemClickListener = listener;
    }

    /**
     * The listener receives this view, so one listener can tell several instances apart.
     */
    public void setRightMoreClickListener(XimaRecommendViewMoreListener listener)
    {
        moreClickListener = listener;
        titleRightView.setOnClickListener(new XimaRecommendViewMoreClickListener(this));
    }

    public interface XimaRecommendViewMoreListener
    {
        void onMoreClick( XimaRecommendView view);
    }

}
