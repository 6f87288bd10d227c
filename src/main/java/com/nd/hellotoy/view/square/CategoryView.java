/*
 * Shows one category: an icon, a title and six tag buttons whose labels come from a string-array
 * resource. setCategory fills the views and points all six buttons at one shared click listener
 * built from this view. setOnItemClickListener only keeps the caller's CategoryClickListener in a
 * package-visible field. The views are looked up in initViews, so setCategory relies on that
 * having run.
 */
package com.nd.hellotoy.view.square;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;

public class CategoryView extends BaseView {

    CategoryClickListener itemClickListener = null;
    private TextView titleView;
    private ImageView imageView;
    private android.widget.Button button1;
    private android.widget.Button button2;
    private android.widget.Button button3;
    private android.widget.Button button4;
    private android.widget.Button button5;
    private android.widget.Button button6;
    private Context context;

    /**
     * Built once per view and shared by all six tag buttons.
     */
    private View.OnClickListener buttonClickListener = new com.nd.hellotoy.view.square.CategoryViewClickListener(this);


    public CategoryView(Context context){
        super(context);
        this.context=context;
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context=context;
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_square_category;
    }


    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.categoryTitle);
        imageView = (ImageView) findViewById(R.id.imgAlbum);

        button1 = (Button) findViewById(R.id.rlBtn1);
        button2 = (Button) findViewById(R.id.rlBtn2);
        button3 = (Button) findViewById(R.id.rlBtn3);
        button4 = (Button) findViewById(R.id.rlBtn4);
        button5 = (Button) findViewById(R.id.rlBtn5);
        button6 = (Button) findViewById(R.id.rlBtn6);
    }


    public void setCategory(final int iconResId, final int nameResId, final int tagResId) {
        // 设置图片
        if (iconResId != 0) {
            imageView.setImageResource(iconResId);
        }

        // 设置名字
        titleView.setText(nameResId);

        // 设置标签
        String[] tags = getResources().getStringArray(tagResId);
        // Labels are applied only when the array holds exactly six entries; any other length
        // leaves the buttons' existing text. getStringArray throws Resources.NotFoundException for
        // an unknown id.
        if(tags != null && tags.length == 6){
            button1.setText(tags[0]);
            button2.setText(tags[1]);
            button3.setText(tags[2]);
            button4.setText(tags[3]);
            button5.setText(tags[4]);
            button6.setText(tags[5]);
        }

        // 单击事件
        button1.setOnClickListener(buttonClickListener);
        button2.setOnClickListener(buttonClickListener);
        button3.setOnClickListener(buttonClickListener);
        button4.setOnClickListener(buttonClickListener);
        button5.setOnClickListener(buttonClickListener);
        button6.setOnClickListener(buttonClickListener);
    }

    /**
     * Only stores the callback and does not touch the buttons, so it works whether called before
     * or after setCategory.
     */
    public void setOnItemClickListener(final CategoryClickListener itemListener) {
        this.itemClickListener = itemListener;
    }


    /**
     * 单击
     */
    public interface CategoryClickListener{
        public void onCategoryClick(View view, String name);
    }

}
