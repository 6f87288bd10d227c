/*
 * Shows a toy and up to two fellows placed on a ring drawn by CircleRingBgView, with the toy's QR
 * code, text "toy:" + id, in the middle. initView picks the toy id from arguments or the session
 * and decodes an optional push payload. It then positions the views and replays that payload to
 * the push listener. initData loads zone stats from the server, fills the self view, wires tap and
 * long-press handlers, and registers the push listener on EventBus until onDestroy. An empty
 * fellow slot opens an add menu (scan a QR code or search a phone number); a filled slot opens a
 * delete dialog on long press. The package-visible fields and methods can be reached by the Fzx
 * helper classes in this package, each of which is given this fragment.
 */
package com.nd.hellotoy.fragment.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.ToastUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.DensityUtils;
import com.nd.hellotoy.push.webSocket.PushInfoEventType;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.fragment.toy.FragShowToyInfo;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.CircleRingBgView;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.hellotoy.view.pop.PopListItems;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.request.PhoneLookupApi;
import com.nd.widget.SingleItemDialog;

import java.util.ArrayList;
import java.util.List;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.utils.binding.QrCodeUtils;

/**
 * 小伙伴
 */
public class FragFriendListFzx extends BaseFragment implements View.OnClickListener, View.OnLongClickListener{

    private ImageView selfAvatar;
    private ImageView fellow1Avatar;
    private ImageView fellow2Avatar;
    private ImageView qrcodeImage;
    private CustomTitleView titleView;
    private CircleRingBgView ringBg;
    private View exitButton;
    /**
     * onActivityResult acts only on results carrying this request code.
     */
    private final static int REQUEST_CODE_SCAN = 111;
    private View selfLayout;
    private View fellowLayout1;
    private View fellowLayout2;
    private View qrcodeLayout;
    private TextView selfNameView;
    private TextView fellow1NameView;
    private TextView fellow2NameView;
    /**
     * A null value marks an empty slot; refreshFellowViews, onClick and onLongClick all branch on
     * it.
     */
    PhoneLookupApi.ToyBrief fellow1Info;
    PhoneLookupApi.ToyBrief fellow2Info;
    /**
     * Zero is treated as "no toy": loadFriendList then only shows a toast and sends no request.
     */
    long toyId;
    private PushInfoEventType.PushContent pushInfo;

    /**
     * A Bundle cannot hold the push object directly, so it is stored as Gson JSON under "chum_msg"
     * and parsed back in initView. A null content leaves the key out.
     */
    public static Bundle newArguments(long toyId, PushInfoEventType.PushContent content){
        Bundle args = new Bundle();
        args.putLong("toy_id", toyId);
        if(content != null){
            args.putString("chum_msg", new com.google.gson.Gson().toJson(content));
        }
        return args;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_friend_list_fzx;
    }

    @Override
    protected void initView(View parentView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // "chum_msg" is read only when "toy_id" is present. A bundle without "toy_id" falls back
        // to the session toy and drops any push payload.
        if(getArguments() != null && getArguments().containsKey("toy_id")){
            toyId = getArguments().getLong("toy_id");
            if(getArguments().containsKey("chum_msg")){
                pushInfo = new com.google.gson.Gson().fromJson(getArguments().getString("chum_msg"), PushInfoEventType.PushContent.class);
            }
        }else {
            toyId = UserSession.getCurrentToyId();
        }
        titleView = (CustomTitleView) findView(R.id.vTitle);
        selfAvatar = (ImageView) findView(R.id.ivSelf);
        fellow1Avatar = (ImageView) findView(R.id.ivFellow1);
        fellow2Avatar = (ImageView) findView(R.id.ivFellow2);
        qrcodeImage = (ImageView) findView(R.id.ivQrcode);
        exitButton = findView(R.id.btnExit);
        ringBg = (CircleRingBgView) findView(R.id.circleBg);
        qrcodeLayout = findView(R.id.qrcodeLayout);
        selfNameView = (TextView) findView(R.id.tvSelf);
        fellow1NameView = (TextView) findView(R.id.tvFellow1);
        fellow2NameView = (TextView) findView(R.id.tvFellow2);

        selfLayout = findView(R.id.selfLayout);
        fellowLayout1 = findView(R.id.fellowLayout1);
        fellowLayout2 = findView(R.id.fellowLayout2);
        titleView.setTitle("小伙伴");

        // Must run after the views above are found, because it writes their margins and sizes.
        layoutRingItems(); //布置动态UI

        exitButton.setOnClickListener(new FzxLoadFriendsClickListener(this));
        // Replays the push handed in through arguments. The field initializer below runs at
        // construction, so pushListener is already set here even though it is registered only in
        // initData.
        if(pushInfo != null){
            pushListener.onEventMainThread(pushInfo);
        }

    }
    /**
     * Shared by initView (direct replay), initData (register) and onDestroy (unregister).
     */
    private BusEventListener.MainThreadListener pushListener = new FzxPushListener(this);


