/*
 * Builds a list popup with a cancel button and shows it in an ActionPopupWindow. The views and
 * adapter are created in the constructor, so addItems works before show. show must run before
 * dismiss, because the popup window is only set there. Row taps go to PopListItemClickListener and
 * window dismissal to PopListDismissListener, and both are given this view.
 */
package com.nd.hellotoy.view.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.famlink.R;
import com.nd.hellotoy.view.ActionPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PopListItems extends RelativeLayout implements View.OnClickListener {
    /**
     * Null until show runs, and dismiss depends on it.
     */
    ActionPopupWindow popup;
    private Activity activity;
    private View contentView;
    final PopListItemsCallback listener;
    private PopListItemAdapter adapter;
    private Button cancelButton;

    public static interface PopListItemsCallback {
        void onCancel();

        void onItemSelected(int position);
    }

    public PopListItems(Activity activity, PopListItemsCallback listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        initViews();
    }

    public void addItems(List<String> items) {
        // Refreshes the list at once, whether or not the popup is showing.
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        // With attachToRoot true, inflate returns the root, so contentView is this view itself.
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.pop_list, this, true);
        this.cancelButton = (Button) findViewById(R.id.btnCancel);
        this.cancelButton.setOnClickListener(this);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        listView.setOnItemClickListener(new PopListItemClickListener(this));
        adapter = new PopListItemAdapter(activity, new ArrayList<String>());
        listView.setAdapter(adapter);
    }

    public void show() {
        popup = ActionPopupWindow.show(activity, contentView);
        // A dismiss listener is attached to whichever popup this call of show returned.
        popup.setOnDismissListener(new PopListDismissListener(this));
    }

    public void dismiss() {
        // Throws NullPointerException if show has not run, since popup is still null.
        popup.dismiss();
    }

    private static class PopListItemAdapter extends ItemListAdapter<String> {

        public PopListItemAdapter(Context context, List<String> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, String item) {
            convertView = layoutInflater.inflate(R.layout.pop_list_item, null);
            TextView textView = (TextView) convertView.findViewById(R.id.tvContent);
            textView.setText(item);
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button has this listener. It closes the popup without calling the
        // callback itself.
        if (v == cancelButton) {
            dismiss();
        }
    }
}
