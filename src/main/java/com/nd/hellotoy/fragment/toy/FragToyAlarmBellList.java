/*
 * Shows the bell list and feeds the chosen bell back to FragToyAlarmAdd. initData reads the
 * alarm's current bell id, binds BellAdapter to the bells list and loads it through
 * BellListCallback. A custom bell passes through several steps in order: the recorder screen
 * returns a local file path, the naming popup passes a name to uploadCustomBell,
 * BellUploadCallback sends the uploaded URL on, and BellAddCallback selects the new bell and
 * reloads the list. selectedBellId is the state every row compares against to draw its check.
 */
package com.nd.hellotoy.fragment.toy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.hellotoy.view.content.ItemCommonCheck;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 闹钟铃声: the bells an alarm can ring with. Tapping a bell plays it and chooses it for the alarm
 * editor (a BellSelection event); the title's right button records a custom bell, which is
 * uploaded, named and added to the list.
 */
public class FragToyAlarmBellList extends FragTitleListBase implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    /**
     * Argument key under which createArguments stores the alarm's current bell id for initData.
     */
    private static final String BELL_ID_KEY = "alarm_bell_id";
    /**
     * Result code FragToyAlarmBellCustom sets when a recording was chosen.
     */
    private static final int RESULT_CUSTOM_BELL = 125;

    /**
     * Given to BellAdapter in initData; BellListCallback refills it in place and then calls
     * notifyDataSetChanged.
     */
    ArrayList<MsgEntity.EventInfo> bells = new ArrayList<MsgEntity.EventInfo>();
    BellAdapter adapter;
    /**
     * The chosen bell's event id; 0 while none is chosen.
     */
    int selectedBellId;
    /**
     * Local file of the last recorded custom bell, waiting for its name.
     */
    String customBellPath;

    /**
     * The alarm's current bell, 0 when it has none yet.
     */
    public static Bundle createArguments(int bellId) {
        Bundle args = new Bundle();
        args.putInt(BELL_ID_KEY, bellId);
        return args;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_alarm_bell_list;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(rootView, inflater, container, savedInstanceState);
        titleBar.setTitle(R.string.Bell);
        titleBar.setTxtRightText(R.string.custom_bell);
        titleBar.setTxtRightClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without arguments selectedBellId stays 0, so no row is checked unless a bell has id 0.
        if (getArguments() != null) {
            selectedBellId = getArguments().getInt(BELL_ID_KEY);
        }
        adapter = new BellAdapter(activity, bells);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnItemClickListener(this);
        loadBells();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any bell preview still playing when the view is destroyed, so the sound does not
        // go on after the screen is gone.
        VoicePlayer.stop();
    }

    /**
     * 加载铃声列表
     */
    final void loadBells() {
        // BellListCallback hides this indicator on both success and failure.
        showLoading(ResourceUtils.getString(R.string.wait_hint));
        ToyApi.CommentApi.listHotComments(new BellListCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's header row takes position 0, so the first bell is at position 1.
        int index = position - 1;
        if (index < 0 || index >= bells.size()) {
            return;
        }
        MsgEntity.EventInfo bell = bells.get(index);
        selectBell(bell.eventId, bell.desc);
        // Only a valid URL is played; a bell without one is still selected, just silently.
        if (URLUtil.isValidUrl(bell.url)) {
            VoicePlayer.playUrl(bell.url, null);
        }
    }

    /**
     * Marks the bell as chosen and tells the alarm editor.
     */
    final void selectBell(int bellId, String name) {
        selectedBellId = bellId;
        // Redraws the rows so the check moves to the new bell, e.g. from the row with id 3 to the
        // row with id 7.
        adapter.notifyDataSetChanged();
        // Posted on every tap, even when the same bell is tapped again.
        EventBus.getDefault().post(new FragToyAlarmAdd.BellSelection(bellId, name));
    }

    /**
     * The title's right button: record a custom bell.
     */
    @Override
    public void onClick(View v) {
        // The preview is stopped before the recorder opens, so it is not still playing while a
        // custom bell is recorded.
        VoicePlayer.stop();
        startFragmentForResult(FragToyAlarmBellCustom.class, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's own request, finished with RESULT_CUSTOM_BELL and carrying an intent,
        // can hold a recording path.
        if (requestCode != REQUEST_CODE || resultCode != RESULT_CUSTOM_BELL || data == null) {
            return;
        }
        String path = data.getStringExtra("custom_alarm_local_path");
        // A missing or deleted file ends the flow before any naming popup appears, so no upload is
        // started for it.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        // Kept in a field because the name arrives later through BellNameListener, which passes
        // only the name.
        customBellPath = path;
        // The recording is named before it is uploaded.
        GroupNameEditPopup popup = new GroupNameEditPopup(activity, new BellNameListener(this));
        popup.showEditor(ResourceUtils.getString(R.string.ring_name), ResourceUtils.getString(R.string.ring_name),
                ResourceUtils.getString(R.string.custom_bell));
    }

    /**
     * Uploads the recorded bell; BellUploadCallback then adds it under the given name.
     */
    final void uploadCustomBell(String name) {
        // Nothing to upload if no recording path was stored.
        if (TextUtils.isEmpty(customBellPath)) {
            return;
        }
        // The indicator stays up across both upload and add: BellUploadCallback hides it if the
        // upload fails, and BellAddCallback hides it when the add answers.
        showLoading(ResourceUtils.getString(R.string.Uploading));
        FileUploader.upload(new File(customBellPath), 2, new BellUploadCallback(this, name));
    }

    /**
     * 适配器
     */
    class BellAdapter extends ItemListAdapter<MsgEntity.EventInfo> {

        public BellAdapter(Context context, List<MsgEntity.EventInfo> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, MsgEntity.EventInfo bell) {
            ItemCommonCheck checkWidget;
            if (convertView == null) {
                // A new row widget is built only when there is none to reuse; otherwise the
                // recycled one is rebound.
                checkWidget = new ItemCommonCheck(context);
            } else {
                checkWidget = (ItemCommonCheck) convertView;
            }
            checkWidget.nameView.setText(bell.desc);
            // The row is checked exactly when the bell's event id equals selectedBellId.
            checkWidget.bind(bell.desc, bell.eventId == selectedBellId);
            return checkWidget;
        }
    }
}