    private void openSearchPage(){
        startFragment(FragSearchToyFriend.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus holds no reference to this fragment
        // after destruction.
        de.greenrobot.event.EventBus.getDefault().unregister(pushListener);
    }

    /**
     * Sets top-left margins so each 60dp item is centered on the mid ring: self at 0°, fellow 1
     * straight below, fellow 2 at 210°, so the three sit 120° apart. Example with center
     * (300,300), midRadius 200 and itemSize 120px: self (440,240), fellow 1 (240,440), fellow 2
     * (66,140), since 300 - 173.2 - 60 truncates to 66.
     */
    private void layoutRingItems() {
        int itemSize = DensityUtils.dp2px(60);
        int centerX = ringBg.getCenterX();
        int centerY = ringBg.getCenterY();
        int midRadius = ringBg.getMidRingRadius();
        int[] selfPos = new int[2]; //自己
        int[] fellowPos1 = new int[2]; //小伙伴1
        int[] fellowPos2 = new int[2]; //小伙伴2
        //自己坐标
        selfPos[0] = centerX + midRadius - itemSize / 2;
        selfPos[1] = centerY - itemSize / 2;
        //第1个小伙伴坐标
        fellowPos1[0] = centerX - itemSize / 2;
        fellowPos1[1] = centerY + midRadius - itemSize / 2;
        //第2个小伙伴坐标
        fellowPos2[0] = (int) (centerX - midRadius * 0.866 - itemSize / 2);
        fellowPos2[1] = (int) (centerY - 0.5 * midRadius - itemSize / 2);
        ViewGroup.LayoutParams layoutParams = selfLayout.getLayoutParams();
        // Margins apply only to MarginLayoutParams; any other params type leaves the view where
        // the layout put it.
        if(layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = selfPos[0];
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = selfPos[1];
            selfLayout.setLayoutParams(layoutParams);
        }
        layoutParams = fellowLayout1.getLayoutParams();
        if(layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = fellowPos1[0];
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = fellowPos1[1];
            fellowLayout1.setLayoutParams(layoutParams);
        }
        layoutParams = fellowLayout2.getLayoutParams();
        if(layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = fellowPos2[0];
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = fellowPos2[1];
            fellowLayout2.setLayoutParams(layoutParams);
        }

        //二维码区域设置
        int innerRadius = ringBg.getInnerRingRaidus();
        // The QR box side is 0.717 of the inner ring diameter plus 5dp, and the image inside is
        // 35dp smaller. Example with innerRadius 100 and 2px per dp: box 10 + 143 = 153px, image
        // (int)(143.4 - 60) = 83px.
        int qrSize = DensityUtils.dp2px(5) + (int) (0.717 * innerRadius * 2);
        int qrImgSize = (int) (0.717 * innerRadius * 2 - DensityUtils.dp2px(30));
        layoutParams = qrcodeLayout.getLayoutParams();
        if(layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = centerX - qrSize / 2;
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = centerY - qrSize / 2;
            layoutParams.width = qrSize;
            layoutParams.height = qrSize;
            qrcodeLayout.setLayoutParams(layoutParams);
        }
        layoutParams = qrcodeImage.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            layoutParams.width = qrImgSize;
            layoutParams.height = qrImgSize;
            qrcodeImage.setLayoutParams(layoutParams);
        }
        //显示本玩具的二维码
        QrCodeUtils.showQrCodeAsync(activity, qrcodeImage, "toy:" + toyId);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The request runs before the self view is filled. If the session has no toy for this id,
        // the self avatar and name keep their layout defaults.
        loadFriendList();
        MsgEntity.Toy toy = UserSession.getToyById(toyId);
        if(toy != null){
            // Sets the default head first so an empty icon URL, or a load still in progress, still
            // shows an avatar.
            selfAvatar.setImageResource(R.drawable.icon_default_head);
            if (!TextUtils.isEmpty(toy.icon)){
                ImageLoaderUtils.getInstance().displayImage(toy.icon, selfAvatar);
            }
            if(!TextUtils.isEmpty(toy.nickName)) {
                selfNameView.setText(toy.nickName);
            }
        }
        fellow1Avatar.setOnClickListener(this);
        fellow2Avatar.setOnClickListener(this);
        fellow1Avatar.setOnLongClickListener(this);
        fellow2Avatar.setOnLongClickListener(this);
        // Registered here and unregistered in onDestroy(). Pushes that arrive before this point only get
        // through via the "chum_msg" argument.
        de.greenrobot.event.EventBus.getDefault().register(pushListener);
    }

    /**
     * The confirm listener is given both this fragment and the chosen fellow, so it acts on that
     * fellow.
     */
    private void showDeleteDialog(PhoneLookupApi.ToyBrief fellow) {
        SingleItemDialog dialog = new SingleItemDialog(activity, new FzxDeleteFriendConfirmListener(this, fellow));
        dialog.setContent("删除");
        dialog.show();
    }


