/*
 * Builds a horizontal row of radio-button tabs from a list of titles and keeps it in step with a
 * paging view. Checking a tab moves the pager to the page with the same index, and a page
 * selection checks the child button at that position. Button ids equal their tab index, which lets
 * both directions use the same number. Styles come from a TabStyleProvider set through
 * setTabItemDrawable, or from DefaultTabStyle when none is set; the provider is read only while
 * setTabs builds the buttons, so it must be set before setTabs.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cy.widgetlibrary.utils.DrawableUtils;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.CustomViewPager;

import java.util.ArrayList;

/**
 * <p>Description: 标签类型小控件，通常和ViewPager一起使用</p>
 */
public class TitleTabView extends RadioGroup implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener
{

	private CustomViewPager viewPager;

	private ArrayList<String> tabs = new ArrayList<String>();

	private TabStyleProvider tabStyle;

	public TitleTabView(Context context)
	{
		super(context);
		initView();
	}

	public TitleTabView(Context context, AttributeSet attr)
	{
		super(context, attr);
		initView();
	}

	private void initView()
	{
		setOrientation(RadioGroup.HORIZONTAL);
		setOnCheckedChangeListener(this);
	}

	public void setTabs(ArrayList<String> tabs)
	{
		// A null or empty list is ignored and leaves the current tabs in place.
		if(tabs != null && tabs.size() != 0)
		{
			this.tabs.clear();
			this.tabs.addAll(tabs);
			createTabButtons();
		}
	}

	public void setViewPager(CustomViewPager pager)
	{
		if(pager != null)
		{
			this.viewPager = pager;
			viewPager.setOnPageChangeListener(this);
		}
	}

	private void createTabButtons()
	{
		for(int i =0;i<tabs.size();i++)
		{
			RadioButton tabItem = new RadioButton(getContext());
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);

			int padTop = DimenUtils.dp2px(4);
			int padBottom = DimenUtils.dp2px(4);
			int padLeft = DimenUtils.dp2px(10);
			int padRight = DimenUtils.dp2px(10);
			tabItem.setPadding(padLeft, padTop, padRight, padBottom);

			// 默认背景
			tabItem.setButtonDrawable(DrawableUtils.createGradientDrawable(Color.TRANSPARENT));

			addView(tabItem);
			tabItem.setLayoutParams(params);

			if(tabStyle != null)
			{
				tabItem.setBackgroundDrawable(tabStyle.getBackground(i));
				tabItem.setTextColor(tabStyle.getTextColor(i));
			}else{
				TabStyleProvider defaultStyle = new DefaultTabStyle();
				tabItem.setBackgroundDrawable(defaultStyle.getBackground(i));
				tabItem.setTextColor(defaultStyle.getTextColor(i));
			}

			tabItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			tabItem.setText(tabs.get(i));
			// The id is the tab index; onCheckedChanged relies on it to pick the pager page.
			tabItem.setId(i);

			if(i == 0)
			{
				// Checking the first tab fires onCheckedChanged, which moves an already attached
				// pager to page 0.
				tabItem.setChecked(true);
			}
		}
	}

	public void setTabItemDrawable(TabStyleProvider styleProvider)
	{
		this.tabStyle = styleProvider;
	}


	/**
	 * 选中的标签变化时切换viewpager的当前页
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int index) {
		// Rejects ids outside the tab range, including the -1 that RadioGroup reports when no
		// button is checked.
		if(index <0 || index >= tabs.size())
		{
			return;
		}

		if(viewPager != null){
			viewPager.setCurrentItem(index);
		}
	}

	/**
	 * 根据viewpager滑动处理onCheckedChanged
	 */
	@Override
	public void onPageSelected(int position) {
		try{
			// getChildAt returns null for a position with no button, so the resulting exception is
			// caught and only logged.
			RadioButton rb = (RadioButton)(this.getChildAt(position));
			rb.setChecked(true);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}


	public static interface TabStyleProvider
	{
		/**
		 * 背景样式
		 */
		public Drawable getBackground(int index);

		/**
		 * 文字颜色样式
		 */
		public ColorStateList getTextColor(int index);
	}

	/**
	 * Non-static because the last-tab test reads the outer tabs list. Index 0 and the last index
	 * get mirrored corner-radius arrays and middle tabs get radius 0; with a single tab, index 0
	 * is also the last, and the first branch wins.
	 */
	private final class DefaultTabStyle implements TabStyleProvider
	{

		@Override
		public Drawable getBackground(int index)
		{
			if(index == 0)
			{
				return DrawableUtils.createCheckedSelector(
						DrawableUtils.createRadiiGradientDrawable(Color.TRANSPARENT,
								new float[] {45, 45, 0, 0, 0, 0, 45, 45}, 1, 0xffffffff, null),
						DrawableUtils.createRadiiGradientDrawable(0xffffffff,
								new float[] {45, 45, 0, 0, 0, 0, 45, 45}, 1, 0xffffffff, null));

			}else if(index == tabs.size()-1)
			{
				return DrawableUtils.createCheckedSelector(
						DrawableUtils.createRadiiGradientDrawable(Color.TRANSPARENT,
								new float[] {0, 0, 45, 45, 45, 45, 0, 0}, 1, 0xffffffff, null),
						DrawableUtils.createRadiiGradientDrawable(0xffffffff,
								new float[] {0, 0, 45, 45, 45, 45, 0, 0}, 1, 0xffffffff, null));

			}else
			{
				return DrawableUtils.createCheckedSelector(
						DrawableUtils.createGradientDrawable(Color.TRANSPARENT, 0, 1, 0xffffffff, null),
						DrawableUtils.createGradientDrawable(0xffffffff, 0, 1, 0xffffffff, null));
			}

		}

		/**
		 * The index is ignored: every tab gets the same two checked-state colours.
		 */
		@Override
		public ColorStateList getTextColor(int index)
		{
			return DrawableUtils.createCheckedColorStateList(0xffffffff, 0xff26292e);
		}

	}

}
