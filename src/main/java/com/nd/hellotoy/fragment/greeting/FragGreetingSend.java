/*
 * Lists inbox greetings of type 1 in a pull-up list, with the same paging, playback marker and
 * WeChat sharing as the receive screen. listInboxByType gets type 1, the current page and a size
 * of 10, and SendListCallback is built with this fragment. SendAdapter reads the shared greetings
 * list and playingPosition, so changes to either need notifyDataSetChanged. Row content clicks go
 * to ShareClickListener, which starts voice playback, and share-icon clicks go to
 * SendDeleteClickListener. Both listeners are field initializers, so they exist before initView
 * and initData hand them to the adapter.
 */
package com.nd.hellotoy.fragment.greeting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.HelloToyApplication;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.fragment.chat.VoicePlayManager;
import com.nd.hellotoy.view.pop.PopShareToFriend;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.InboxApi;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.ArrayList;

public class FragGreetingSend extends BaseFragment implements View.OnClickListener {

    private CustomTitleView titleView;

    PullToRefreshListView listView;

    LoadingDialog loadingDialog;

    /**
     * Page number passed to listInboxByType; starts at 1.
     */
    int page = 1;

    int total = 0;

    /**
     * -1 means no row animates; otherwise it is the index whose mic icon getView animates.
     */
    int playingPosition = -1;

    /**
     * ShareClickListener indexes this list with the row tag and writes playingPosition directly,
     * which is why these fields are package-private.
     */
    ArrayList<MsgEntity.Greeting> greetings = new ArrayList<MsgEntity.Greeting>();

    SendAdapter sendAdapter;

    // Lets the listener classes in this package reach the private share methods.
    static void requestShareToWeChat(FragGreetingSend send, int scene, MsgEntity.Greeting greeting) {
        send.shareToWeChat(scene, greeting);
    }

    static void requestSharePopup(FragGreetingSend send, MsgEntity.Greeting greeting) {
        send.showSharePopup(greeting);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_greeting_send;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) this.findView(R.id.vTitle);
        titleView.setTitle(ResourceUtils.getString(R.string.send_out_greeting));
        titleView.setTxtLeftIcon(R.drawable.icon_arrow_left);
        titleView.setTxtLeftClickListener(new SendActionClickListener(this));

        listView = (PullToRefreshListView) this.findView(R.id.lvList);

        sendAdapter = new SendAdapter();
        listView.setAdapter(sendAdapter);
        // Only pulling up from the bottom end triggers SendRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new SendRefreshListener(this));

        // The adapter's share-icon slot gets playListener, which holds a SendDeleteClickListener.
        sendAdapter.setShareListener(playListener);

        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The row content slot gets shareListener, a ShareClickListener. greetings starts empty,
        // so no row is bound before both slots are filled.
        sendAdapter.setContentListener(shareListener);

        loadingDialog.setMessageResId(R.string.wait_hint);

        // Fetches the page held in page (1 at first), 10 entries per page.
        loadSentGreetings();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback only if something is playing, then clears the marker and redraws, so no
        // mic icon keeps animating while paused.
        if (VoicePlayer.isPlaying()) {
            VoicePlayer.stop();
        }
        playingPosition = -1;
        sendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }


    private View.OnClickListener shareListener = new ShareClickListener(this);

    private View.OnClickListener playListener = new SendDeleteClickListener(this);

    final void loadSentGreetings() {
        InboxApi.listInboxByType(1, page, 10, new SendListCallback(this));
    }

    /**
     * Same holder-based binding as the receive adapter, without the like icon and like layout.
     */
    class SendAdapter extends BaseAdapter {

        private View.OnClickListener shareListener = null;

        private View.OnClickListener contentListener = null;

        private SendAdapter() {}

        public void setShareListener(View.OnClickListener shareListener) {
            this.shareListener = shareListener;
        }

        public void setContentListener(View.OnClickListener contentListener) {
            this.contentListener = contentListener;
        }

        @Override
        public int getCount() {
            return greetings.size();
        }

        @Override
        public Object getItem(int position) {
            return greetings.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SendItemHolder holder;
            // Inflate and look up the row views once, then keep the holder as the row's tag for
            // recycled views.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_greeting_send_out, parent, false);

                holder = new SendItemHolder();

                holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rlContent);

                holder.durationText = (TextView) convertView.findViewById(R.id.tvDuration);

                holder.micIcon = (ImageView) convertView.findViewById(R.id.imgMic);

                holder.shareIcon = (ImageView) convertView.findViewById(R.id.imgShare);

                holder.likeCountText = (TextView) convertView.findViewById(R.id.tvLikeCount);

                convertView.setTag(holder);

            } else {
                holder = (SendItemHolder) convertView.getTag();
            }

            // Every field is rebound on each call, because a recycled convertView still shows the
            // previous row's values.
            MsgEntity.Greeting greeting = greetings.get(position);

            holder.durationText.setText(greeting.duration + "s");

            holder.likeCountText.setText("" + greeting.praise);

            if (shareListener != null) {
                // The position tag is rewritten on every bind, so the shared listener learns the
                // current row of a recycled view.
                holder.shareIcon.setTag(position);
                holder.shareIcon.setOnClickListener(shareListener);
            }

            if (contentListener != null) {
                holder.contentLayout.setTag(position);
                holder.contentLayout.setOnClickListener(contentListener);
            }

            // One of the two branches must run on every bind, or a recycled view could keep
            // another row's animation.
            if (playingPosition == position) {
                VoicePlayManager.getInstance().showVoiceAnimation(holder.micIcon, -1L);
            } else {
                VoicePlayManager.getInstance().stopVoiceAnimation(holder.micIcon, -1L);
            }

            return convertView;
        }

        class SendItemHolder {
            public RelativeLayout contentLayout;
            public TextView durationText;
            public ImageView micIcon;
            public ImageView shareIcon;
            public TextView likeCountText;
        }
    }

    void showSharePopup(MsgEntity.Greeting greeting) {
        PopShareToFriend pop = new PopShareToFriend(activity, new SendShareListener(this, greeting));
        pop.show();
    }

    void shareToWeChat(int friend, MsgEntity.Greeting greeting) {
        // Does nothing for a null greeting. Otherwise it logs "share_id" and sends the greeting
        // URL as a WeChat music message, with friend used as the scene.
        if (greeting != null) {
            EventTracker.trackEvent(activity, "share_id");
            WXMusicObject music = new WXMusicObject();
            music.musicUrl = greeting.url;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = music;
            msg.title = getString2(R.string.pray_share_title);
            msg.description = getString2(R.string.pray_share_desc);
            Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.pray_port_1);
            byte[] thumbData = Util.bmpToByteArray(bmp, true);
            msg.thumbData = thumbData;
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            request.transaction = "music";
            request.message = msg;
            request.scene = friend;
            HelloToyApplication.wxApi.sendReq(request);
        }
    }


}
