/*
 * Confirmation dialog built on BaseDialog: a styled TextView holding the tip is set as its content
 * under a title. show wires both buttons before displaying. The left button calls
 * listener.onAction, dismisses, then calls onResult. The right button only dismisses and calls
 * onResult, so onResult fires for either choice and onAction marks the left one.
 * setButtonsEnabled(false) hides the right button on the next show.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cy.widgetlibrary.view.content.BaseDialog;
import com.nd.famlink.R;

public class TipsDialog extends BaseDialog {
    private TextView tipsText;
    boolean enabled=true;
    ActionListener listener;
    public TextView getTipsText(){
        return tipsText;
    }
    public void setTipsText(String text){
        getTipsText().setText(text);
    }
    public void setButtonsEnabled(boolean enabled){
        this.enabled=enabled;
    }
    public void setButtonTexts(String left,String right){
        getLeftButton().setText(left);
        getRightButton().setText(right);
    }

    public static interface ActionListener{
        void onAction();
        void onResult(TipsDialog dialog);
    }
    /**
     * Lets callers implement only onResult; onAction does nothing by default.
     */
    public static abstract class SimpleActionListener implements ActionListener{
        @Override
        public void onAction() {
        }
    }
    public TipsDialog(Context context,ActionListener listener) {
        super(context);
        tipsText =new TextView(context);
        getTitleText().setText(R.string.Tips);
        tipsText.setTextColor(Color.parseColor("#ff474747"));
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setContent(tipsText);
        this.listener=listener;
    }
    /**
     * Null arguments leave the title and text unchanged, so this shows whatever was set earlier.
     */
    @Override
    public void show(){
        show(null, null);
    }
    /**
     * Sets the text and shows the dialog at once, keeping the current title.
     */
    public void setMessage(String message){
        show(null, message);
    }

    public void show(String title, String tips) {
        if(title!=null){
            getTitleText().setText(title);
        }
        if(tips!=null){
            getTipsText().setText(tips);
        }
        getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) listener.onAction();
                dismiss();
                if(listener!=null) listener.onResult(TipsDialog.this);
            }
        });

        getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener!=null) listener.onResult(TipsDialog.this);
            }
        });
        super.show();
        // single-button mode hides the right button
        if(!enabled)getRightButton().setVisibility(View.GONE);
    }
    /**
     * Resolves both string resources, then delegates to show(title, tips).
     */
    public void showWithResIds(int titleResId,int tipsResId){
        show(context.getString(titleResId), context.getString(tipsResId));
    }
}
