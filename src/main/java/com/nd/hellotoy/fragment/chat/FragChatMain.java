/*
 * Runs a family group chat screen that lists text, voice and image messages, records and sends
 * voice clips, and reacts to push, sync and connectivity events. initData hands one shared
 * mailItems list to both VoicePlayManager and MailAdapter, so every insertion or sort on that list
 * is what the ListView draws after notifyDataSetChanged. An outgoing message goes through
 * createMessage, then a VoicePlayManager call or SendVoiceRunnable, and its row is later marked by
 * onSendSuccess or onSendFail. History pages go through loadMessages and mergeMessages, which skip
 * mail ids already shown. Event bus, broadcast and sensor registrations made in initData and
 * onResume are undone in onDestroyView.
 */
package com.nd.hellotoy.fragment.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.cy.recorder.audio.AudioRecorder;
import com.cy.recorder.view.RecorderButton;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.MailManager;
import com.nd.hellotoy.push.webSocket.PushInfoEventType;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.utils.binding.NetworkUtils;
import com.nd.hellotoy.utils.binding.StorageUtil;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.RecordAnimView;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.hellotoy.view.content.IMBaseItemView;
import com.nd.hellotoy.view.content.IMImageOtherItem;
import com.nd.hellotoy.view.content.IMImageSelfItem;
import com.nd.hellotoy.view.content.IMSendBoard;
import com.nd.hellotoy.view.content.IMSendStatusView;
import com.nd.hellotoy.view.content.IMTextOtherItem;
import com.nd.hellotoy.view.content.IMTextSelfItem;
import com.nd.hellotoy.view.content.IMVoiceOtherItem;
import com.nd.hellotoy.view.content.IMVoiceSelfItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.net.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Fragment that also receives sensor readings through onSensorChanged; the helper listener classes
 * built in the constructor are each given this fragment and call back into its package-private
 * methods and fields.
 */
public class FragChatMain extends BaseFragment implements SensorEventListener {
    private final int initialPage;
    /**
     * Set to 40 here; RecordButtonListener uses the same value 40 both for the animation length
     * and for the cap on recordSeconds.
     */
    private final int maxRecordSeconds;
    private CustomTitleView titleView;
    ListView listView;
    RecorderButton recordButton;
    private IMSendBoard sendBoard;
    private RecordAnimView recordAnimView;
    private NetworkChangeReceiver networkReceiver;
    /**
     * The one list behind the adapter and VoicePlayManager; after every insertion it is re-sorted
     * with MailTimeComparator, so ListView positions match indexes in this list.
     */
    ArrayList<MailItem> mailItems;
    /**
     * Scratch list reused by mergeMessages for mails whose ids are not yet shown; it is cleared at
     * the start of each merge.
     */
    private ArrayList<MailItem> newItems;
    /**
     * Timestamps of messages created on this device, appended by createMessage.
     */
    private ArrayList<Long> sendTimes;
    MailAdapter adapter;
    RecordButtonListener recordListener;
    /**
     * File of the clip being recorded; set when recording starts and reset to empty on cancel or
     * error.
     */
    String recordPath;
    int recordSeconds;
    /**
     * Millisecond time of the latest send attempt, -1 before the first one; createMessage also
     * uses it as the new message's id.
     */
    long lastSendTime;
    int selectedPosition;
    /**
     * True only between a recording start that passed the network check and its end; the cancel,
     * finish and slide handlers do nothing while it is false.
     */
    private boolean isRecording;
    boolean isEditMode;
    private SensorManager sensorManager;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Set by createMessage and cleared by the ClearScrollPendingRunnable it posts one second
     * later.
     */
    boolean scrollPending;
    private GroupNameEditPopup.GroupNameEditCallbackAdapter commentDialogListener;
    PopupMenuWindow.OnItemClickListener popupListener;
    View.OnClickListener clickListener;
    View.OnLongClickListener longClickListener;
    CompoundButton.OnCheckedChangeListener checkedListener;
    private AbsListView.OnScrollListener scrollListener;
    private RecordAnimView.TimeoutListener timeoutListener;
    BusEventListener.MainThreadListener<PushInfoEventType.DeviceStateEvent> pushListener;
    private BusEventListener.MainThreadListener eventListener;

