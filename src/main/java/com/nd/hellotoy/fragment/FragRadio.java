/*
 * Shows a carousel of radios and lets the group owner subscribe the current toy to one or cancel
 * it. Loading starts once the gallery has been measured: RadioLayoutCallback sizes the items and
 * calls setupGallery, which asks for the subscribed list; SubscribedListCallback then asks for the
 * full radio list and RadioListCallback fills the gallery. Selecting an item calls showRadio,
 * whose button caption depends on whether the radio is in subscribedList. Subscribe and
 * unsubscribe requests go out through MessageApi, and their callbacks update subscribedList and
 * the caption. An AckEvent from the EventBus resets the selection and reloads both lists.
 */
package com.nd.hellotoy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events.AckEvent;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.Custom3DGallery;
import com.nd.hellotoy.view.CustomDotViewPagerIndicator;
import com.nd.hellotoy.view.content.TextBodyView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.MessageApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 广播频道
 *
 */
public class FragRadio extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private CustomTitleView titleView;
    private TextView descText;
    private TextView titleText;
    private Custom3DGallery gallery;
    /**
     * Package-private so the callbacks and click listeners in this package can change its caption.
     */
    Button subscribeButton;
    private Button detailButton;
    private LinearLayout pagerLayout;
    CustomDotViewPagerIndicator pageIndicator;
    RadioGalleryAdapter galleryAdapter;
    LoadingDialog subscribeDialog;
    LoadingDialog unsubscribeDialog;
    TextBodyView confirmDialog;
    /**
     * Edge length in pixels of each square gallery item and of the gallery height. It stays 1
     * until RadioLayoutCallback sets it to two thirds of the screen width.
     */
    int itemSize = 1;
    /**
     * galleryAdapter wraps this same list object, so the list is refilled in place and never
     * replaced.
     */
    ArrayList<MsgEntity.FmDetail> radioList = new ArrayList<MsgEntity.FmDetail>();
    /**
     * Radios the current toy is subscribed to, matched against radioList by fmId.
     * SubscribedListCallback refills it, and the subscribe, unsubscribe and continue-subscribe
     * handlers edit it.
     */
    ArrayList<MsgEntity.FmDetail> subscribedList = new ArrayList<MsgEntity.FmDetail>();
    /**
     * These captions are empty until initView reads them from resources.
     */
    String subscribeText = "";
    String cancelText = "";
    /**
     * Gallery position of the shown radio, or -1 when there is none. onSubscribeClick ignores
     * clicks while it is outside radioList.
     */
    int selectedIndex = -1;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_radio;
    }

    @Override
    protected void initView(View root, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        subscribeText = getString2(R.string.subscribe_to_toy);
        cancelText = getString2(R.string.cancel_subscribe);

        descText = (TextView)findView(R.id.tvDesc);
        titleText = (TextView)findView(R.id.tvFMTitle);
        subscribeButton = (Button)findView(R.id.btnSubscribe);
        detailButton = (Button)findView(R.id.btnFmDetail);
        pagerLayout = (LinearLayout)findView(R.id.llPager);
        gallery = (Custom3DGallery)findView(R.id.v3dGallery);
        pageIndicator = (CustomDotViewPagerIndicator)findView(R.id.vIndicator);

        titleView = (CustomTitleView)findView(R.id.vTitle);
        titleView.getTxtLeft().setVisibility(View.INVISIBLE);
        titleView.setTitle(R.string.Radio);

        subscribeButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);

        // Created once and reused for every request; confirmDialog is reconfigured each time it is
        // shown.
        subscribeDialog = new LoadingDialog(activity);
        unsubscribeDialog = new LoadingDialog(activity);
        confirmDialog = new TextBodyView(activity);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Nothing is loaded here directly; the size callback builds the gallery and then starts
        // the list requests.
        initGallerySize();

        // Paired with the unregister in onDestroyView, so acknowledgements only reset the screen
        // while its view exists.
        EventBus.getDefault().register(eventListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(eventListener);
    }

    private void initGallerySize(){
        DimenUtils.observeSize(gallery, new RadioLayoutCallback(this));
    }

    final void setupGallery(){
        // Makes the gallery exactly one item tall. The cast requires the gallery's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)gallery.getLayoutParams();
        layoutParams.height = itemSize;
        gallery.setLayoutParams(layoutParams);
        gallery.setFadingEdgeLength(0);

        // The adapter has to exist before loadSubscribedList, because RadioListCallback calls
        // notifyDataSetChanged on it when the radios arrive.
        galleryAdapter = new RadioGalleryAdapter(activity, radioList);
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemSelectedListener(this);

        // The subscribed list is fetched before the radio list, so subscription state is already
        // known when the first item is shown.
        loadSubscribedList();
    }

    /**
     * Passes the default radio image for all three placeholder arguments.
     */
    private DisplayImageOptions defaultDisplayOptions() {
        return ImageLoaderUtils.getInstance()
                .buildOptions(R.drawable.radio_default_image,
                        R.drawable.radio_default_image, R.drawable.radio_default_image);
    }

    /**
     * Renders each radio as a centre-cropped square ImageView of itemSize. A recycled view keeps
     * its size and only has its icon reloaded.
     */
    class RadioGalleryAdapter extends ItemListAdapter<MsgEntity.FmDetail>{
        public RadioGalleryAdapter(Context context, List<MsgEntity.FmDetail> list) {
            super(context, list);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, MsgEntity.FmDetail data) {
            if(convertView == null){
                convertView = new ImageView(context);
                ((ImageView)convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                // itemSize is read only when a view is first created, so views made before a size
                // change keep the old size.
                convertView.setLayoutParams(new Gallery.LayoutParams(itemSize, itemSize));
            }
            ImageLoaderUtils.getInstance().displayImage(
                    data.icon,
                    ((ImageView)convertView), -1, -1,
                    R.drawable.radio_default_image, defaultDisplayOptions());

            return convertView;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        // Stores the position for onSubscribeClick and keeps the dot indicator in step with the
        // gallery.
        selectedIndex = position;
        pageIndicator.setCurrentPage(position);
        showRadio(radioList.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    final void loadRadioList(){
        MessageApi.listMessagesByType("", 0, new RadioListCallback(this));
    }

    /**
     * Called for each AckEvent. It clears the selection, restores the subscribe caption and
     * restarts the subscribed-then-radio loading chain.
     */
    public void resetSelection(){
        selectedIndex = -1;
        subscribeButton.setText(subscribeText);
        loadSubscribedList();
    }

    final void loadSubscribedList(){
        MessageApi.listUnreadMessages(UserSession.getCurrentToyId(), new SubscribedListCallback(this));
    }

    /**
     * Delivered on the main thread, so resetSelection can change views directly.
     */
    BusEventListener.MainThreadListener<AckEvent> eventListener = new BusEventListener.MainThreadListener<AckEvent>(){
        @Override
        public void onEventMainThread(AckEvent playArgs) {
            resetSelection();
        }
    };

    /**
     * Linear search by fmId. A null radio or an empty list gives false.
     */
    private boolean isSubscribed(MsgEntity.FmDetail radio){
        boolean subscribed = false;
        if(radio != null){
            int size = subscribedList.size();
            for(int i = 0; i < size; i++){
                if(radio.fmId == subscribedList.get(i).fmId){
                    subscribed = true;
                    break;
                }
            }
        }

        return subscribed;
    }

    /**
     * A null radio leaves the current texts and caption unchanged.
     */
    private void showRadio(MsgEntity.FmDetail radio){
        if(radio != null){
            boolean subscribed = isSubscribed(radio);
            subscribeButton.setText(subscribed ? cancelText : subscribeText);

            // playTime is read as seconds: 3725 gives "01:02".
            String subscribedInfo = String.format(getString2(R.string.PlayingTime), formatTime(radio.playTime));
            // Name and playing-time text are given separate colours and sizes within one
            // spannable.
            titleText.setText(StringUtils.buildSpannable(
                    new String[]{radio.name, subscribedInfo}, new int[]{0xff545454, 0xffa4a4a6}, new int[]{16, 14}));
            descText.setText(radio.desc);
        }
    }

    /**
     * Converts seconds to hours and minutes and drops the leftover seconds. Zero or a negative
     * value gives 00:00; 36000 gives 10:00; 360000 gives 100:00, because hours are padded only
     * below 10.
     */
    private String formatTime(long time){
        String timeString = "00:00";
        if(time  > 0L){
            int hour = (int)(time / 3600L);
            int minutes = (int)(time % 3600L / 60L);
            timeString = (hour < 10 ? "0" + hour : "" + hour) +
                    ":" + (minutes < 10 ? "0" + minutes : "" + minutes);
        }
        return timeString;
    }

    private void onSubscribeClick(){
        // With selectedIndex at -1, for example right after resetSelection, the click does
        // nothing.
        if(selectedIndex >= 0 && selectedIndex < radioList.size()){
            // Ownership is checked before the bound toy; a toy id of 0 is treated as no bound toy.
            if(! UserSession.isGroupOwner()){
                DimenUtils.showToast(R.string.only_owner_can_cancel_radio);

            }else if(UserSession.getCurrentToyId() == 0L){
                DimenUtils.showToast(R.string.NoBindToy);

            }else {
                MsgEntity.FmDetail radio = radioList.get(selectedIndex);
                if(isSubscribed(radio)){//已经订阅，则需要取消订阅
                    unsubscribeDialog.setMessageResId(R.string.wait_hint);
                    // subscribedList and the caption change only in UnsubscribeCallback, after the
                    // server replies.
                    MessageApi.deleteMessage(radio.fmId, UserSession.getCurrentToyId(),
                            new UnsubscribeCallback(this, radio));

                }else {
                    // The first attempt sends overlay 0. A 2122 failure lets the user retry with
                    // overlay 1 through the confirm dialog.
                    subscribe(radio, 0, 0);
                }
            }
        }
    }

    private void onDetailClick(){
        startFragment(FragSquareMain.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.btnSubscribe:
            onSubscribeClick();
            break;

        case R.id.btnFmDetail:
            onDetailClick();
            break;

        default:
            break;
        }
    }

    /**
     * overlay and resetunread are passed unchanged to pageMessages. On success, SubscribeCallback
     * adds the radio to subscribedList and switches the caption. A null radio only shows the
     * failure toast.
     */
    void subscribe(MsgEntity.FmDetail radio, int overlay, int resetunread){
        if(radio == null){
            DimenUtils.showToast(R.string.SubscribeFailure);

        }else {
            EventTracker.trackEvent(activity, "fm_id");

            subscribeDialog.setMessageResId(R.string.wait_hint);
            MessageApi.pageMessages(radio.fmId, UserSession.getCurrentToyId(),
                    overlay, resetunread, new SubscribeCallback(this, radio));
        }
    }

    @Override
    protected boolean hasErrorView() {
        return true;
    }

    @Override
    protected View createErrorView() {
        // Points titleView at the error layout's title. The refresh button restarts loading from
        // the subscribed list.
        View view = layoutInflater.inflate(R.layout.frag_toy_mode_error, null);
        titleView = (CustomTitleView)view.findViewById(R.id.vTitle);
        TextView errorText = (TextView)view.findViewById(R.id.tvError);

        titleView.setTitle(R.string.HaloToy);
        titleView.setTxtLeftIcon(0);
        final Button button = (Button)view.findViewById(R.id.btnRefresh);
        errorText.setText(R.string.not_query_radio);

        button.setOnClickListener(new RefreshClickListener(this));
        return view;
    }

    /**
     * One instance serves as the cancel handler for every change-subscribe dialog.
     */
    private View.OnClickListener dismissClickListener = new DismissClickListener(this);

    /**
     * Reuses the single confirmDialog. Its text and both buttons are reset on each call, and a new
     * ContinueSubscribeClickListener is bound to this radio and name.
     */
    void showChangeSubscribeDialog(MsgEntity.FmDetail radio, String subscribedName){
        String text = String.format(getString2(R.string.ChangeSubscribe), subscribedName);
        confirmDialog.setText(text);
        confirmDialog.getLeftButton().setText(R.string.cancel);
        confirmDialog.getLeftButton().setOnClickListener(dismissClickListener);

        confirmDialog.getRightButton().setText(R.string.ContinueSubscribe);
        confirmDialog.getRightButton().setOnClickListener(new ContinueSubscribeClickListener(this, radio, subscribedName));

        confirmDialog.show();
    }

    /**
     * Removes every entry with exactly this name and skips null entries. A null or empty name
     * leaves the list untouched. Removal goes through the iterator so the list can change during
     * the loop.
     */
    void removeSubscribedByName(String radioName){
        if(! TextUtils.isEmpty(radioName)){
            for(Iterator<MsgEntity.FmDetail> iterator = subscribedList.iterator(); iterator.hasNext();){
                MsgEntity.FmDetail subscribed = iterator.next();
                if(subscribed != null && radioName.equals(subscribed.name)){
                    iterator.remove();
                }
            }
        }
    }
}
