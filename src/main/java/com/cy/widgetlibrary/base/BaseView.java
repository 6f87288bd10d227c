/*
 * Subclasses inflate the layout from getLayoutId into themselves and then call initViews,
 * whichever constructor the view system uses.
 */
package com.cy.widgetlibrary.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseView extends RelativeLayout {

	public BaseView(Context context) {
		super(context);
		inflateLayout();
	}

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
	}

	public BaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout();
	}

	/**
	 * Runs inside the constructor, so subclass field initializers have not run yet when
	 * getLayoutId and initViews are called.
	 */
	private void inflateLayout(){
		LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
		initViews();
	}

	public <T extends View> T findView(int id){
		return (T)findViewById(id);
	}

	protected abstract void initViews();
	protected abstract int getLayoutId();
}