    /**
     * Every listener is created once here, so the very objects registered in initData can be
     * passed to the unregister calls in onDestroyView; EventBus only removes the instance it was
     * given.
     */
    public FragChatMain() {
        this.initialPage = 1;
        this.maxRecordSeconds = 40;
        this.mailItems = new ArrayList<MailItem>();
        this.newItems = new ArrayList<MailItem>();
        this.sendTimes = new ArrayList<Long>();
        this.adapter = null;
        this.recordPath = "";
        this.recordSeconds = 0;
        this.lastSendTime = -1L;
        this.selectedPosition = -1;
        this.isRecording = false;
        this.isEditMode = false;
        this.sensorManager = null;
        this.powerManager = null;
        this.wakeLock = null;
        this.scrollPending = false;
        this.commentDialogListener = new VoiceCommentListener(this);
        this.popupListener = new ChatMenuClickListener2(this);
        this.clickListener = new VoiceItemClickListener(this);
        this.longClickListener = new ChatLongClickListener(this);
        this.checkedListener = new SelectionChangeListener(this);
        this.scrollListener = new ChatScrollListener(this);
        this.timeoutListener = new RecordTimeoutListener(this);
        this.pushListener = new BusEventListener.MainThreadListener<PushInfoEventType.DeviceStateEvent>() {
            @Override
            public void onEventMainThread(final PushInfoEventType.DeviceStateEvent event) {
                // Only device-state events that carry a mail produce a row; all others are
                // ignored.
                if (event.payload != null && event.payload.mail != null) {
                    final MailItem mailItem = new MailItem(event.payload.mail);
                    FragChatMain.this.addMessage(mailItem);
                    // addMessage skips a mail already in the list, yet the list still scrolls to
                    // its last row.
                    listView.smoothScrollToPosition(listView.getCount() - 1);
                }
            }
        };
        this.eventListener = new BusEventListener.MainThreadListener<Events.SyncEvent>() {
            @Override
            public void onEventMainThread(final Events.SyncEvent event) {
                // Skips the redraw before initData has built the adapter and after the fragment is
                // detached.
                if (adapter != null && !FragChatMain.this.isDetached()) {
                    adapter.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_chat_main;
    }

    @Override
    protected void initView(final View view, final LayoutInflater inflater, final ViewGroup vg, final Bundle savedInstanceState) {
        this.activity.getWindow().setSoftInputMode(19);
        this.sendBoard = (IMSendBoard) this.findView(R.id.vIMSendBorad);
        this.titleView = (CustomTitleView) this.findView(R.id.vTitle);
        this.listView = (ListView) this.findView(R.id.lvList);
        this.recordAnimView = (RecordAnimView) this.findView(R.id.vRecordHint);
        // The record button belongs to the send board, so the board must be found before the
        // recorder listener can be attached to it.
        this.recordButton = this.sendBoard.getRecordButton();
        this.recordListener = new RecordButtonListener();
        this.recordButton.setOnActionChangeListener(this.recordListener);
        this.recordAnimView.setTimeoutListener(this.timeoutListener);
        this.sendBoard.setOnKeyBoardOpCallBack(new ChatKeyBoardCallback(this));
        this.sendBoard.setFragmentContainer(this);
        this.sendBoard.setOnSendButtonClickListener(new SendButtonClickListener(this));
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        // VoicePlayManager gets the same list object the adapter will show, so both see the same
        // insertions and sorts.
        VoicePlayManager.getInstance().setMailItems(this.mailItems);
        VoicePlayManager.getInstance().refreshTimeBase();
        // Each registration in this method has a matching unregister call in onDestroyView.
        EventBus.getDefault().register(this.pushListener);
        EventBus.getDefault().register(this.eventListener);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.networkReceiver = new NetworkChangeReceiver();
        this.activity.registerReceiver(this.networkReceiver, intentFilter);
        this.setNormalTitle();
        this.adapter = new MailAdapter(this.activity, this.mailItems);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(this.scrollListener);
        // The list is emptied after the adapter is attached, so a rebuilt view starts blank;
        // loadMessages(0, true) then asks for the first page through ChatLoadCallback.
        this.mailItems.clear();
        this.loadMessages(0, true);
        UserSession.setState(0);
        // onResume dereferences sensorManager, so it relies on this assignment having happened.
        this.sensorManager = (SensorManager) this.activity.getSystemService(Context.SENSOR_SERVICE);
        this.powerManager = (PowerManager) this.activity.getSystemService(Context.POWER_SERVICE);
        // The wake lock is only acquired in onSensorChanged, when the proximity reading is 0, and
        // is released there or in releaseWakeLock.
        this.wakeLock = this.powerManager.newWakeLock(32, "distanceLock");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment for sensor type 8 readings on each resume; the single unregister
        // happens in onDestroyView.
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(8), 3);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any playing clip and drops any held wake lock.
        this.resetPlayback();
        this.releaseWakeLock();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must mirror initData: Context.unregisterReceiver throws IllegalArgumentException for a
        // receiver that was never registered.
        this.activity.unregisterReceiver(this.networkReceiver);
        EventBus.getDefault().unregister(this.pushListener);
        EventBus.getDefault().unregister(this.eventListener);
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
        }
        // Sets the audio route with true, the same call onSensorChanged makes when the proximity
        // reading is non-zero.
        VoicePlayManager.getInstance().setAudioRoute(true);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Picked or captured images are handled by ImageUtils; ImageCompressCallback receives this
        // fragment together with the requestCode.
        ImageUtils.handleActivityResult(this.activity, requestCode, resultCode, data, new ImageCompressCallback(this, requestCode));
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean result = true;
        // Back key: in select mode it leaves edit mode instead of leaving the screen, and true is
        // returned either way so the key counts as handled; every other key goes to the base
        // class.
        if (keyCode == 4) {
            if (VoicePlayManager.getInstance().isSelectMode()) {
                this.exitEditMode();
            } else {
                this.activity.onBackPressed();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    final void resetPlayback() {
        // Acts only while a clip plays: playback stops, the playing index is reset to -1 and the
        // list is redrawn so rows bound afterwards see no playing index.
        if (VoicePlayManager.getInstance().isVoicePlaying()) {
            VoicePlayManager.getInstance().stopVoice();
            VoicePlayManager.getInstance().setPlayingIndex(-1);
            this.adapter.notifyDataSetChanged();
        }
    }

    private void releaseWakeLock() {
        // setReferenceCounted(false) before release makes a single release enough no matter how
        // many times onSensorChanged called acquire; with counting on, each acquire would need its
        // own release.
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.setReferenceCounted(false);
            this.wakeLock.release();
        }
    }

    private void setNormalTitle() {
        // Normal title shows a settings icon on the right and a back arrow on the left;
        // setEditTitle replaces both sides, so exitEditMode calls this to restore them.
        this.titleView.setTitle(R.string.my_family_circle);
        this.titleView.setTxtRightText("");
        this.titleView.setTxtRightIcon(R.drawable.icon_setting);
        this.titleView.setTxtRightClickListener(new GroupSettingClickListener(this));
        this.titleView.setTxtLeftText("");
        this.titleView.setTxtLeftIcon(R.drawable.icon_arrow_left);
        this.titleView.setTxtLeftClickListener(new BackClickListener(this));
    }

    private void setEditTitle() {
        // Edit title clears both icons with 0 and shows text buttons instead: cancel on the left,
        // finish on the right, each listener being given this fragment.
        this.titleView.setTitle(ResourceUtils.getString(R.string.VoiceCollection));
        this.titleView.setTxtLeftIcon(0);
        this.titleView.setTxtLeftText(R.string.cancel);
        this.titleView.setTxtLeftClickListener(new ChatMenuClickListener(this));
        this.titleView.setTxtRightIcon(0);
        this.titleView.setTxtRightText(ResourceUtils.getString(R.string.Finished));
        this.titleView.setTxtRightClickListener(new SendVoiceClickListener(this));
    }

    final void showCommentDialog() {
        final GroupNameEditPopup dialog = new GroupNameEditPopup(this.activity, this.commentDialogListener);
        // The comment editor allows at most 16 characters and opens with an empty value; its
        // result goes to commentDialogListener.
        dialog.setMaxLength(16);
        dialog.showEditor(ResourceUtils.getString(R.string.VoiceCollection), ResourceUtils.getString(R.string.input_commect), "");
    }

    private void enterEditMode() {
        // isEditMode and the select mode in VoicePlayManager always change together here and in
        // exitEditMode; onKeyDown reads the VoicePlayManager flag.
        this.isEditMode = true;
        VoicePlayManager.getInstance().setSelectMode(true);
        this.adapter.notifyDataSetChanged();
        this.setEditTitle();
        // Hides the record button (visibility 8) while selecting; exitEditMode shows it again with
        // 0.
        this.recordButton.setVisibility(8);
    }

    final void exitEditMode() {
        this.isEditMode = false;
        VoicePlayManager.getInstance().setSelectMode(false);
        this.adapter.notifyDataSetChanged();
        this.setNormalTitle();
        this.recordButton.setVisibility(0);
    }

    void showCollectionMenu(final View view) {
        // A single-item popup with id 1025 and the Collection text; the click goes to the shared
        // popupListener.
        final PopupMenuWindow popup = new PopupMenuWindow(this.activity, true);
        popup.addItem(new PopupMenuItem(1025, ResourceUtils.getString(R.string.Collection), 0));
        popup.setOnItemClickListener(this.popupListener);
        popup.show(view);
    }

    /**
     * Outside entry point for switching into edit mode.
     */
    final void onEditButtonClick() {
        this.enterEditMode();
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        // Proximity readings only matter while a voice is playing; otherwise any held wake lock
        // is released.
        if (!VoicePlayManager.getInstance().isVoicePlaying()) {
            this.releaseWakeLock();
        } else {
            final float[] its = event.values;
            // Proximity sensor: a reading of 0 means something covers the screen
            if (its != null && event.sensor.getType() == 8) {
                // Covered sensor: the wake lock is acquired and, when an index is playing, that
                // clip is stopped and started again at the same index through playVoiceAtSpeaker
                // with false and a fresh ChatVoiceListener.
                if (its[0] == 0.0) {
                    this.wakeLock.acquire();
                    final int playingIndex = VoicePlayManager.getInstance().getPlayingIndex();
                    if (-1 != playingIndex) {
                        VoicePlayManager.getInstance().stopVoice();
                        VoicePlayManager.getInstance().playVoiceAtSpeaker(playingIndex, false, new ChatVoiceListener(this));
                    }
                } else {
                    // Uncovered sensor: counting is turned off so one release drops every earlier
                    // acquire, and the audio route is set back with true.
                    this.wakeLock.setReferenceCounted(false);
                    this.wakeLock.release();
                    VoicePlayManager.getInstance().setAudioRoute(true);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    private void setRecordingUi(final boolean save) {
        // save goes straight to RecordAnimView: true when recording starts or a clip is sent,
        // false when it is cancelled or too short.
        this.recordAnimView.finishRecording(save);
    }

    /**
     * The row is first marked SENDING, saved and redrawn, so the new attempt shows before any
     * network call; the class of the item view then picks which sender runs, and a view that is
     * none of the three self types leads to no send.
     */
    void resendMessage(final IMBaseItemView targetView, final MailItem mailItem) {
        mailItem.setSendStatus(IMSendStatusView.SendStatus.SENDING.value);
        mailItem.update(mailItem.getId());
        this.adapter.notifyDataSetChanged();
        if (targetView != null && mailItem != null) {
            if (targetView instanceof IMTextSelfItem) {
                this.sendText(mailItem.getContent(), true, mailItem);
            }
            if (targetView instanceof IMImageSelfItem) {
                this.sendImage(mailItem.getLocalUrl(), true, mailItem);
            }
            if (targetView instanceof IMVoiceSelfItem) {
                this.sendVoice(mailItem.getLocalUrl(), true, mailItem);
            }
        }
    }

    /**
     * Nothing happens for an empty path. A fresh send builds its message from the recordPath and
     * recordSeconds fields, so voicePath only has to be non-empty; a resend reuses the first item
     * passed in, and the upload is posted 100 ms later through SendVoiceRunnable.
     */
    private void sendVoice(final String voicePath, final boolean isResend, final MailItem... mailItems) {
        if (!TextUtils.isEmpty(voicePath)) {
            this.lastSendTime = System.currentTimeMillis();
            MailItem mailItem = null;
            if (!isResend) {
                mailItem = this.createMessage(MsgType.VOICE, "", this.recordPath, this.recordSeconds, this.lastSendTime);
            } else if (mailItems != null && mailItems.length > 0) {
                mailItem = mailItems[0];
            }
            ResourceUtils.postDelayed(new SendVoiceRunnable(this, isResend, mailItem), 100L);
        }
    }

    /**
     * Same shape as sendVoice, but the image path itself goes into the new message, and fetchMail
     * is given the send time, the path and a MailUrlSendResult holding the item.
     */
    void sendImage(final String imagePath, final boolean isResend, final MailItem... mailItems) {
        if (!TextUtils.isEmpty(imagePath)) {
            this.lastSendTime = System.currentTimeMillis();
            MailItem mailItem = null;
            if (!isResend) {
                mailItem = this.createMessage(MsgType.IMAGE, "", imagePath, 0, this.lastSendTime);
            } else if (mailItems != null && mailItems.length > 0) {
                mailItem = mailItems[0];
            }
            VoicePlayManager.getInstance().fetchMail(isResend, this.lastSendTime, imagePath, new MailUrlSendResult(this, mailItem));
        }
    }

    /**
     * A null or empty content is dropped without effect, since TextUtils.isEmpty covers both;
     * otherwise the content goes to fetchMailByIds with a SendTimeResult holding the item.
     */
    void sendText(final String content, final boolean isResend, final MailItem... mailItems) {
        if (!TextUtils.isEmpty(content)) {
            this.lastSendTime = System.currentTimeMillis();
            MailItem mailItem = null;
            if (!isResend) {
                mailItem = this.createMessage(MsgType.TEXT, content, "", 0, this.lastSendTime);
            } else if (mailItems != null && mailItems.length > 0) {
                mailItem = mailItems[0];
            }
            VoicePlayManager.getInstance().fetchMailByIds(isResend, this.lastSendTime, content, new SendTimeResult(this, mailItem));
        }
    }

    /**
     * messageId is a millisecond time used as the last constructor argument and, divided by 1000,
     * as the first; e.g. 12345678 gives 12345. The item is added and shown before save() is
     * called.
     */
    private MailItem createMessage(final MsgType messageType, final String text, final String mediaPath, final int voiceSeconds, final long messageId) {
        final MailItem mailItem = new MailItem(messageId / 1000L, voiceSeconds, "", mediaPath, messageId);
        mailItem.setContent(text);
        mailItem.setMailType(messageType.value);
        mailItem.setSendStatus(IMSendStatusView.SendStatus.SENDING.value);
        this.addMessage(mailItem);
        this.sendTimes.add(messageId);
        try {
            // If jumping with setSelection throws, a smooth scroll to the same last row is tried
            // instead.
            this.listView.setSelection(this.listView.getCount() - 1);
        } catch (Exception e) {
            this.listView.smoothScrollToPosition(this.listView.getCount() - 1);
        }
        // The delayed ClearScrollPendingRunnable runs one second later, after the adapter has laid out the new
        // row.
        this.scrollPending = true;
        ResourceUtils.postDelayed(new ClearScrollPendingRunnable(this), 1000L);
        mailItem.save();
        return mailItem;
    }

    /**
     * A null item is ignored; otherwise the stored SUCCESS status is saved by id and the whole
     * list is re-sorted before the redraw.
     */
    void onSendSuccess(final MailItem mailItem) {
        if (mailItem != null) {
            mailItem.setSendStatus(IMSendStatusView.SendStatus.SUCCESS.value);
            mailItem.update(mailItem.getId());
            Collections.sort(this.mailItems, new VoicePlayManager.MailTimeComparator());
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The stored FAIL status is what the next bindItemView passes to the row's setSendStatus.
     */
    void onSendFail(final MailItem mailItem) {
        if (mailItem != null) {
            mailItem.setSendStatus(IMSendStatusView.SendStatus.FAIL.value);
            mailItem.update(mailItem.getId());
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * offset goes to VoicePlayManager, and setPosition is handed on inside ChatLoadCallback.
     */
    void loadMessages(final int offset, final boolean setPosition) {
        VoicePlayManager.getInstance().loadMailList(offset, new ChatLoadCallback(this, setPosition));
    }

    /**
     * Null input does nothing, and null entries are skipped on both sides.
     */
    void mergeMessages(final ArrayList<MailItem> oldMessages, final boolean setPosition) {
        if (oldMessages != null) {
            // Ids of rows already shown; each accepted mail's id is added too, so an id repeated
            // later in oldMessages is dropped as well.
            final HashSet<Long> idCache = new HashSet<Long>();
            for (final MailItem oldMail : this.mailItems) {
                if (oldMail != null) {
                    idCache.add(oldMail.getMailId());
                }
            }
            this.newItems.clear();
            for (int i = 0; i < oldMessages.size(); ++i) {
                final MailItem m = oldMessages.get(i);
                if (m != null) {
                    if (!idCache.contains(m.getMailId())) {
                        idCache.add(m.getMailId());
                        this.newItems.add(m);
                    }
                }
            }
            final int oldsize = this.mailItems.size();
            // true places the new rows after the current ones and false before them, but the full
            // sort that follows decides the final order either way.
            if (setPosition) {
                this.mailItems.addAll(oldsize, this.newItems);
            } else {
                this.mailItems.addAll(0, this.newItems);
            }
            Collections.sort(this.mailItems, new VoicePlayManager.MailTimeComparator());
            // With an empty list nothing is redrawn, so the selection is never set on an empty
            // ListView.
            if (this.mailItems.size() != 0) {
                this.adapter.notifyDataSetChanged();
                if (!setPosition) {
                    // Moves the selection by the number of added rows, keeping the previously
                    // first row in view; e.g. 20 rows plus 10 new gives setSelection(10).
                    this.listView.setSelection(this.mailItems.size() - oldsize);
                }
            }
        }
    }

    /**
     * contains relies on MailItem equality, unlike mergeMessages, which compares mail ids; the
     * method is synchronized on the fragment.
     */
    private synchronized void addMessage(final MailItem item) {
        if (item != null && !this.mailItems.contains(item)) {
            this.mailItems.add(item);
            Collections.sort(this.mailItems, new VoicePlayManager.MailTimeComparator());
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs at least two messages: the send times of the second-to-last and last become the range
     * for fetchMailList, and the last item goes to ChatMailCallback. Fewer than two, or a null in
     * either slot, sends no request.
     */
    void requestHistory(final ArrayList<MailItem> oldMessages) {
        if (oldMessages != null && oldMessages.size() >= 2) {
            final MailItem end = oldMessages.get(oldMessages.size() - 1);
            final MailItem begin = oldMessages.get(oldMessages.size() - 2);
            if (end != null && begin != null) {
                MailManager.getInstance().fetchMailList(begin.getSendTime(), end.getSendTime(), new ChatMailCallback(this, end));
            }
        }
    }

    final void reloadMessages() {
        // Called from NetworkChangeReceiver on each reported connection; both range arguments
        // carry the same fixed value.
        MailManager.getInstance().fetchMailList(-1011L, -1011L, new ChatRefreshCallback(this));
    }

    /**
     * Row view kinds: getItemViewType returns their ordinals and getViewTypeCount returns how many
     * there are, so adding a constant changes the adapter's type count.
     */
    public enum MsgItemType {
        TEXT_SELF, TEXT_OTHER, VOICE_SELF, VOICE_OTHER, IMAGE_SELF, IMAGE_OTHER, UN_KNOW;
    }

    /**
     * Drives the press-to-talk button: start records to a new file, finish sends or discards,
     * cancel discards, and sliding swaps the hints; isRecording gates every handler except
     * onRecordError.
     */
    final class RecordButtonListener extends RecorderButton.ActionChangeListener {
        @Override
        public void onRecordStart() {
            FragChatMain.this.isRecording = true;
            // Without a network the recording never starts and isRecording goes back to false, so
            // the later finish, cancel and slide callbacks do nothing.
            if (!NetworkUtils.isNetworkConnected(FragChatMain.this.activity)) {
                ToastUtil.showToast(ResourceUtils.getString(R.string.network_can_not_connect));
                FragChatMain.this.isRecording = false;
            } else {
                FragChatMain.this.resetPlayback();
                FragChatMain.this.setRecordingUi(true);
                // File name is the current millisecond time plus .mp3 inside the record directory.
                FragChatMain.this.recordPath = StorageUtil.getRecordDir() + File.separator + new Date().getTime() + ".mp3";
                AudioRecorder.getInstance(FragChatMain.this.activity).startRecording(FragChatMain.this.recordPath);
                // 40 matches the cap applied in onRecordFinish.
                FragChatMain.this.recordAnimView.startRecording(40);
                FragChatMain.this.recordButton.setText(ResourceUtils.getString(R.string.release_to_send));
                FragChatMain.this.recordButton.setBackgroundResource(R.drawable.record_bg_press);
                Log.d("chat", "start");
            }
        }

        @Override
        public void onRecordCancel() {
            if (FragChatMain.this.isRecording) {
                AudioRecorder.getInstance(FragChatMain.this.activity).cancel();
                FragChatMain.this.setRecordingUi(false);
                Log.d("chat", "cancel");
                FragChatMain.this.recordPath = "";
                FragChatMain.this.recordButton.setText(ResourceUtils.getString(R.string.press_to_talk));
                FragChatMain.this.recordButton.setBackgroundResource(R.drawable.record_bg_normal);
            }
        }

        @Override
        public void onRecordFinish() {
            if (FragChatMain.this.isRecording) {
                FragChatMain.this.recordSeconds = AudioRecorder.getInstance(FragChatMain.this.activity).getElapsedSeconds();
                // Elapsed time is clamped to 40, e.g. 43 becomes 40; below 1, e.g. 0, the clip is
                // cancelled with a too-short toast instead of being sent.
                if (FragChatMain.this.recordSeconds > 40) {
                    FragChatMain.this.recordSeconds = 40;
                }
                if (FragChatMain.this.recordSeconds >= 1) {
                    // sendVoice reads recordPath and recordSeconds from the fields, so both must
                    // be set before this call.
                    FragChatMain.this.sendVoice(FragChatMain.this.recordPath, false, new MailItem[0]);
                    FragChatMain.this.setRecordingUi(true);
                } else {
                    AudioRecorder.getInstance(FragChatMain.this.activity).cancel();
                    DimenUtils.showToast(ResourceUtils.getString(R.string.TalkTimeIsTooShort));
                    FragChatMain.this.setRecordingUi(false);
                }
                Log.d("chat", "complete");
                FragChatMain.this.recordButton.setText(ResourceUtils.getString(R.string.press_to_talk));
                FragChatMain.this.recordButton.setBackgroundResource(R.drawable.record_bg_normal);
            }
        }

        @Override
        public void onRecordError(final RecorderButton.RecordErrorType error) {
            // An SD card error shows no toast here; every other error shows its tag, and the path
            // and button look are reset in all cases.
            if (error != RecorderButton.RecordErrorType.SDCARD_NOT_AVAILABLE) {
                DimenUtils.showToast(error.tag);
            }
            Log.d("chat", "error");
            FragChatMain.this.recordPath = "";
            FragChatMain.this.recordButton.setText(ResourceUtils.getString(R.string.press_to_talk));
            FragChatMain.this.recordButton.setBackgroundResource(R.drawable.record_bg_normal);
        }

        @Override
        public void onSlideStateChanged(final boolean isSlideToCancel) {
            // The flag only swaps the hint text and the button look; whether the clip is kept is
            // decided in onRecordFinish or onRecordCancel.
            if (FragChatMain.this.isRecording) {
                if (isSlideToCancel) {
                    FragChatMain.this.recordAnimView.setBottomHint(ResourceUtils.getString(R.string.slide_up_to_cancel));
                    FragChatMain.this.recordButton.setText(ResourceUtils.getString(R.string.release_to_send));
                    FragChatMain.this.recordButton.setBackgroundResource(R.drawable.record_bg_press);
                } else {
                    FragChatMain.this.recordAnimView.setBottomHint(ResourceUtils.getString(R.string.release_to_cancel));
                    FragChatMain.this.recordButton.setText(ResourceUtils.getString(R.string.press_to_talk));
                    FragChatMain.this.recordButton.setBackgroundResource(R.drawable.record_bg_normal);
                }
            }
        }

        private RecordButtonListener() {
        }
    }

    /**
     * Adapter over the shared mailItems list; it picks one of six row classes from the mail type
     * and whether the current user sent it, and falls back to a plain View.
     */
    public class MailAdapter extends ItemListAdapter<MailItem> {
        final FragChatMain fragment = FragChatMain.this;
        private Drawable avatarDrawable = FragChatMain.this.getResources().getDrawable(R.drawable.chat_avatar);

        public MailAdapter(final Context context, final List<MailItem> items) {
            super(context, items);
        }

        @Override
        public int getViewTypeCount() {
            // One type per MsgItemType constant, so ListView recycling only hands back a view
            // created for the same kind of row.
            return MsgItemType.values().length;
        }

        @Override
        public int getItemViewType(final int position) {
            if (this.items != null) {
                final MailItem mailItem = this.items.get(position);
                final MsgEntity.User user = UserSession.getCurrentUser();
                // With no logged-in user every row is UN_KNOW.
                if (user == null) {
                    return MsgItemType.UN_KNOW.ordinal();
                }
                // A mail counts as the user's own only when the sender id matches and the sender
                // type is 0; a matching id with type 1 is treated as another user's message.
                final boolean isSelfUser = mailItem.getSenderId() == user.userId && mailItem.getSenderType() == 0;
                if (mailItem != null) {
                    switch (MsgType.match(mailItem.getMailType())) {
                        case VOICE:
                            return isSelfUser ? MsgItemType.VOICE_SELF.ordinal() : MsgItemType.VOICE_OTHER.ordinal();
                        case TEXT:
                            return isSelfUser ? MsgItemType.TEXT_SELF.ordinal() : MsgItemType.TEXT_OTHER.ordinal();
                        case IMAGE:
                            return isSelfUser ? MsgItemType.IMAGE_SELF.ordinal() : MsgItemType.IMAGE_OTHER.ordinal();
                    }
                }
            }
            return MsgItemType.UN_KNOW.ordinal();
        }

        @Override
        protected View getItemView(final int pos, View itemView, final ViewGroup vg, final MailItem item) {
            final MsgEntity.User user = UserSession.getCurrentUser();
            final boolean isSelfUser = user != null && item.getSenderId() == user.userId && item.getSenderType() == 0;
            boolean showTime = false;
            // The time header shows on the first row and whenever this row's send time is at least
            // 180 past the previous row's; e.g. 1000 then 1179 hides it, 1000 then 1180 shows it.
            if (pos > 0) {
                final MailItem lastItem = this.items.get(pos - 1);
                if (item.getSendTime() - lastItem.getSendTime() >= 180L) {
                    showTime = true;
                }
            } else {
                showTime = true;
            }
            if (itemView == null) {
                itemView = this.createItemView(item, isSelfUser);
            }
            this.bindItemView(itemView, item, pos, showTime, isSelfUser);
            return itemView;
        }

        private View createItemView(final MailItem item, final boolean isSelfUser) {
            View itemView = null;
            // Unknown mail types get an empty placeholder view.
            switch (MsgType.match(item.getMailType())) {
                case VOICE:
                    if (isSelfUser) {
                        itemView = new IMVoiceSelfItem(this.context);
                        break;
                    } else {
                        itemView = new IMVoiceOtherItem(this.context);
                        break;
                    }
                case TEXT:
                    if (isSelfUser) {
                        itemView = new IMTextSelfItem(this.context);
                        break;
                    } else {
                        itemView = new IMTextOtherItem(this.context);
                        break;
                    }
                case IMAGE:
                    if (isSelfUser) {
                        itemView = new IMImageSelfItem(this.context);
                        break;
                    } else {
                        itemView = new IMImageOtherItem(this.context);
                        break;
                    }
                default:
                    itemView = new View(this.context);
                    break;
            }
            return itemView;
        }

        /**
         * Every IMBaseItemView gets its current send status and a new resend listener holding this
         * adapter, the view and the item, so a recycled view never keeps the previous item's
         * listener.
         */
        private void bindItemView(final View itemView, final MailItem item, final int pos, final boolean showTime, final boolean isSelfUser) {
            if (itemView != null && item != null) {
                if (itemView instanceof IMBaseItemView) {
                    ((IMBaseItemView) itemView).setSendStatus(IMSendStatusView.SendStatus.match(item.getSendStatus()));
                    ((IMBaseItemView) itemView).setOnReSendMsgListener(new ItemViewClickListener(this, itemView, item));
                }
                // Voice rows also get the fragment's shared click, long-click and checked
                // listeners; image rows get the fragment as container; text rows only the item and
                // time flag; any other type is left unbound.
                switch (MsgType.match(item.getMailType())) {
                    case VOICE:
                        if (isSelfUser) {
                            ((IMVoiceSelfItem) itemView).bind(pos, item, showTime, FragChatMain.this.clickListener, FragChatMain.this.longClickListener, FragChatMain.this.checkedListener);
                            break;
                        } else {
                            ((IMVoiceOtherItem) itemView).bind(pos, item, showTime, FragChatMain.this.clickListener, FragChatMain.this.longClickListener, FragChatMain.this.checkedListener);
                            break;
                        }
                    case TEXT:
                        if (isSelfUser) {
                            ((IMTextSelfItem) itemView).bind(item, showTime);
                            break;
                        } else {
                            ((IMTextOtherItem) itemView).bind(item, showTime);
                            break;
                        }
                    case IMAGE:
                        if (isSelfUser) {
                            final IMImageSelfItem imageSelfItem = (IMImageSelfItem) itemView;
                            imageSelfItem.bind(item, showTime);
                            imageSelfItem.setFragmentContainer(FragChatMain.this);
                            break;
                        } else {
                            final IMImageOtherItem imageOtherItem = (IMImageOtherItem) itemView;
                            imageOtherItem.bind(item, showTime);
                            imageOtherItem.setFragmentContainer(FragChatMain.this);
                            break;
                        }
                }
            }
        }
    }

    /**
     * Stored mail type codes; match maps a stored int back, and any code that matches no constant,
     * e.g. 7, becomes UNKONW.
     */
    public enum MsgType {
        VOICE(0),
        TEXT(1),
        IMAGE(2),
        UNKONW(3);

        public int value;

        /**
         * Linear search over values(), returning the first constant whose value equals the input.
         */
        public static MsgType match(final int value) {
            for (final MsgType e : values()) {
                if (e.value == value) {
                    return e;
                }
            }
            return UNKONW;
        }

        private MsgType(final int value) {
            this.value = value;
        }
    }

    /**
     * Registered for connectivity changes in initData; when there is no active network, or it is
     * not connected, nothing happens, otherwise the message list is fetched again.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                FragChatMain.this.reloadMessages();
            }
        }
    }

}
