/*
 * RelativeLayout that carries an int position, which callers set and read; the class itself never
 * uses the value.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustListRelativeView extends RelativeLayout {
    
    /**
     * Stays -1 until setPostion is called.
     */
    private int position = -1;
    public CustListRelativeView(Context context) {
        super(context);
    }

    public CustListRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustListRelativeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setPostion(int p){
        position = p;
    }
    
    public int getPostion(){
        return position;
    }

}
