/*
 * GridView that ignores the height limit set by its parent and measures itself tall enough to hold
 * all of its rows.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class AllExpandGridView extends GridView {

	public AllExpandGridView(Context context) {
		super(context);
		init();
	}

	public AllExpandGridView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	
	private void init(){
	}
	
	@Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
        // fit in the other 30. AT_MOST lets the grid report the full height of its content.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, 
                        View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
	}
	
}
