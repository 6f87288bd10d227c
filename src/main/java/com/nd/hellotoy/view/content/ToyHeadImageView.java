/*
 * Circular head image of the current toy that updates itself through EventBus. post publishes a
 * ToyHeadImageEvent for non-empty text, and each instance's ToyHeadBusListener loads that text
 * into its view as an image. On construction the view registers its listener, shows the default
 * head drawable, then loads the current toy's icon if one is set. It unregisters when detached
 * from the window.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.toy.api.MsgEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;
import com.nd.hellotoy.utils.binding.UserSession;

public class ToyHeadImageView extends CustomCircleImageView {
    public static class ToyHeadImageEvent{
        public String text="";
        public ToyHeadImageEvent(String text) {
            this.text=text;
        }
    }
    BusEventListener.MainThreadListener<ToyHeadImageEvent> busListener= new ToyHeadBusListener(this);

    public static void post(String text){
        if(!TextUtils.isEmpty(text)){
            EventBus.getDefault().post(new ToyHeadImageEvent(text));
        }
    }

    /**
     * Finds the toy in the stored group detail whose id matches the current toy, sets its icon and
     * saves the whole detail. Stops at the first match and does nothing when no detail is stored.
     */
    private static void updateIcon(String icon){
        MsgEntity.GroupDetial me = UserSession.getGroupDetail();
        if(me!=null){
            for(MsgEntity.Toy t:me.toyList){
                if(t.toyId== UserSession.getCurrentToyId()){
                    t.icon=icon;
                    UserSession.saveGroupDetail(me);
                    break;
                }
            }
        }
    }

    public ToyHeadImageView(Context context) {
        super(context);
        init();
    }

    public ToyHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        EventBus.getDefault().register(busListener);
        MsgEntity.Toy toy= UserSession.getCurrentToy();
        // Set first so a head shows when there is no toy or icon, and while the icon loads.
        setImageResource(R.drawable.icon_default_head);
        if(toy!=null && !TextUtils.isEmpty(toy.icon)){
            ImageLoaderUtils.getInstance().displayImage(toy.icon, this, getOption(),new ToyHeadImageLoadingListener(this));
        }
    }

    private DisplayImageOptions getOption(){
        return ImageLoaderUtils.getInstance().buildOptions(R.drawable.icon_default_head, R.drawable.icon_default_head, R.drawable.icon_load_image_failed);
    }

    SimpleImageLoadingListener imageLoadListener;
    public void setImageLoadListener(SimpleImageLoadingListener listener){
        imageLoadListener=listener;
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(busListener);
    }
}
