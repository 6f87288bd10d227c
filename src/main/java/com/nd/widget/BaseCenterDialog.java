/*
 * Base for dialogs centred on screen at 65% of the display width with a fixed theme. Subclasses
 * supply a layout id and look up their views in initViews, which onCreate runs after the layout is
 * set and the window is sized.
 */
package com.nd.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.cy.widgetlibrary.WidgetIds;

/**
 * 居中的文字提示框
 *
 */
public abstract class BaseCenterDialog extends Dialog {
    protected Context context;



    public BaseCenterDialog(Context context) {
        super(context, WidgetIds.ThemeIds.comment_dialog);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because subclasses look up their views
        // from this layout there.
        setContentView(getLayoutId());
        setupWindow();
        initViews();
    }

    protected abstract void initViews();

    /**
     * 设置Dialog的窗体宽度
     */
    private void setupWindow() {
        Window window = getWindow();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a display 1080 pixels wide gives 702; the cast drops any fraction.
        lp.width=(int)(width*0.65);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    protected abstract int getLayoutId();

    public interface OnItemSelectListener{
        void onItemSelected(int id);
    }
}
