/*
 * Holds the data for one menu row. Only the selected flag can change, and the menu's adapter reads
 * it each time a row is drawn, so a change shows only when the list redraws.
 */
package com.cy.widgetlibrary.view;

/**
 * 弹出菜单的一项：id、文字和图标（0 表示无图标）
 */
public class PopupMenuItem {
	private final int id;
	private final String title;
	private final int iconResId;
	private boolean selected = false;

	public PopupMenuItem(int id, String title, int iconResId) {
		this.id = id;
		this.title = title;
		this.iconResId = iconResId;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getIconResId() {
		return iconResId;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * A selected item is shown in the selected state, e.g. as the current choice.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
