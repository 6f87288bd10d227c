/*
 * Groups fixed int resource ids used by the updater into layout, string, id and drawable classes.
 * Every value is a literal, so a value changes only when it is edited here; nothing derives it
 * from the resources themselves. The nested classes hold only constants and have no behaviour.
 */
package com.nd.updater.res;

/**
 * The nested classes are reached statically, and nothing here creates an instance.
 */
public final class UpdaterRes {

	/**
	 * 布局资源
	 */
	public static final class UpdaterLayoutRes {

		/**
		 * The three layout ids take consecutive values in declaration order, as do the thirteen
		 * string ids below.
		 */
		public static final int lib_updater_download_notification = 2130903245;

		public static final int lib_updater_lattest_dlg = 2130903246;

		public static final int lib_updater_update_dialog = 2130903247;
	}

	/**
	 * 字符串资源
	 */
	public static final class UpdaterStringRes {

		// Update
		/** 升级消息 – 取消 */
		public static final int lib_updater_cancel = 2131100332;

		/** 升级消息 – 下载进度 */
		public static final int lib_updater_download_progress = 2131100333;

		/** 升级消息 – 下载成功 */
		public static final int lib_updater_download_success = 2131100334;

		/** 升级消息 – 提醒语 */
		public static final int lib_updater_hint = 2131100335;

		/** 升级消息 – 下载完成安装新版 */
		public static final int lib_updater_install_new_version_msg = 2131100336;

		/** 升级消息 – 已是最新版 */
		public static final int lib_updater_lattest_version_msg = 2131100337;

		/** 升级消息 – 网络问题 */
		public static final int lib_updater_network_error = 2131100338;

		/** 升级消息 – 版本检测 */
		public static final int lib_updater_new_version_checking = 2131100339;

		/** 升级消息 - 有新版本 */
		public static final int lib_updater_new_version_msg = 2131100340;

		/** 升级消息 - 确定 */
		public static final int lib_updater_ok = 2131100341;

		/** 升级消息 - 开始下载 */
		public static final int lib_updater_start_download = 2131100342;

		/** 升级消息 - 开始安装新版 */
		public static final int lib_updater_start_install = 2131100343;

		/** 升级消息 - 版本 */
		public static final int lib_updater_version_code = 2131100344;
	}

	/**
	 * ID资源
	 */
	public static final class UpdaterIdRes {

		/**
		 * Fields are declared alphabetically, not by value. custom_notification is one below
		 * iv_download, which is one below download_progress, which is one below progress_percent.
		 */
		public static final int custom_notification = 2131493549;

		public static final int download_progress = 2131493551;

		public static final int iv_download = 2131493550;

		public static final int progress_percent = 2131493552;

		public static final int tv_title = 2131492989;

		public static final int umeng_update_frame = 2131493553;

		/**
		 * By value, umeng_update_frame, update_id_close, update_content, update_id_ok,
		 * update_wifi_indicator and update_id_cancel run consecutively in that order, unlike their
		 * declaration order.
		 */
		public static final int update_content = 2131493555;

		public static final int update_id_cancel = 2131493558;

		public static final int update_id_close = 2131493554;

		public static final int update_id_ok = 2131493556;

		public static final int update_wifi_indicator = 2131493557;
	}

	/**
	 * Drawable资源
	 */
	public static final class UpdaterDrawableRes {

		/** 下载用的APP图标 */
		public static final int lib_updater_app_icon = 2130837929;

		/**
		 * Cancel and ok each have focused, normal, selector and tap entries. Within each group the
		 * four values are consecutive in that order.
		 */
		public static final int lib_update_button_cancel_bg_focused = 2130837916;

		public static final int lib_update_button_cancel_bg_normal = 2130837917;

		public static final int lib_update_button_cancel_bg_selector = 2130837918;

		public static final int lib_update_button_cancel_bg_tap = 2130837919;

		/**
		 * The close selector's value falls between the cancel and ok groups.
		 * lib_update_close_bg_normal and lib_update_close_bg_tap follow the ok group.
		 */
		public static final int lib_update_button_close_bg_selector = 2130837920;

		public static final int lib_update_button_ok_bg_focused = 2130837921;

		public static final int lib_update_button_ok_bg_normal = 2130837922;

		public static final int lib_update_button_ok_bg_selector = 2130837923;

		public static final int lib_update_button_ok_bg_tap = 2130837924;

		public static final int lib_update_close_bg_normal = 2130837925;

		public static final int lib_update_close_bg_tap = 2130837926;

		/**
		 * The dialog background, the wifi-disabled drawable and lib_updater_app_icon, declared
		 * first, are consecutive values in that order.
		 */
		public static final int lib_update_dialog_bg = 2130837927;

		public static final int lib_update_wifi_disable = 2130837928;
	}
}
