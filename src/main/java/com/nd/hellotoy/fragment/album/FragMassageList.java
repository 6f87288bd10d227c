/*
 * Shows the pending requests to join the family group and lets the user accept or refuse each one.
 * initData sets the title, binds ApplyAdapter over applyList and asks GroupManager to load the
 * groups, with MassageListListener receiving the answer. applyList is the one list that both the
 * adapter and the dialogs read. Row taps and long presses go to listener classes in this package,
 * which call back through callItemClick and callItemLongClick to open an accept or a refuse dialog
 * for that position. Each dialog button gets its own listener holding the fragment and the dialog,
 * plus the position for the acting button.
 */
package com.nd.hellotoy.fragment.album;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.nd.base.ResourceUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.view.content.TextBodyView;
import com.nd.toy.api.MsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 入群申请消息列表: the requests to join the family group. A tap offers to accept the request, a
 * long press offers to refuse it.
 */
public class FragMassageList extends FragTitleListBase {
    /**
     * Backs both the adapter and the dialogs, so a position is valid only while it is below this
     * list's size.
     */
    ArrayList<MsgEntity.ApplyInfo> applyList = new ArrayList<MsgEntity.ApplyInfo>();
    ApplyAdapter applyAdapter;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.setTitle(ResourceUtils.getString(R.string.join_apply));
        // The adapter wraps applyList itself, so filling that list and notifying the adapter is
        // enough to show new rows.
        applyAdapter = new ApplyAdapter(activity, applyList);
        refreshListView.setAdapter(applyAdapter);
        GroupManager.getInstance().loadGroupList(new MassageListListener(this));
    }

    // Let the row listeners of this package reach the dialogs.
    static void callItemClick(FragMassageList fragment, int position) {
        fragment.showAcceptDialog(position);
    }

    static void callItemLongClick(FragMassageList fragment, int position) {
        fragment.showRefuseDialog(position);
    }

    /**
     * Both dialogs share this body, with the applicant's nickname as the title and the request
     * text as the message; the callers then set the two buttons.
     */
    private TextBodyView buildDialog(MsgEntity.ApplyInfo info) {
        TextBodyView dialog = new TextBodyView(activity);
        dialog.getTitleText().setText(info.nickname);
        dialog.setText(info.content);
        return dialog;
    }

    private void showAcceptDialog(int position) {
        // A position from a stale row ends here without a dialog, for example 3 after the list
        // shrank to 2 entries.
        if (position < 0 || position >= applyList.size()) {
            return;
        }
        TextBodyView dialog = buildDialog(applyList.get(position));
        dialog.getLeftButton().setText(R.string.agree);
        // The listener gets the dialog so it can close it after acting on the request at this
        // position.
        dialog.getLeftButton().setOnClickListener(new MassageApplyClickListener(this, position, dialog));
        dialog.getRightButton().setText(R.string.cancel);
        dialog.getRightButton().setOnClickListener(new MassageCancelClickListener(this, dialog));
        dialog.show();
    }

    private void showRefuseDialog(int position) {
        if (position < 0 || position >= applyList.size()) {
            return;
        }
        TextBodyView dialog = buildDialog(applyList.get(position));
        dialog.getLeftButton().setText("拒绝");
        dialog.getLeftButton().setOnClickListener(new MassageDecideClickListener(this, position, dialog));
        dialog.getRightButton().setText(R.string.cancel);
        dialog.getRightButton().setOnClickListener(new MassageCloseClickListener(this, dialog));
        dialog.show();
    }

    public class ApplyAdapter extends ItemListAdapter<MsgEntity.ApplyInfo> {
        final FragMassageList outer = FragMassageList.this;

        public ApplyAdapter(Context context, List<MsgEntity.ApplyInfo> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, MsgEntity.ApplyInfo item) {
            // Rows are reused: item_message is inflated only when there is no view to recycle, and
            // every field and listener is set again below so nothing from the old row remains.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_message, null);
            }
            ImageView ivAvatar = (ImageView) getChildView(convertView, R.id.ivAvatar);
            ImageLoaderUtils.getInstance().displayImage(item.icon, ivAvatar);
            TextView tvName = (TextView) getChildView(convertView, R.id.tvName);
            tvName.setText(item.nickname);
            TextView tvAgree = (TextView) getChildView(convertView, R.id.tvAgree);
            tvAgree.setText(R.string.agree);
            // The agree text and the whole row get the same listener type,
            // MassageItemClickListener, built for the same position; the long press gets its own
            // listener.
            tvAgree.setOnClickListener(new MassageItemClickListener(this, position));
            convertView.setOnClickListener(new MassageItemClickListener(this, position));
            convertView.setOnLongClickListener(new MassageItemLongClickListener(this, position));
            return convertView;
        }
    }
}
