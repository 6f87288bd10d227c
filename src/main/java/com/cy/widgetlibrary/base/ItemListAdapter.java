/*
 * Generic list adapter: subclasses build each row in getItemView, and getView then wires any
 * per-child click listeners registered by view id. Rows cache their child views in a SparseArray
 * kept as the view tag. Each change method calls notifyDataSetChanged.
 */
package com.cy.widgetlibrary.base;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的列表适配器
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {
	protected List<T> items = new ArrayList<T>();

	protected Context context;
	protected Resources resources;
	protected LayoutInflater layoutInflater;
	/**
	 * -1 until setSelectedPosition is called.
	 */
	protected int selectedPosition = -1;

	public ItemListAdapter(Context context, List<T> itemList) {
		this.context = context;
		// Keeps the caller's list object itself, not a copy, so changes made through the adapter
		// also appear in that list.
		items = itemList;
		resources = this.context.getResources();
		layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<T> getItems() {
		return items;
	}

	public void addItems(List<T> itemList) {
		if (itemList != null) {
			items.addAll(itemList);
			notifyDataSetChanged();
		}
	}

	public void prependItems(List<T> itemList) {
		insertItems(itemList, 0);
	}

	public void insertItems(List<T> itemList, int insertPosition) {
		// addAll throws when insertPosition is out of range; 0 on an empty list and the end
		// position (items.size()) are valid.
		if (itemList != null) {
			items.addAll(insertPosition, itemList);
			notifyDataSetChanged();
		}
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		// Indices past the end return null instead of throwing.
		return (items != null && index <= items.size() - 1) ? items.get(index) : null;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		// Positions past the end reach getItemView with a null item.
		T item = (position >= items.size()) ? null : items.get(position);
		itemView = getItemView(position, itemView, parent, item);

		// Listeners are bound again on every getView, so a recycled row's listeners carry its
		// current position and item.
		bindClickListeners(itemView, position, item);
		return itemView;
	}

	/**
	 * The first lookup of an id calls findViewById and stores the result under that id in the tag,
	 * so later binds of the same row skip the search. The row's tag must not be used for anything
	 * else.
	 */
	protected <E extends View> E getChildView(View convertView, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) convertView
				.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<>();
			convertView.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = convertView.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (E) childView;
	}

	protected abstract View getItemView(int position, View convertView,
			ViewGroup parent, T item);

	public interface OnItemChildClickListener {
		void onItemChildClick(View parentView, View childView, Integer position,
							  Object item);
	}

	public SparseArray<OnItemChildClickListener> listeners;

	private void bindClickListeners(View itemView, Integer position, Object item) {
		if (listeners != null) {
			for (int i = 0; i < listeners.size(); i++) {
				Integer childResId = listeners.keyAt(i);
				OnItemChildClickListener listener = listeners.get(childResId.intValue());
				View childView = itemView.findViewById(childResId);
				if (childView != null && listener != null) {
					childView.setOnClickListener(new ItemClickListener(ItemListAdapter.this, listener, itemView, position, item));
				}
			}
		}
	}

	public void setOnItemChildClickListener(Integer childResId, OnItemChildClickListener listener) {
		if (listeners == null) {
			listeners = new SparseArray<>();
		}
		// Holds one listener per child id, so a second call with the same id replaces the first;
		// rows already shown pick the listener up on their next getView.
		listeners.put(childResId, listener);
	}


	public void setSelectedPosition(int paramInt) {
		this.selectedPosition = paramInt;
		notifyDataSetChanged();
	}
}
