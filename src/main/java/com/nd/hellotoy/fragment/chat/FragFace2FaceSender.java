/*
 * Sends a face-to-face invitation for the current group: once the views are bound, it starts
 * SoundTransManager transmitting a small JSON text with the group id and user id. An InviteEvent
 * posted on the default EventBus through postInviteEvent stops the transmission and records an
 * "invite_id" tracking event. onDestroy stops transmitting and unregisters the bus listener that
 * initData registered.
 */
package com.nd.hellotoy.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.NDGifView;
import com.nd.toy.api.net.ToastUtil;

import de.greenrobot.event.EventBus;
import com.nd.hellotoy.utils.binding.UserSession;

public class FragFace2FaceSender extends BaseFragment implements View.OnClickListener {

    private CustomTitleView titleView;
    private NDGifView joinGifView;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_f2f_send;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        initViews();
        sendJoinInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(eventListener);
    }
    /**
     * A separate listener object is registered rather than the fragment itself; its
     * onEventMainThread method follows EventBus's naming for main-thread delivery.
     */
    private BusEventListener.MainThreadListener<InviteEvent> eventListener = new BusEventListener.MainThreadListener<InviteEvent>() {
        @Override
        public void onEventMainThread(InviteEvent event) {
            com.nd.hellotoy.bs.process.SoundTransManager.getInstance().stopTransmit();
            EventTracker.trackEvent(activity, "invite_id");
        }
    };
    private void initViews() {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        titleView.setTitle(ResourceUtils.getString(R.string.InvitedFaceToFace));
        joinGifView = (NDGifView) findView(R.id.gifJoin);
        joinGifView.setSource(R.drawable.face2face_join);
    }

    private void sendJoinInfo() {
        // With no current group, a toast is shown and nothing is sent. getCurrentUser() is read
        // unchecked, so a signed-in user is required.
        if(UserSession.getGroupDetail() == null){
            ToastUtil.showMessage("cur group == null");
            return;
        }else{
            long gid = UserSession.getGroupDetail().groupId;
            long uid = UserSession.getCurrentUser().userId;
        // Both ids are sent as quoted strings: gid 12 and uid 34 give {"gid":"12","uid":"34"}.
        String msg = "{\"gid\":\""+String.valueOf(gid)+"\",\"uid\":\""+String.valueOf(uid)+"\"}";
        com.nd.hellotoy.bs.process.SoundTransManager.getInstance().startTransmit(msg);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.nd.hellotoy.bs.process.SoundTransManager.getInstance().stopTransmit();
        EventBus.getDefault().unregister(eventListener);
    }

    @Override
    public void onClick(View view) {

    }
    /**
     * An empty type used only as an event marker; its private constructor leaves postInviteEvent
     * as the way other classes raise it.
     */
    static final class InviteEvent {
        private InviteEvent(){}
    }

    public static void postInviteEvent() {
        EventBus.getDefault().post(new InviteEvent());
    }
}
