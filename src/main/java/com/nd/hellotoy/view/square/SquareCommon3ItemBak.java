/*
 * Shows up to three MediaItem rows, each with an icon, a name and a more button, beneath a title
 * bar with left and right text. setItems copies the list, fills the rows in order and hides the
 * second or third row and its separator when there is no item for it. Each row's more button is
 * tagged with its slot index, and one shared listener hands the matching item to
 * itemClickListener. The right title, set to a "more" string in initViews, reports the current
 * type to moreClickListener once setRightMoreClickListener has run. Static helpers convert message
 * entities into MediaItem.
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
import com.nd.entity.MediaItem;
import com.nd.toy.api.MsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 3个一组，各有不同的参数，放到一个View中展示
 */
public class SquareCommon3ItemBak extends BaseView
{
    private ImageView               image1View, image2View, image3View;
    private TextView                text1View, text2View, text3View, titleLeftView, titleRightView;
    /**
     * Holds a private copy of the last non-empty list given to setItems, indexed by the more
     * buttons' tags; it is null until then.
     */
    ArrayList<MediaItem>            entities            = null;
    ItemClickListener<MediaItem>    itemClickListener   = null;
    /**
     * TYPE_ONE to TYPE_THREE serve both as values for type and as the more buttons' tags, which
     * are list indexes 0, 1 and 2.
     */
    public static final int         TYPE_ONE            = 0;
    public static final int         TYPE_TWO            = 1;
    public static final int         TYPE_THREE          = 2;

    /**
     * Only the right title's click reads this value, passing it on to moreClickListener; the rows
     * never use it.
     */
    int                             type                = TYPE_ONE;
    MoreClickListener               moreClickListener;
    /**
     * A single instance serves all three more buttons and tells them apart by their tags.
     */
    private OnClickListener         clickListener       = new SquareCommon3ItemBakItemClickListener(this);

    /**
     * Media info items are built with status 1, download items with 0, and album items take their
     * own download status.
     */
    static public MediaItem createEntityFromMediaInfo(MsgEntity.MediaInfo entity)
    {
        return new MediaItem(entity.mediaId, entity.name, entity.icon, entity.url, 1);
    }

    static public MediaItem createEntityFromDownload(MsgEntity.ToyDownload entity)
    {
        // Because the icon is empty, setItems skips image loading for these items.
        return new MediaItem(entity.contentId, entity.contentName, "", entity.url, 0);
    }

    static public MediaItem createEntityFromAlbum(MsgEntity.ThirdMediaAlbum entity)
    {
        return new MediaItem(entity.mediaId, entity.name, entity.icon, entity.url, entity.download);
    }

    public SquareCommon3ItemBak(Context context)
    {
        super(context);
    }

    public SquareCommon3ItemBak(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SquareCommon3ItemBak(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId()
    {
        // The layout must contain every id looked up in initViews and setItems, or findViewById
        // returns null and the later calls throw.
        return R.layout.square_common_3item;
    }

    @Override
    protected void initViews()
    {
        // The lookups must come before setRightText at the end, which needs titleRightView.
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
     * The value is only stored; it reaches moreClickListener on the next title click and does not
     * change the layout.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * A null or empty list returns early, leaving the previous items and views unchanged. For
     * example, with two items rows one and two get an icon and name, row three and its separator
     * are hidden, and a tap on moreMenu2 (tag 1) sends entities.get(1).
     */
    public void setItems(List<MediaItem> entities)
    {
        if ((entities == null) || (entities.size() < 1))
        {
            return;
        }
        // Copying keeps the tag indexes stable if the caller later changes its own list.
        this.entities = new ArrayList<MediaItem>();
        this.entities.addAll(entities);
        MediaItem first = this.entities.get(0);
        // For an empty icon, loading is skipped and the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(first.icon))
        {
            ImageLoaderUtils.getInstance().displayImage(first.icon, image1View);
        }

        text1View.setText(first.name);
        // The first row's button is always wired, because any list that gets this far has at least
        // one item.
        View moreView1 = findViewById(R.id.moreMenu1);
        moreView1.setTag(TYPE_ONE);
        moreView1.setOnClickListener(clickListener);
        if (this.entities.size() > 1)
        {
            MediaItem second = this.entities.get(1);
            if (!TextUtils.isEmpty(second.icon))
            {
                ImageLoaderUtils.getInstance().displayImage(second.icon, image2View);
            }
            text2View.setText(second.name);
            View moreView2 = findViewById(R.id.moreMenu2);
            moreView2.setTag(TYPE_TWO);
            moreView2.setOnClickListener(clickListener);
            findViewById(R.id.secondLine).setVisibility(View.VISIBLE);
            findViewById(R.id.secondSep).setVisibility(View.VISIBLE);
        }
        else
        {
            // Hiding changes only visibility; the row's old text, image and button tag stay as
            // they were.
            findViewById(R.id.secondLine).setVisibility(View.GONE);
            findViewById(R.id.secondSep).setVisibility(View.GONE);
        }
        if (this.entities.size() > 2)
        {
            MediaItem third = this.entities.get(2);
            if (!TextUtils.isEmpty(third.icon))
            {
                ImageLoaderUtils.getInstance().displayImage(third.icon, image3View);
            }
            text3View.setText(third.name);
            View moreView3 = findViewById(R.id.moreMenu3);
            moreView3.setTag(TYPE_THREE);
            moreView3.setOnClickListener(clickListener);
            findViewById(R.id.thirdLine).setVisibility(View.VISIBLE);
            findViewById(R.id.thirdSep).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.thirdLine).setVisibility(View.GONE);
            findViewById(R.id.thirdSep).setVisibility(View.GONE);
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

    /**
     * This can be set before or after setItems, because the shared listener reads the field at
     * click time.
     */
    public void setOnItemClickListener(ItemClickListener<MediaItem> listener)
    {
        this.itemClickListener = listener;
    }

    /**
     * The right title gets its click handler only from this call.
     */
    public void setRightMoreClickListener(MoreClickListener listener)
    {
        moreClickListener = listener;
        titleRightView.setOnClickListener(new SquareCommon3ItemBakMoreClickListener(this));
    }

    public interface ItemClickListener<T>
    {
        /**
         * Receives the tapped more button and the item at that button's tag index.
         */
        void onItemClick(View v, T entity);
    }

    public interface MoreClickListener
    {
        /**
         * Receives whatever value was last passed to setType, or TYPE_ONE by default.
         */
        void onMoreClick(int type);
    }

}
