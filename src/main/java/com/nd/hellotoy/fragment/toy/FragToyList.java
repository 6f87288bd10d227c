/*
 * Lists the toys of the user's group, plus a trailing row for adding a toy, and lets the user
 * switch the current toy. The list is first filled from the group detail cached in the session. A
 * server load then runs through a callback holding this fragment. The load repeats whenever a toy
 * head image event arrives on the event bus; the listener is registered in initData and
 * unregistered in onDestroyView. The toy id current when the list opened is kept as a baseline, so
 * a refresh event is posted only when the session's toy differs from it.
 */
package com.nd.hellotoy.fragment.toy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.hellotoy.view.content.ToyHeadImageView;
import com.nd.hellotoy.view.content.ToyNameTextView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import com.nd.hellotoy.utils.binding.UserSession;

/**
 * 玩具列表
 *
 */
public class FragToyList extends FragTitleListBase implements AdapterView.OnItemClickListener {

    // 数据
    ArrayList<MsgEntity.Toy> toys = new ArrayList<MsgEntity.Toy>();

    ToyListAdapter adapter;
    /**
     * Baseline toy id taken from the session in initData and refreshToys. notifyToySwitchIfChanged
     * compares the session against it to detect a switch.
     */
    private long currentToyId = 0;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_list;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(rootView, inflater, container, savedInstanceState);
        titleBar.setTitle(R.string.toy_list);
        titleBar.setTxtLeftClickListener(new ListCloseClickListener(this));
    }

    @Override
    protected void initData(Bundle args) {
        super.initData(args);
        currentToyId = UserSession.getCurrentToyId();
        // 使用本地数据初始化
        MsgEntity.GroupDetial groupDetial = UserSession.getGroupDetail();
        // Either the detail or its toy list may be missing; the list then starts empty and only
        // the add row is shown.
        if (groupDetial != null && groupDetial.toyList != null) {
            toys.addAll(groupDetial.toyList);
        }
        adapter = new ToyListAdapter(activity, toys);
        refreshListView.setAdapter(adapter);
        // The adapter is built over toys, and both getItemView and onItemClick compare positions
        // against toys.size() to find the add row.
        refreshListView.setOnItemClickListener(this);

        // 然后通过接口拿到服务器数据
        loadToys();
        // 监听玩具头像事件-更新列表
        EventBus.getDefault().register(toyChangeListener);

    }

    public void updateCurrentToyId() {
        currentToyId = UserSession.getCurrentToyId();
    }

    public void onToyListRefreshed() {

    }

    /**
     * 玩具头像事件回调
     */
    BusEventListener.MainThreadListener<ToyHeadImageView.ToyHeadImageEvent> toyChangeListener = new BusEventListener.MainThreadListener<ToyHeadImageView.ToyHeadImageEvent>() {
        @Override
        public void onEventMainThread(ToyHeadImageView.ToyHeadImageEvent toyHeadImageEvent) {
            // Any head image event reloads the whole list from the server instead of patching one
            // entry.
            loadToys();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData, so the listener stops receiving events once
        // the view is gone.
        EventBus.getDefault().unregister(toyChangeListener);
    }

    /**
     * 刷新玩具
     */
    public void refreshToys() {
        // Resetting the baseline here means a switch made before this call is no longer reported
        // by notifyToySwitchIfChanged.
        currentToyId = UserSession.getCurrentToyId();
        loadToys();
    }

    public void onToyNameChanged(ToyNameTextView.ToyNameEvent event) {
        // The event carries no toy id, so only the entry matching the session's current toy is
        // renamed. Nothing happens when the list is empty.
        if (toys != null && toys.size() > 0) {
            for (MsgEntity.Toy toy : toys) {
                if (toy.toyId == UserSession.getCurrentToyId()) {
                    toy.nickName = event.text;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载玩具列表
     */
    final void loadToys() {
        // Asynchronous; the returned data is handled by the callback, which holds this fragment.
        ToyApi.AlbumApi.listAlbumCategories(new ToyListLoadCallback(this));
    }

    /**
     * Adapter
     */
    class ToyListAdapter extends ItemListAdapter<MsgEntity.Toy> {

        public ToyListAdapter(Context context, List<MsgEntity.Toy> items) {
            super(context, items);
        }

        /**
         * One more than the number of toys, for the trailing add row. With 3 toys the count is 4,
         * and position 3 is the add row.
         */
        @Override
        public int getCount() {
            // 算上添加一项
            return getItems().size() + 1;
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, MsgEntity.Toy toy) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_toy, parent, false);
            }
            CustomCircleImageView avatarView = (CustomCircleImageView) getChildView(convertView, R.id.ivAvatar);
            TextView nameTextView = (TextView) getChildView(convertView, R.id.tvToyName);
            ImageView checkStatusView = (ImageView) getChildView(convertView, R.id.ivCheckStatus);
            // A position equal to the toy count is the add row. With 2 toys, positions 0 and 1 are
            // toys and position 2 adds one.
            if (position == toys.size()) {
                // 最后一项为添加项
                avatarView.setImageResource(R.drawable.face_add);
                nameTextView.setText(ResourceUtils.getString(R.string.AddToy));
                checkStatusView.setBackgroundResource(android.R.color.transparent);
            } else {
                // 否则为玩具项
                if (!TextUtils.isEmpty(toy.icon)) {
                    ImageLoaderUtils.getInstance().displayImage(toy.icon, avatarView, buildImageOptions(), null);
                } else {
                    avatarView.setImageResource(R.drawable.icon_default_head);
                }
                nameTextView.setText(toy.nickName);
                // The check mark follows the session's current toy rather than the stored
                // baseline, so it moves as soon as a toy is picked.
                checkStatusView.setBackgroundResource(UserSession.getCurrentToyId() == toy.toyId ? R.drawable.icon_day_check
                        : android.R.color.transparent);
            }
            return convertView;

        }

    }

    private DisplayImageOptions buildImageOptions() {
        return ImageLoaderUtils.getInstance()
                .buildOptions(R.drawable.icon_default_head, R.drawable.icon_default_head, R.drawable.icon_load_image_failed);
    }

    // -----------------------------------------
    // 点击事件
    // -----------------------------------------

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one turns the clicked position into an index into toys. With 2 toys, a click
        // at position 3 gives c = 2, which equals the size and means the add row; position 1 gives
        // toy 0.
        int c = position - 1;
        if (toys.size() == c) {
            // 最后一项为添加项
            // 判断是否拥有群
            if (UserSession.getGroupDetail() != null && !UserSession.isGroupOwner()) {
                // A member who is not the owner must confirm first, and the dialog's answer goes
                // to a listener holding this fragment. With no group detail, or for the owner, the
                // flow goes straight to network setup.
                final TipsDialog tipsDialog = new TipsDialog(activity, new ListContentListener(this));
                tipsDialog.setButtonTexts(ResourceUtils.getString(R.string.sure), ResourceUtils.getString(R.string.Cancle));
                tipsDialog.show(ResourceUtils.getString(R.string.attention), ResourceUtils.getString(R.string.QuitGroupDescription));
            } else {
                // 跳转配网
                startFragment(FragToyConfigStep1.class);
            }
        } else {
            // 否则为switch项
            adapter.setSelectedPosition(c);
            // The session is updated before the drawer closes and before the switch check, so
            // notifyToySwitchIfChanged sees the new id.
            UserSession.setCurrentToyId(toys.get(c).toyId);
            FragToy.postDrawerEvent(false);
            notifyToySwitchIfChanged();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports a pending switch before the base class handles the key; the base result is
        // returned unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            notifyToySwitchIfChanged();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 玩具如果有切换，通知需要刷新
     */
    final void notifyToySwitchIfChanged() {
        // Picking the toy that was current at open time posts nothing. The baseline is not updated
        // here, so calling again after a switch posts again.
        boolean toySwitched = currentToyId != UserSession.getCurrentToyId();
        if (toySwitched) {
            // 发送切换玩具消息
            FragToy.postRefreshEvent(new Events.AckEvent());
        }
    }

    /**
     * 获取群组信息
     */
    final void loadGroupDetail() {
        // Does nothing without cached group detail; the name lookup result goes to a callback
        // holding this fragment.
        MsgEntity.GroupDetial groupDetial = UserSession.getGroupDetail();
        if (groupDetial != null) {
            GroupManager.getInstance().fetchGroupName(groupDetial.groupId, new ListQuitGroupCallback(this));
        }
    }

}
