/*
 * Searches for a family circle by its numeric id and lets the user apply to join a result. The
 * search runs from the edit field's editor action through SearchEditorActionListener to
 * searchGroup. searchGroup validates the text, parses it to a long and calls
 * AlbumApi.getAlbumSummary with a GroupSearchCallback holding this fragment. groupList is the list
 * handed to GroupSearchAdapter. Each row's agree button leads to sendJoinRequest, which sends an
 * application message through AlbumApi.setAlbumName. onResume posts FocusInputRunnable after 500
 * ms.
 */
package com.nd.hellotoy.fragment.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.ItemGroupSearch;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.ToyApi.AlbumApi;

import java.util.ArrayList;
import java.util.List;

public class FragGroupSearchList extends BaseFragment
{
    private LinearLayout searchLayout;
    
    /** 搜索图标 */
    private ImageView searchIcon, closeButton;
    
    /** 搜索输入框 */
    EditText searchEdit;
    
    /** 搜索列表 */
    ListView resultList;
    
    /** 提示信息 */
    RelativeLayout emptyView;
    
    /** 圈子列表信息 */
    ArrayList<MsgEntity.GroupDetial> groupList = new ArrayList<MsgEntity.GroupDetial>();
    
    /** 圈子列表适配器 */
    GroupSearchAdapter groupAdapter;
    
    /**
     * 行数据处理
     */
    public class GroupSearchAdapter extends ItemListAdapter<MsgEntity.GroupDetial>
    {
        final FragGroupSearchList fragment = FragGroupSearchList.this;
        public GroupSearchAdapter(Context c, List<MsgEntity.GroupDetial> os)
        {
            super(c, os);
        }
        
        @Override
        protected View getItemView(int index, View view, ViewGroup parent, MsgEntity.GroupDetial t)
        {
            ItemGroupSearch itemView;
            // Recycled row views are reused; a new ItemGroupSearch is made only when the list
            // supplies none.
            if (view == null)
            {
                itemView = new ItemGroupSearch(context);
            }
            else
            {
                itemView = (ItemGroupSearch)view;
            }
            itemView.bindItem(t);
            // A new listener is set on every bind, so a recycled row's button always acts on the
            // group now shown in it.
            itemView.getTvAgree().setOnClickListener(new GroupItemClickListener(GroupSearchAdapter.this, t));
            return itemView;
        }
        
        /** 申请加入群 */
        void sendJoinRequest(MsgEntity.GroupDetial f)
        {
            // A null group only shows a short message and sends nothing.
            if (null == f)
            {
                ToastUtil.showMessage("group null");
                return;
            }
            
            long groupId = f.groupId;
            MsgEntity.User user = UserSession.getCurrentUser();
            // The application text is the ApplyToJoinGroupContent string formatted with the user's
            // nickname, or empty when no user is in the session.
            String content =
                null != user ? String.format(ResourceUtils.getString(R.string.ApplyToJoinGroupContent), user.nickName)
                    : "";
            // The message is sent with the group id through setAlbumName, and the result goes to
            // JoinRequestCallback with this adapter.
            AlbumApi.setAlbumName(groupId, content, new JoinRequestCallback(GroupSearchAdapter.this));
        }
    }
    
    @Override
    protected int getLayoutId2()
    {
        return R.layout.frag_group_search_list;
    }
    
    @Override
    protected void initView(View ro, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        searchLayout = (LinearLayout)findView(R.id.llSearch);
        searchIcon = (ImageView)findView(R.id.ivSearch);
        searchEdit = (EditText)findView(R.id.etSearch);
        closeButton = (ImageView)findView(R.id.btnClose);
        
        resultList = (ListView)findView(R.id.lvList);
        searchEdit.setHint(ResourceUtils.getString(R.string.PleaseEnterTheGroupId));
        emptyView = (RelativeLayout)findView(R.id.view_empty);
    }
    
    @Override
    protected void initData(Bundle savedInstanceState)
    {
        groupAdapter = new GroupSearchAdapter(activity, groupList);
        resultList.setAdapter(groupAdapter);
        closeButton.setOnClickListener(new ClearSearchClickListener(FragGroupSearchList.this));
        
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(FragGroupSearchList.this));
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // The 500 ms delay runs FocusInputRunnable after the page is shown.
        ResourceUtils.postDelayed(new FocusInputRunnable(FragGroupSearchList.this), 500L);
    }
    
    final void searchGroup()
    {
        String text = searchEdit.getText().toString();
        // Empty input is ignored without any message.
        if (StringUtils.isEmpty(text))
        {
            // 无需搜索
            return;
        }
        // The pattern accepts only digits, so "12a" shows the OnlyInputNumbers message; empty text
        // never reaches here.
        if (!text.matches("^[0-9]*$"))
        {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.OnlyInputNumbers));
        }
        else
        { 
            long groupId;
            try
            {
                // All-digit text can still be too large for a long, for example twenty digits,
                // which throws and shows the prompt for a group id instead.
                groupId = Long.parseLong(text);
            }
            catch (NumberFormatException e)
            {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.PleaseEnterTheGroupId));
                return;
            }
            // The lookup is asynchronous; GroupSearchCallback receives this fragment to handle the
            // result.
            AlbumApi.getAlbumSummary(groupId, new GroupSearchCallback(FragGroupSearchList.this));
        }
    }
    
}
