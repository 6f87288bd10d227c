/*
 * A centered dialog that lists strings. Tapping a row reports its position to the listener given
 * at construction and closes the dialog, through ListItemClickListener. addItems can run before or
 * after the views exist: it appends to the dialog's own list and asks the adapter to refresh only
 * once the adapter has been created.
 */
package com.nd.hellotoy.view.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.famlink.R;
import com.nd.widget.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

public class CommonListPop extends BaseCenterDialog {
    private ListView listView;
    private List<String> items;
    private CommonListAdapter adapter;
    /**
     * Package-visible and read by ListItemClickListener; it may be null, and the click still
     * closes the dialog.
     */
    BaseCenterDialog.OnItemSelectListener itemListener;

    public CommonListPop(Context context, BaseCenterDialog.OnItemSelectListener listener) {
        super(context);
        this.itemListener = listener;
        items = new ArrayList<String>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_pop;
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.lvList);
        listView.setOnItemClickListener(new ListItemClickListener(this));
        // The items field is handed to the adapter here, so entries added earlier appear once the
        // list is bound.
        adapter = new CommonListAdapter(context, items);
        listView.setAdapter(adapter);
    }

    public void addItems(List<String> array) {
        // A null list is ignored, and duplicates are kept in the order given.
        if (array != null) {
            items.addAll(array);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    private static class CommonListAdapter extends ItemListAdapter<String> {

        public CommonListAdapter(Context context, List<String> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, String item) {
            // Each call inflates a new row and ignores convertView, so rows are not recycled.
            convertView = layoutInflater.inflate(R.layout.common_pop_list_item, null);
            TextView textView = (TextView) convertView.findViewById(R.id.tvContent);
            textView.setText(item);
            return convertView;
        }
    }
}
