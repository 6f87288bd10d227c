/*
 * Shows the greetings inbox: the current user's avatar and a pull-up list of greetings. Each row
 * shows its duration, like count and like state, plus a mic icon that animates only for the row in
 * playingPosition. initData wires the adapter and its three row listeners, then issues two
 * InboxApi requests whose callbacks are built with this fragment. ReceiveAdapter reads the shared
 * greetings list and playingPosition directly, so code that changes either must call
 * notifyDataSetChanged to redraw. Share actions come back through showSharePopup and
 * shareToWeChat, which send a music message to WeChat through HelloToyApplication.wxApi.
 */
package com.nd.hellotoy.fragment.greeting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.ActivityStack;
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
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.hellotoy.view.pop.PopShareToFriend;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.InboxApi;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.ArrayList;

public class FragGreetingReceive extends BaseFragment implements View.OnClickListener {

    private CustomTitleView titleView;

    private CustomCircleImageView avatarView;

    private TextView nameView;

    /**
     * Package-private, unlike the views above, so the listener and callback classes in this
     * package can reach them.
     */
    TextView likeCountView;

    TextView prayCountView;

    PullToRefreshListView listView;

    RelativeLayout emptyLayout;

    private ImageView emptyImage;

    private TextView emptyText;

    /**
     * Page number passed to listInboxByType in loadGreetingsPage; starts at 1.
     */
    int page = 1;

    int total = 0;

    int sendGreeting = 0;

    /**
     * -1 means no row animates; any other value is the list index whose mic icon getView animates.
     */
    int playingPosition = -1;

    BitmapDrawable placeholderDrawable = new BitmapDrawable();

    /**
     * Backing list for ReceiveAdapter; the positions stored in row view tags index into it.
     */
    ArrayList<MsgEntity.Greeting> greetings = new ArrayList<MsgEntity.Greeting>();

    ReceiveAdapter receiveAdapter;

    LoadingDialog loadingDialog;

    // Lets the listener classes in this package reach the private share methods.
    static void requestShareToWeChat(FragGreetingReceive receive, int scene, MsgEntity.Greeting greeting) {
        receive.shareToWeChat(scene, greeting);
    }

    static void requestSharePopup(FragGreetingReceive receive, MsgEntity.Greeting greeting) {
        receive.showSharePopup(greeting);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_greeting_receive;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) this.findView(R.id.vTitle);
        titleView.setTitle(ResourceUtils.getString(R.string.receive_greeting));
        titleView.setTxtLeftIcon(R.drawable.icon_arrow_left);
        titleView.setTxtLeftClickListener(new BackClickListener(this));

        avatarView = (CustomCircleImageView) this.findView(R.id.ivAvatar);
        nameView = (TextView) this.findView(R.id.tvName);
        likeCountView = (TextView) this.findView(R.id.tvLikeCount);
        prayCountView = (TextView) this.findView(R.id.tvPrayCount);
        listView = (PullToRefreshListView) this.findView(R.id.lvList);
        emptyLayout = (RelativeLayout) this.findView(R.id.view_empty);
        emptyImage = (ImageView) this.findView(R.id.view_empty_img);
        emptyText = (TextView) this.findView(R.id.view_empty_txt);

        // The empty view's image, text and colours are set once here.
        emptyImage.setImageResource(R.drawable.shake);
        emptyText.setText(ResourceUtils.getString(R.string.shake_to_listen_greeting));
        emptyText.setTextColor(this.getResources().getColor(R.color.red));

        emptyLayout.setBackgroundColor(this.getResources().getColor(R.color.transparent));

        // Hidden at start. This class never shows it again itself, but emptyLayout is
        // package-private, so other classes in the package can.
        emptyLayout.setVisibility(View.GONE);

        // Only created here; its message is set in initData.
        loadingDialog = new LoadingDialog(activity);

