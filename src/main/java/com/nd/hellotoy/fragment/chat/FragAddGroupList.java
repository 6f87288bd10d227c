/*
 * Shows a titled single-list screen for joining a group face to face, where the right-hand title
 * text cancels by going back. initView finds the title and list views, and initData then fills
 * them, so initData relies on initView having run. getItemView builds or reuses an ItemAddGroup
 * view for each row and binds no entry data to it.
 */
package com.nd.hellotoy.fragment.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.view.content.ItemAddGroup;

import java.util.ArrayList;
import java.util.List;

public class FragAddGroupList extends BaseFragment implements
        AdapterView.OnItemClickListener {

    private ListView groupListView;
    private CustomTitleView titleView;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_add_group;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        groupListView = (ListView) findView(R.id.lvList);
        // Item clicks are routed to this fragment's onItemClick, whose body is empty.
        groupListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setTitle(ResourceUtils.getString(R.string.FaceToFaceIntoTheGroup));
        // The cancel text is set on the right side, and the back action is bound to the right click
        // listener.
        titleView.setTxtRightText(R.string.cancel);
        titleView.setTxtRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        // A single string entry is the list's only content; getItemView never reads it, so its
        // text is not shown.
        List<Object> list = new ArrayList<Object>();
        list.add("test");
        groupListView.setAdapter(new GroupItemAdapter(activity, list));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public class GroupItemAdapter extends ItemListAdapter<Object> {
        public GroupItemAdapter(Context context, List<Object> list) {
            super(context, list);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, Object msgEntity) {
            // A recycled view is returned as it came, so a new ItemAddGroup is built only when the
            // list has none to offer.
            if (convertView == null) {
                convertView = new ItemAddGroup(context);
            } else {
                convertView = (ItemAddGroup) convertView;
            }
            return convertView;
        }
    } /** View Adapter **/
}