    /**
     * Redraws both slots from fellow1Info and fellow2Info. A filled slot shows the nickname, or
     * "无名" when empty, plus the default head replaced by the icon if one is set. A null slot shows
     * the add label and add_member image.
     */
    final void refreshFellowViews(){
        String name;
        if(fellow1Info != null) {
            name = !TextUtils.isEmpty(fellow1Info.nickname) ? fellow1Info.nickname : "无名";
            fellow1NameView.setText(name);
            fellow1Avatar.setImageResource(R.drawable.icon_default_head);
            if (!TextUtils.isEmpty(fellow1Info.icon)){
                ImageLoaderUtils.getInstance().displayImage(fellow1Info.icon, fellow1Avatar);
            }
        }else {
            fellow1NameView.setText("添加新伙伴");
            fellow1Avatar.setImageResource(R.drawable.add_member);
        }

        if(fellow2Info != null) {
            name = !TextUtils.isEmpty(fellow2Info.nickname) ? fellow2Info.nickname : "无名";
            fellow2NameView.setText(name);
            fellow2Avatar.setImageResource(R.drawable.icon_default_head);
            if (!TextUtils.isEmpty(fellow2Info.icon)){
                ImageLoaderUtils.getInstance().displayImage(fellow2Info.icon, fellow2Avatar);
            }
        }else {
            fellow2NameView.setText("添加新伙伴");
            fellow2Avatar.setImageResource(R.drawable.add_member);
        }
    }

    /**
     * The loading indicator is shown before the asynchronous getZoneStats call; its result goes to
     * FzxRecommendLoadCallback.
     */
    final void loadFriendList(){
        if(toyId == 0){
            ToastUtil.showToastRes(R.string.no_toy);
        }else {
            showLoadingById(R.string.wait_hint);
            ToyApi.ZoneApi.getZoneStats(toyId, new FzxRecommendLoadCallback(this));
        }
    }

    //刷新好友状态(拉黑/开放)
    void refreshFriendState(long toyId, long friendId, boolean isOpen) {
        // The toyId parameter shadows the field. isOpen and friendId are passed straight to
        // setZoneVisibility.
        ToyApi.ZoneApi.setZoneVisibility(toyId, isOpen, friendId, new FzxRequestCallback(this));
    }

    /**
     * A null friend sends no request. Otherwise friend.toyId is kicked from this fragment's toy
     * zone, and the callback is given the same friend.
     */
    void deleteFriend(PhoneLookupApi.ToyBrief friend){
        if(friend != null){
            ToyApi.ZoneApi.kickMember(toyId, friend.toyId, new FzxRecommendDismissCallback(this, friend));
        }
    }

    /**
     * Handles only successful scans with data. "toy:12345" opens FragShowToyInfo for 12345 with
     * false. "toy:" alone, or "toy:abc" (parseLong throws), shows scan_info_error. Text without
     * the prefix is ignored, and an empty result shows scan_info_empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            String qrcodeResult = data.getStringExtra("qrcode_result");
            if (!TextUtils.isEmpty(qrcodeResult)){
                if(qrcodeResult.startsWith("toy:")){
                    String toyIdStr = qrcodeResult.substring("toy:".length(), qrcodeResult.length());
                    if(!TextUtils.isEmpty(toyIdStr)){
                        try {
                            startFragment(FragShowToyInfo.class, FragShowToyInfo.createArguments(Long.parseLong(toyIdStr),
                                            false)
                            );
                        }catch (Exception e){
                            ToastUtil.showToastRes(R.string.scan_info_error);
                        }
                    }else {
                        ToastUtil.showToastRes(R.string.scan_info_error);
                    }
                }
            }else {
                ToastUtil.showToastRes(R.string.scan_info_empty);
            }

        }
    }
    @Override
    public void onClick(View view) {
        // Taps only open the add menu on empty slots. Filled slots open the delete dialog on a long press.
        if(view == fellow1Avatar){
            if(fellow1Info == null) { //添加新伙伴
                showAddMenu();
            }
        }else if (view == fellow2Avatar){
            if(fellow2Info == null) { //添加新伙伴
                showAddMenu();
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Only the two fellow avatars register this handler, so any view other than fellow1Avatar
        // is treated as fellow 2.
        PhoneLookupApi.ToyBrief fellow = view == fellow1Avatar ? fellow1Info : fellow2Info;
        if(fellow != null){
            showDeleteDialog(fellow);
        }
        // Returns false for an empty slot, leaving that long press unconsumed.
        return fellow != null;
    }

    /**
     * Item order is scan first, then phone search; FzxAddFriendPopListener receives the choice.
     */
    private void showAddMenu() {
        PopListItems menu = new PopListItems(activity, new FzxAddFriendPopListener(this));
        List<String> items = new ArrayList<>();
        items.add("扫描小伙伴二维码");
        items.add("搜索手机号");
        menu.addItems(items);
        menu.show();
    }
}