        emptyLayout.setOnTouchListener(new ConsumeTouchListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is attached before any data arrives; greetings is still empty, so the list
        // starts with zero rows.
        receiveAdapter = new ReceiveAdapter();
        listView.setAdapter(receiveAdapter);
        // Only pulling up from the bottom end triggers ReceiveRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(new ReceiveItemSelectorListener(this));
        listView.setOnRefreshListener(new ReceiveRefreshListener(this));

        // These listener fields are already non-null, because field initializers run when the
        // fragment is constructed, before initData. getView stores the row position as the clicked
        // view's tag for them.
        receiveAdapter.setContentListener(playListener);
        receiveAdapter.setLikeListener(likeListener);
        receiveAdapter.setShareListener(shareListener);

        MsgEntity.User user = UserSession.getCurrentUser();
        // Falls back to the default avatar when UserSession has no current user or the icon string
        // is empty; otherwise ImageLoaderUtils loads user.icon.
        if (user == null || TextUtils.isEmpty(user.icon)) {
            avatarView.setImageResource(R.drawable.default_user);
        } else {
            ImageLoaderUtils.getInstance().displayImage(user.icon, avatarView);
        }

        avatarView.setOnClickListener(this);

        // Two requests go out: loadRecentGreetings, then the first listInboxByType page.
        loadRecentGreetings();

        // Only the dialog's message is set here; this method does not show it.
        loadingDialog.setMessageResId(R.string.wait_hint);

        loadGreetingsPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback only if something is playing. It then clears playingPosition and redraws,
        // so no row keeps an animating mic icon while paused.
        if (VoicePlayer.isPlaying()) {
            VoicePlayer.stop();
        }
        playingPosition = -1;
        receiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the avatar id is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.ivAvatar:
                // While no greeting has been sent (sendGreeting 0), go back to an existing record
                // screen rather than stacking a second copy. Otherwise open the sent list.
                if (sendGreeting == 0) {
                    if (ActivityStack.getInstance().findFragment(FragGreetingRecord.class) == null) {
                        startFragment(FragGreetingRecord.class);
                    } else {
                        goBack();
                    }
                } else {
                    startFragment(FragGreetingSend.class);
                }
                break;
        }
    }

    /**
     * Each listener is built with this fragment during construction, so it exists before initData
     * hands it to the adapter.
     */
    private View.OnClickListener playListener = new ReceivePlayClickListener(this);

    private View.OnClickListener likeListener = new ReceiveLikeClickListener(this);

    private View.OnClickListener shareListener = new ReceiveShareClickListener(this);


    private void loadRecentGreetings() {
        // Always asks for page 1 with 10 entries, independent of the page field.
        InboxApi.listInboxPage(1, 10, new ReceiveCountCallback(this));
    }

    final void loadGreetingsPage() {
        // Reads page at call time, so the page fetched depends on the field's current value; page
        // size is 10 and the type argument is 2.
        InboxApi.listInboxByType(2, page, 10, new ReceiveListCallback(this));
    }

    /**
     * Adapter over the enclosing fragment's greetings. It keeps no data of its own, so getCount
     * and getView always reflect the current list.
     */
    class ReceiveAdapter extends BaseAdapter {

        private View.OnClickListener contentListener = null;

        private View.OnClickListener shareListener = null;

        private View.OnClickListener likeListener = null;

        private ReceiveAdapter() {}

        public void setContentListener(View.OnClickListener contentListener) {
            this.contentListener = contentListener;
        }

        public void setShareListener(View.OnClickListener shareListener) {
            this.shareListener = shareListener;
        }

        public void setLikeListener(View.OnClickListener likeListener) {
            this.likeListener = likeListener;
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
            // The id is just the position, so an item's id changes whenever the list order
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReceiveItemHolder holder;
            // View-holder pattern: the row is inflated and its views are looked up once, then the
            // holder is stored as the row's tag for reuse when the view is recycled.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_greeting_content, parent, false);

                holder = new ReceiveItemHolder();

                holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rlContent);

                holder.durationText = (TextView) convertView.findViewById(R.id.tvDuration);

                holder.micIcon = (ImageView) convertView.findViewById(R.id.imgMic);

                holder.likeIcon = (ImageView) convertView.findViewById(R.id.imgLike);

                holder.shareIcon = (ImageView) convertView.findViewById(R.id.imgShare);

                holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.rlLike);

                holder.likeCountText = (TextView) convertView.findViewById(R.id.tvLikeCount);

                convertView.setTag(holder);

            } else {
                holder = (ReceiveItemHolder) convertView.getTag();
            }

            // Every field is rebound on each call, because a recycled convertView still shows the
            // previous row's values.
            MsgEntity.Greeting greeting = greetings.get(position);

            // Example: a duration of 7 shows "7s".
            holder.durationText.setText(greeting.duration + "s");

            // Concatenating with an empty string hands text to setText; a praise of 3 shows "3".
            holder.likeCountText.setText("" + greeting.praise);

            if (contentListener != null) {
                // The position tag is rewritten on every bind, so a recycled view reports its
                // current row to the shared listener.
                holder.contentLayout.setTag(position);
                holder.contentLayout.setOnClickListener(contentListener);
            }

            if (likeListener != null) {
                holder.likeLayout.setTag(position);
                holder.likeLayout.setOnClickListener(likeListener);
            }

            if (shareListener != null) {
                holder.shareIcon.setTag(position);
                holder.shareIcon.setOnClickListener(shareListener);
            }

            // An isPraise of 1 shows the selector icon; any other value, including 0, shows the
            // not-liked icon.
            if (greeting.isPraise == 1) {
                holder.likeIcon.setImageResource(R.drawable.pray_like_selector);
            } else {
                holder.likeIcon.setImageResource(R.drawable.pray_item_not_like_normal);
            }

            // One of the two branches must run on every bind, or a recycled view could keep the
            // animation from the row it showed before.
            if (playingPosition == position) {
                VoicePlayManager.getInstance().showVoiceAnimation(holder.micIcon, -1L);
            } else {
                VoicePlayManager.getInstance().stopVoiceAnimation(holder.micIcon, -1L);
            }

            return convertView;
        }

        class ReceiveItemHolder {
            public RelativeLayout contentLayout;
            public TextView durationText;
            public ImageView micIcon;
            public ImageView likeIcon;
            public ImageView shareIcon;
            public LinearLayout likeLayout;
            public TextView likeCountText;
        }
    }



    void showSharePopup(MsgEntity.Greeting greeting) {
        PopShareToFriend pop = new PopShareToFriend(activity, new ReceiveShareListener(this, greeting));
        pop.show();
    }

    /**
     * Does nothing for a null greeting. Otherwise it logs a "share_id" event and builds a WeChat
     * music message from the greeting URL, the shared title and description strings, and the
     * pray_port_1 drawable as thumbnail.
     */
    void shareToWeChat(int friend, MsgEntity.Greeting greeting) {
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
            // The caller's friend argument is passed straight through as the WeChat scene.
            request.scene = friend;
            HelloToyApplication.wxApi.sendReq(request);
        }
    }


}
