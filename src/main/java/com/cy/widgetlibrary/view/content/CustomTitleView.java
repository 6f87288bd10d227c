/*
 * A title bar view. It inflates its layout into itself and keeps references to the left, center
 * and right containers and their text views. Left and right each show text with an icon beside it,
 * and every text or icon change recomputes whether that side is visible. Listeners supplied from
 * outside are wrapped in DelayedClickListener, both for the side texts and for custom views. The
 * left text starts with the left arrow icon and a BackClickListener.
 */
package com.cy.widgetlibrary.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.WidgetIds.DrawableIds;
import com.cy.widgetlibrary.WidgetIds.LayoutIds;
import com.cy.widgetlibrary.WidgetIds.ViewIds;

/**
 * 标题栏：左边返回（文字加图标），中间标题，右边文字加图标。By default the left side shows the
 * back arrow and goes back; clicks set from outside run 200 ms after the tap.
 */
public class CustomTitleView extends RelativeLayout {

	/**
	 * Side of the title that addCustomView puts a view on.
	 */
	public enum ViewAddDirection {
		left, right
	}

	/**
	 * Inflating with attachToRoot true returns this view itself, so lookups on rootView search
	 * this title bar's children.
	 */
	View rootView;
	private LinearLayout leftLayout;
	private LinearLayout centerLayout;
	private LinearLayout rightLayout;
	private TextView txtLeft;
	private TextView txtCenter;
	private TextView txtRight;

	public CustomTitleView(Context context) {
		super(context);
		initViews(context);
	}

	public CustomTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		rootView = LayoutInflater.from(context).inflate(LayoutIds.view_title, this, true);
		leftLayout = (LinearLayout) rootView.findViewById(ViewIds.llLeft);
		centerLayout = (LinearLayout) rootView.findViewById(ViewIds.llCenterContainer);
		rightLayout = (LinearLayout) rootView.findViewById(ViewIds.llRight);
		txtLeft = (TextView) rootView.findViewById(ViewIds.tvLeft);
		txtCenter = (TextView) rootView.findViewById(ViewIds.tvCenter);
		txtRight = (TextView) rootView.findViewById(ViewIds.tvRight);

		// The icon alone is enough for updateVisibility to show the left side by default.
		setTxtLeftIcon(DrawableIds.icon_arrow_left);
		// setTxtLeftClickListener replaces this listener entirely; the two are not chained.
		txtLeft.setOnClickListener(new BackClickListener(this, context));
	}

	public void setTitle(String title) {
		txtCenter.setText(title);
	}

	public void setTitle(int resId) {
		txtCenter.setText(resId);
	}

	public TextView getTxtLeft() {
		return txtLeft;
	}

	public TextView getTxtCenter() {
		return txtCenter;
	}

	public TextView getTxtRight() {
		return txtRight;
	}

	/**
	 * 0 removes the icon; with no text either, the left side is then empty.
	 */
	public void setTxtLeftIcon(int resId) {
		// The icon goes at the start, and the other compound drawables are set to none, so any set
		// through getTxtLeft are cleared.
		txtLeft.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		updateVisibility(txtLeft);
	}

	public void setTxtLeftText(String text) {
		txtLeft.setText(text);
		updateVisibility(txtLeft);
	}

	public void setTxtLeftText(int resId) {
		// The resource is resolved to a String so the same visibility update runs.
		setTxtLeftText(getResources().getString(resId));
	}

	public void setTxtLeftClickListener(View.OnClickListener listener) {
		// The caller's listener is wrapped rather than set directly, and it replaces the default
		// back listener.
		txtLeft.setOnClickListener(new DelayedClickListener(this, listener));
	}

	/**
	 * 0 removes the icon.
	 */
	public void setTxtRightIcon(int resId) {
		// The icon goes after the text, on the right; the other compound drawables are cleared.
		txtRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
		updateVisibility(txtRight);
	}

	public void setTxtRightText(String text) {
		txtRight.setText(text);
		updateVisibility(txtRight);
	}

	public void setTxtRightText(int resId) {
		setTxtRightText(getResources().getString(resId));
	}

	public void setTxtRightClickListener(View.OnClickListener listener) {
		txtRight.setOnClickListener(new DelayedClickListener(this, listener));
	}

	/**
	 * Replaces the title text with the given view.
	 */
	public void setCenterView(View view) {
		// Everything in the center container is removed first, so repeated calls do not stack
		// views.
		centerLayout.removeAllViews();
		centerLayout.addView(view);
	}

	/**
	 * Adds a view beside the left text or before the right text.
	 */
	public void addCustomView(View view, ViewAddDirection direction, View.OnClickListener listener) {
		if (listener != null) {
			view.setOnClickListener(new DelayedClickListener(this, listener));
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Left views are appended after the existing left children. Right views are inserted at
		// index 0, ahead of the right text and of any custom views added earlier.
		if (direction == ViewAddDirection.left) {
			leftLayout.addView(view, params);
		} else {
			rightLayout.addView(view, 0, params);
		}
	}

	/**
	 * A side with neither text nor icon is hidden, so it takes no taps.
	 */
	private static void updateVisibility(TextView textView) {
		boolean hasIcon = false;
		// Any non-null drawable among the four compound positions counts as an icon.
		for (android.graphics.drawable.Drawable drawable : textView.getCompoundDrawables()) {
			if (drawable != null) {
				hasIcon = true;
			}
		}
		boolean hasText = textView.getText() != null && textView.getText().length() > 0;
		// INVISIBLE rather than GONE keeps the side's space, so the layout does not change when a
		// side empties.
		textView.setVisibility(hasIcon || hasText ? View.VISIBLE : View.INVISIBLE);
	}
}
