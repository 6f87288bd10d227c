/*
 * A popup list menu. Items added with addItem feed an inner BaseAdapter that inflates one row per
 * item. A tap on a row first closes the popup, then calls the position-based listener, then the
 * item listener. show measures the content to decide whether the menu drops below the anchor or
 * goes above it. Items, adapter and listeners belong to the window instance, so one window can be
 * shown again with the same items.
 */
package com.cy.widgetlibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cy.widgetlibrary.WidgetIds.LayoutIds;
import com.cy.widgetlibrary.WidgetIds.ViewIds;
import com.cy.widgetlibrary.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出菜单：a list of items shown next to a view; a tap on an item closes the menu and reports the
 * item.
 */
public class PopupMenuWindow extends PopupWindow {

	public interface OnItemClickListener {
		void onItemClick(PopupMenuItem item);
	}

	private final Context context;
	/**
	 * Shared by the adapter and the click handler; list positions map one to one to indexes here.
	 */
	private final List<PopupMenuItem> items = new ArrayList<PopupMenuItem>();
	private final MenuAdapter adapter = new MenuAdapter();
	private final ListView listView;
	private OnItemClickListener itemClickListener;
	private AdapterView.OnItemClickListener adapterClickListener;

	/**
	 * @param focusable a focusable menu takes the back key and closes on a tap outside it
	 */
	public PopupMenuWindow(Context context, boolean focusable) {
		super(context);
		this.context = context;
		// The layout is inflated without a parent, so its root layout parameters are ignored and
		// the popup's own width and height apply.
		View contentView = LayoutInflater.from(context).inflate(LayoutIds.popup_menu, null);
		listView = (ListView) contentView.findViewById(ViewIds.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The menu is dismissed before the callbacks run, so a listener that opens another
				// window, or shows this one again, does so after the menu has closed.
				dismiss();
				if (adapterClickListener != null) {
					adapterClickListener.onItemClick(parent, view, position, id);
				}
				if (itemClickListener != null) {
					// The item comes from the same position the adapter drew, so the reported item
					// matches the tapped row.
					itemClickListener.onItemClick(items.get(position));
				}
			}
		});
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(focusable);
		setOutsideTouchable(true);
		// The radius of 8 is in pixels. A background is also what lets older platform versions
		// close the popup on an outside tap.
		setBackgroundDrawable(DrawableUtils.createRoundRect(Color.WHITE, 8));
	}

	public void addItem(PopupMenuItem item) {
		items.add(item);
		adapter.notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * For callers that handle the tapped row by its position.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.adapterClickListener = listener;
	}

	/**
	 * Shows the menu below the anchor, or above it when there is not room below.
	 */
	public void show(View anchor) {
		View contentView = getContentView();
		// UNSPECIFIED, passed as a whole spec, means size 0 with no limit, so the content reports
		// its full natural height before the menu is shown.
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int menuHeight = contentView.getMeasuredHeight();
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		// The menu goes above only when it would run past the screen bottom and there is room
		// above. Example: screen 1920, anchor top at 1700 and 100 high, menu 300. Then 2100 > 1920
		// and 1700 >= 300, so the menu is placed at y 1400 and ends at the anchor's top.
		if (location[1] + anchor.getHeight() + menuHeight > screenHeight && location[1] >= menuHeight) {
			showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - menuHeight);
		} else {
			// Otherwise the platform drops the menu below the anchor, aligned with the anchor's
			// left edge.
			showAsDropDown(anchor);
		}
	}

	private class MenuAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are the item ids, so the id passed to a position-based listener is the
			// PopupMenuItem id.
			return items.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are inflated against the parent with attachToRoot false, so they keep their
				// own layout parameters. Recycled rows skip this step and are fully rebound below.
				convertView = LayoutInflater.from(context).inflate(LayoutIds.popup_menuitem, parent, false);
			}
			PopupMenuItem item = items.get(position);
			ImageView icon = (ImageView) convertView.findViewById(ViewIds.iv);
			TextView title = (TextView) convertView.findViewById(ViewIds.tv);
			// An icon of 0 means no icon, and the ImageView is set to GONE so the text takes its
			// space. Both branches set the visibility, so a recycled row never keeps a stale one.
			if (item.getIconResId() != 0) {
				icon.setImageResource(item.getIconResId());
				icon.setVisibility(View.VISIBLE);
			} else {
				icon.setVisibility(View.GONE);
			}
			title.setText(item.getTitle());
			// The row's selected state drives any state-based background or colour in the row
			// layout.
			convertView.setSelected(item.isSelected());
			return convertView;
		}
	}
}
