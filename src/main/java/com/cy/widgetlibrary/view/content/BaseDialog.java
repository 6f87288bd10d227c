/*
 * Builds a centered, non-cancelable dialog from the dlg_base layout, with a title, a replaceable
 * content area, a divider and a function row holding left and right buttons. The constructor
 * inflates and wires everything at once, so the getters return views that are ready for callers to
 * fill. The right button dismisses the dialog by default, while the left button gets no listener
 * here. show, isShowing and dismiss delegate to the wrapped DialogPopup.
 */
package com.cy.widgetlibrary.view.content;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.WidgetIds.ColorIds;
import com.cy.widgetlibrary.WidgetIds.LayoutIds;
import com.cy.widgetlibrary.WidgetIds.ViewIds;
import com.cy.widgetlibrary.utils.DrawableUtils;
import com.cy.widgetlibrary.view.DialogPopup;

public class BaseDialog
{
	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * Public and assigned in initViews; show, isShowing and dismiss all assume it is non-null.
	 */
	public DialogPopup dialog=null;
	
	private TextView titleText;
	private Button leftButton;
	private Button rightButton;
	private LinearLayout functionLayout;
	private LinearLayout contentLayout;

	// 用于显示/隐藏布局线条
	private View divider;

	
	public BaseDialog(Context context)
	{
		super();
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		
		initViews(context);
	}
	
	public TextView getTitleText()
	{
		return titleText;
	}
	
	public Button getRightButton()
	{
		return rightButton;
	}

	public Button getLeftButton()
	{
		return leftButton;
	}

	public DialogPopup getDialog()
	{
		return dialog;
	}

	public  LinearLayout getContentLayout()
	{
		return contentLayout;
	}

	/**
	 * Any earlier content is removed first, so repeated calls replace the view rather than
	 * stacking views.
	 */
	public void setContent(View view)
	{
		contentLayout.removeAllViews();
		contentLayout.addView(view);
	}
	
	public LinearLayout getFunctionLayout()
	{
		return functionLayout;
	}
	
	private void initViews(Context context)
	{
		View view=inflater.inflate(LayoutIds.dlg_base,null);
		titleText=(TextView)view.findViewById(ViewIds.dlg_base_txtTitle);
		contentLayout=(LinearLayout)view.findViewById(ViewIds.dlg_base_linContent);
		divider=view.findViewById(ViewIds.vlineFunction);
		functionLayout=(LinearLayout)view.findViewById(ViewIds.dlg_base_linFunction);
		leftButton=(Button)view.findViewById(ViewIds.dlg_base_btnLeft);
		rightButton=(Button)view.findViewById(ViewIds.dlg_base_btnRight);
		// Only the right button gets a default listener, and setting another listener on it drops
		// the automatic dismiss.
		rightButton.setOnClickListener(new ButtonDismissListener(this));

		dialog=new DialogPopup(context).setContentView(view,Gravity.CENTER).setCancelable(false);

		Resources resources=context.getResources();
		
		// Normal and pressed selectors are built from dlg_normal and dlg_press. The two buttons
		// use different eight-value arrays: the left has 10 in the seventh and eighth slots, the
		// right in the fifth and sixth.
		StateListDrawable leftButtonDrawable=DrawableUtils.createPressedSelector(
				DrawableUtils.createGradientDrawable(resources.getColor(ColorIds.dlg_normal),new float[]{0,0,0,0,0,0,10,10}),
				DrawableUtils.createGradientDrawable(resources.getColor(ColorIds.dlg_press),new float[]{0,0,0,0,0,0,10,10}));
		StateListDrawable rightButtonDrawable=DrawableUtils.createPressedSelector(
				DrawableUtils.createGradientDrawable(resources.getColor(ColorIds.dlg_normal),new float[]{0,0,0,0,10,10,0,0}),
				DrawableUtils.createGradientDrawable(resources.getColor(ColorIds.dlg_press),new float[]{0,0,0,0,10,10,0,0}));
		
		leftButton.setBackgroundDrawable(leftButtonDrawable);
		rightButton.setBackgroundDrawable(rightButtonDrawable);
	}
	
	public void show()
	{
		dialog.show();
	}
	
	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void dismiss()
	{
		dialog.dismiss();
	}

	public View getDivider() {
		return divider;
	}
}
