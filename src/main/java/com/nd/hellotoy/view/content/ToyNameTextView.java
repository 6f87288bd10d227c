/*
 * Shows the current toy's nickname and keeps it in step through EventBus. post publishes a
 * ToyNameEvent for non-empty text, and each instance's listener sets that text. The listener is
 * registered at construction and unregistered on detach.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.toy.api.MsgEntity;

import de.greenrobot.event.EventBus;
import com.nd.hellotoy.utils.binding.UserSession;

public class ToyNameTextView extends TextView {
    public static class ToyNameEvent{
        public String text="";
        public ToyNameEvent(String text) {
            this.text=text;
        }
    }
    BusEventListener.MainThreadListener<ToyNameEvent> busListener= new ToyNameBusListener(this);

    /**
     * Null or empty text is dropped here, so listeners never receive it.
     */
    public static void post(String text){
        if(!TextUtils.isEmpty(text)){
            EventBus.getDefault().post(new ToyNameEvent(text));
        }
    }

    public ToyNameTextView(Context context) {
        super(context);
        init();
    }

    public ToyNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        EventBus.getDefault().register(busListener);
        MsgEntity.Toy toy= UserSession.getCurrentToy();
        // With no current toy, the view keeps the text it was given from its layout attributes.
        if(toy!=null){
            setText(toy.nickName);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(busListener);
    }
}
