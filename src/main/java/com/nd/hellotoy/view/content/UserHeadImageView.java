/*
 * Circular head image of the current user, updated through EventBus. post publishes a
 * UserHeadEvent for non-empty text, and each instance's UserHeadBusListener loads that text into
 * the view as an image. The listener is registered at construction and unregistered when the view
 * is detached.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.toy.api.MsgEntity;

import de.greenrobot.event.EventBus;
import com.nd.hellotoy.utils.binding.UserSession;

public class UserHeadImageView extends CustomCircleImageView{
    public static class UserHeadEvent{
        public String text="";
        public UserHeadEvent(String text) {
            this.text=text;
        }
    }
    BusEventListener.MainThreadListener<UserHeadEvent> busListener= new UserHeadBusListener(this);
    public static void post(String text){
        if(!TextUtils.isEmpty(text)){
            EventBus.getDefault().post(new UserHeadEvent(text));
        }
    }
    public UserHeadImageView(Context context) {
        super(context);
        init();
    }

    public UserHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        EventBus.getDefault().register(busListener);
        // Loads the user's icon with ImageLoaderUtils' default options; with no current user the
        // view keeps its existing image.
        MsgEntity.User user=UserSession.getCurrentUser();
        if(user!=null){
            ImageLoaderUtils.getInstance().displayImage(user.icon, this);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(busListener);
    }
}
