/*
 * Collects fixed int resource ids for shared widgets, grouped into themes, strings, layouts, view
 * ids, dimensions, drawables, colours and animations, plus the attribute set of a pull-to-refresh
 * view. Every value is a literal, so none follows a resource change unless edited here, and some
 * duplicate constants in AppRes. PullToRefreshStyleable links the attribute pieces: its
 * PullToRefresh array lists the PullToRefreshAttr ids in ascending order, and each PullToRefresh_
 * constant gives one attribute's position in that array.
 */
package com.nd.widgetres;

/**
 * All members are static and reached through the nested classes; nothing here creates an instance.
 */
public final class PtrResources {

	/**
	 * AppBaseTheme and AppTheme repeat the literals in AppRes.ThemeRes, and StringRes.app_name
	 * repeats AppRes.StringRes.app_name. Editing one copy leaves the other unchanged.
	 */
	public static final class ThemeRes {
		/* 基础主题 */
		public static final int AppBaseTheme = 2131296260;

		/* 应用主题 */
		public static final int AppTheme = 2131296262;

		/** 自定义对话框 */
		public static final int Theme_CustomDialog = 2131296282;
		
		/* 普通dialog的style */
		public static final int comment_dialog = 2131296285;

		/** 列表主题 */
		public static final int listTheme = 2131296288;

		/**
		 * This is the white-background variant of listTheme; its value is one above listTheme's.
		 */
		public static final int listThemeWhiteBg = 2131296289;

		
		/**
		 * Theme values are declared in ascending order, from AppBaseTheme up to
		 * widget_anim_bottom.
		 */
		public static final int misc_lib_popup_right = 2131296290;

		public static final int widget_anim_bottom = 2131296292;
	}

	
	
	/**
	 * string资源
	 */
	public static final class StringRes {

		/** app的名称 */
		public static final int app_name = 2131099993;

		/**
		 * The three from_bottom labels mirror the pull, refreshing and release labels below. Their
		 * values are the next three after those labels, in the same order.
		 */
		public static final int pull_to_refresh_from_bottom_pull_label = 2131099651;

		public static final int pull_to_refresh_from_bottom_refreshing_label = 2131099652;

		public static final int pull_to_refresh_from_bottom_release_label = 2131099653;

		/** 下拉模式 */
		public static final int pull_to_refresh_pull_label = 2131099648;

		/** 正在刷新 */
		public static final int pull_to_refresh_refreshing_label = 2131099649;

		/** 松开刷新 */
		public static final int pull_to_refresh_release_label = 2131099650;
	}
	

	/**
	 * 布局资源
	 */
	public static final class LayoutRes {
		
		/** 通用Activity */
		public static final int aty_common = 2130903050;

		/** 弹窗 */
		public static final int common_single_item_pop = 2130903065;

		/** 对话框基类 */
		public static final int dlg_base = 2130903071;

		/** 加载中的对话框 */
		public static final int dlg_loading = 2130903073;

		/** Fragment基类 */
		public static final int frag_base = 2130903079;

		/** 不带标题栏的 ListView Fragment 基类 */
		public static final int frag_no_title_list_base = 2130903121;

		/**
		 * This is the pager counterpart of frag_no_title_list_base, one above it in value.
		 */
		public static final int frag_no_title_pager_base = 2130903122;

		/** 带标题栏的 ListView Fragment 基类 */
		public static final int frag_title_list_base = 2130903140;

		public static final int frag_title_pager_base = 2130903142;

		/** 带 Web 布局 */
		public static final int frag_web_base = 2130903175;

		/**
		 * The three pop_wheel layouts, then popup_menu and popup_menuitem, take consecutive
		 * values.
		 */
		public static final int pop_wheel_choose = 2130903258;

		public static final int pop_wheel_group_view = 2130903259;

		public static final int pop_wheel_select_view = 2130903260;

		/** 弹出式菜单布局 */
		public static final int popup_menu = 2130903261;

		/** 弹出式菜单布局项 */
		public static final int popup_menuitem = 2130903262;

		/** 刷新头布局 */
		public static final int pull_to_refresh_header_horizontal = 2130903264;

		/**
		 * This is the vertical counterpart of pull_to_refresh_header_horizontal, one above it in
		 * value.
		 */
		public static final int pull_to_refresh_header_vertical = 2130903265;

		/** 公共标题栏 */
		public static final int view_title = 2130903301;
		
		/** 异常页面 */
		public static final int view_error_simple = 2130903287;

		/** 可单独显示的弹窗 */
		public static final int view_custom_toast = 2130903283;
	}
	
	
	/**
	 * ID资源
	 */
	public static final class IdRes {
		
		/** 需要标题栏的Fragment列表页的容器控件 */
		public static final int frmFragmentContainer = 2131492928;

		/** Fragment基类中的容器控件 */
		public static final int flFragBaseFragmentContainer = 2131493032;

		/** 多行内容 */
		public static final int gridview = 2131492864;

		/**
		 * lvList and listview have different values, so looking up a view by one will not find a
		 * view declared with the other.
		 */
		public static final int lvList = 2131492911;

		/** 不需要标题栏的Fragment列表页的ListView */
		public static final int listview = 2131493579;

		/**
		 * pwv_left_title, wv1, tvLabel1, wv2, tvLabel2 and pwv_btn_complete take consecutive
		 * values in that order, and pwv_col1 to pwv_col5 follow directly.
		 */
		public static final int pwv_btn_complete = 2131493585;

		public static final int pwv_col1 = 2131493586;

		public static final int pwv_col2 = 2131493587;

		public static final int pwv_col3 = 2131493588;

		public static final int pwv_col4 = 2131493589;

		public static final int pwv_col5 = 2131493590;

		public static final int pwv_left_title = 2131493580;

		/** 滚动布局 */
		public static final int scrollview = 2131492865;
		
		/*** 共同ID */
		public static final int manualOnly = 2131492876;

		/**
		 * By value, both, disabled, manualOnly, pullDownFromTop, pullFromEnd, pullFromStart and
		 * pullUpFromBottom are consecutive in that alphabetical order, not in the declaration
		 * order here.
		 */
		public static final int both = 2131492874;

		public static final int disabled = 2131492875;

		public static final int pullFromStart = 2131492879;

		public static final int pullFromEnd = 2131492878;

		public static final int pullDownFromTop = 2131492877;

		public static final int pullUpFromBottom = 2131492880;

		/**
		 * flip and rotate follow pullUpFromBottom directly. They share names with
		 * DrawableRes.default_ptr_flip and default_ptr_rotate but hold different values, so the
		 * two sets are not interchangeable.
		 */
		public static final int flip = 2131492881;

		public static final int rotate = 2131492882;

		public static final int prgLoading = 2131493294;

		public static final int vLine = 2131492930;

		/** 占位ViewPager */
		public static final int vPager = 2131492929;

		public static final int vTitle = 2131492909;

		/**
		 * The title bar ids run consecutively by value: llLeft, ibLeft, tvLeft, llCenterContainer,
		 * ivCenter, tvCenter, llRight, ibRight1, ibRight, tvRight. Despite its suffix, ibRight1 is
		 * therefore one below ibRight.
		 */
		public static final int ibLeft = 2131493698;

		public static final int ibRight = 2131493705;

		public static final int ibRight1 = 2131493704;

		public static final int llCenterContainer = 2131493700;

		public static final int llLeft = 2131493697;

		public static final int llRight = 2131493703;

		/** 标题栏中部图片 */
		public static final int ivCenter = 2131493701;

		public static final int tvLeft = 2131493699;

		public static final int tvRight = 2131493706;

		/** 标题栏中部文本 */
		public static final int tvCenter = 2131493702;

		public static final int llContent = 2131493521;

		public static final int llParent = 2131493267;

		public static final int rlRoot = 2131493538;

		/**
		 * The dialog ids run consecutively from dlg_base_txtTitle through dlg_base_linContent,
		 * dlg_base_linFunction, dlg_base_btnLeft, vlineFunction and dlg_base_btnRight, ending at
		 * dlg_loading_txtContent.
		 */
		public static final int dlg_base_linContent = 2131493000;

		public static final int dlg_base_linFunction = 2131493001;

		public static final int dlg_base_btnLeft = 2131493002;

		public static final int dlg_base_btnRight = 2131493004;

		/**
		 * This id lacks the dlg_base_ prefix, but its value sits between the left and right button
		 * ids.
		 */
		public static final int vlineFunction = 2131493003;

		public static final int dlg_loading_txtContent = 2131493005;

		public static final int dlg_base_txtTitle = 2131492999;

		/** 网页基类 */
		public static final int webview = 2131492873;

		/** 壳页面里的网络容器 */
		public static final int vWeb = 2131493295;

		public static final int tvContent = 2131492981;

		/**
		 * rlBottom comes just before the four browser buttons. Those run btnGoBack, btnGoForword,
		 * btnReload, btnClose by value, so btnClose, though declared before btnReload, has the
		 * larger value.
		 */
		public static final int rlBottom = 2131493390;

		/** 浏览器后退 */
		public static final int btnGoBack = 2131493391;

		/** 浏览器前进 */
		public static final int btnGoForword = 2131493392;

		/** 浏览器关闭 */
		public static final int btnClose = 2131493394;

		/** 浏览器刷新 */
		public static final int btnReload = 2131493393;

		public static final int item_container = 2131492962;

		/**
		 * pull_to_refresh_image, pull_to_refresh_progress, pull_to_refresh_text and
		 * pull_to_refresh_sub_text are consecutive in that order, directly after hint_seperator
		 * and fl_inner.
		 */
		public static final int pull_to_refresh_text = 2131493602;

		public static final int pull_to_refresh_image = 2131493600;

		public static final int pull_to_refresh_progress = 2131493601;
		
		/** 子标题 */
		public static final int pull_to_refresh_sub_text = 2131493603;
		
		public static final int wv1 = 2131493581;
		public static final int wv2 = 2131493583;
		public static final int textView = 2131493646;
		public static final int tvLabel1 = 2131493582;
		public static final int tvLabel2 = 2131493584;
		
		public static final int iv = 2131493596;
		public static final int tv = 2131493597;
		/**
		 * tv1 to tv5 are consecutive and follow pwv_col5, and iv and tv come right after tv5.
		 */
		public static final int tv1 = 2131493591;
		public static final int tv2 = 2131493592;
		public static final int tv3 = 2131493593;
		public static final int tv4 = 2131493594;
		public static final int tv5 = 2131493595;
		
		/** 刷新动画装载层 */
		public static final int hint_seperator = 2131493598;
		/**
		 * This value is one above hint_seperator and one below pull_to_refresh_image.
		 */
		public static final int fl_inner = 2131493599;
	}
	

	/**
	 * Dimen资源
	 */
	public static final class DimenRes {

		/** PTR 的那个偏移量 */
		public static final int header_footer_left_right_padding = 2131165204;

		/**
		 * The two header_footer paddings are consecutive values, and so are the three indicator
		 * dimensions.
		 */
		public static final int header_footer_top_bottom_padding = 2131165205;

		public static final int indicator_corner_radius = 2131165208;

		public static final int indicator_internal_padding = 2131165209;

		public static final int indicator_right_padding = 2131165210;
	}
	

	/**
	 * Drawable资源
	 */
	public static final class DrawableRes {

		/** 浏览器后退 */
		public static final int btn_goback_nor = 2130837565;

		/** 浏览器后退 */
		public static final int btn_goback_select = 2130837566;

		/** 浏览器前进 */
		public static final int btn_goforword_nor = 2130837567;

		/** 浏览器前进 */
		public static final int btn_goforword_select = 2130837568;

		/** 浏览器关闭 */
		public static final int btn_close_nor = 2130837558;


		/** 浏览器关闭 */
		public static final int btn_close_press = 2130837559;

		/** 浏览器刷新 */
		public static final int btn_reload_nor = 2130837601;

		/** 浏览器刷新 */
		public static final int btn_reload_press = 2130837602;

		/** default_ptr_flip */
		public static final int default_ptr_flip = 2130837687;

		public static final int default_ptr_rotate = 2130837688;

		/**
		 * dlg_bottom_shape through dlg_top_shape run consecutively in declaration order, including
		 * the left and right button shapes and selectors.
		 */
		public static final int dlg_bottom_shape = 2130837696;

		/** dlg_left_btn_normal_shape.xml */
		public static final int dlg_left_btn_normal_shape = 2130837697;

		public static final int dlg_left_btn_press_shape = 2130837698;

		public static final int dlg_left_btn_selector = 2130837699;

		public static final int dlg_loading_shape = 2130837700;

		public static final int dlg_pop_item_bg = 2130837701;

		public static final int dlg_right_btn_normal_shape = 2130837702;

		public static final int dlg_right_btn_press_shape = 2130837703;

		public static final int dlg_right_btn_selector = 2130837704;

		public static final int dlg_top_shape = 2130837705;

		/** 向左箭头图标 */
		public static final int icon_arrow_left = 2130837854;

		/**
		 * indicator_arrow, indicator_bg_bottom and indicator_bg_top are consecutive values.
		 */
		public static final int indicator_arrow = 2130837910;

		/** indicator_bg_bottom.xml */
		public static final int indicator_bg_bottom = 2130837911;

		public static final int indicator_bg_top = 2130837912;

		/**
		 * pop_bg through popup_menu_bg_reverse are consecutive values.
		 */
		public static final int pop_bg = 2130838004;

		public static final int pop_bg_down = 2130838005;

		public static final int popup_item_selector = 2130838006;

		public static final int popup_menu_bg = 2130838007;

		public static final int popup_menu_bg_reverse = 2130838008;

		public static final int prg_web_loading_layer = 2130838030;

		/**
		 * Apart from the browser button pairs at the top, drawables are declared in ascending
		 * value order, ending with toast_bg.
		 */
		public static final int toast_bg = 2130838161;
	}
	

	/**
	 * 颜色资源
	 */
	public static final class ColorRes {

		/** 纯黑色 */
		public static final int black = 2131230732;

		/**
		 * dlg_line, dlg_normal and dlg_press are consecutive values.
		 */
		public static final int dlg_line = 2131230750;

		public static final int dlg_normal = 2131230751;

		public static final int dlg_press = 2131230752;

		/** 灰色 */
		public static final int gray = 2131230755;

		/** 弹出项按下颜色 */
		public static final int misc_lib_popup_item_pressed = 2131230774;
		
		/**
		 * This is the last id before translucent_clr, translucent_clr_2, transparent and white,
		 * whose four values are consecutive.
		 */
		public static final int pop_text_select_color = 2131230776;

		/** 半透明 */
		public static final int translucent_clr = 2131230781;

		/** 半透明 */
		public static final int translucent_clr_2 = 2131230782;

		/** 透明 */
		public static final int transparent = 2131230783;

		/** 纯白色 */
		public static final int white = 2131230784;
	}
	

	/**
	 * 动画资源
	 */
	public static final class AnimRes {

		/** 居中出现 */
		public static final int appear_from_center = 2130968578;

		/** 居中消失 */
		public static final int disappear_from_center = 2130968579;

		/**
		 * appear_from_center, disappear_from_center and grow_from_bottomright_to_topleft are
		 * consecutive values.
		 */
		public static final int grow_from_bottomright_to_topleft = 2130968580;

		public static final int push_bottom_in = 2130968587;

		public static final int push_bottom_out = 2130968588;

		public static final int shrink_from_topleft_to_bottomright = 2130968590;

		/**
		 * slide_in_from_bottom is two below slide_in_from_top, and slide_out_to_bottom and
		 * slide_out_to_top follow slide_in_from_top directly.
		 */
		public static final int slide_in_from_bottom = 2130968591;

		public static final int slide_in_from_top = 2130968593;

		public static final int slide_out_to_bottom = 2130968594;

		public static final int slide_out_to_top = 2130968595;
	}

	/**
	 * PullToRefresh属性
	 */
	public static final class PullToRefreshAttr {
		/**
		 * Fields are declared alphabetically. Each value appears once in
		 * PullToRefreshStyleable.PullToRefresh, at the position given by the matching
		 * PullToRefresh_ constant; for example, ptrAdapterViewBackground is entry 16.
		 */
		public static final int ptrAdapterViewBackground = 2130772008;

		public static final int ptrAnimationStyle = 2130772004;

		/**
		 * ptrDrawable, ptrDrawableStart and ptrDrawableEnd are consecutive, entries 6 to 8 of the
		 * array. ptrDrawableTop and ptrDrawableBottom are entries 17 and 18.
		 */
		public static final int ptrDrawable = 2130771998;

		public static final int ptrDrawableBottom = 2130772010;

		public static final int ptrDrawableEnd = 2130772000;

		public static final int ptrDrawableStart = 2130771999;

		public static final int ptrDrawableTop = 2130772009;

		public static final int ptrHeaderBackground = 2130771993;

		public static final int ptrHeaderSubTextColor = 2130771995;

		public static final int ptrHeaderTextAppearance = 2130772002;

		public static final int ptrHeaderTextColor = 2130771994;

		public static final int ptrListViewExtrasEnabled = 2130772006;

		public static final int ptrMode = 2130771996;

		public static final int ptrOverScroll = 2130772001;

		/**
		 * This is the smallest value here, so it is entry 0 of the ascending array.
		 */
		public static final int ptrRefreshableViewBackground = 2130771992;

		public static final int ptrRotateDrawableWhilePulling = 2130772007;

		public static final int ptrScrollingWhileRefreshingEnabled = 2130772005;

		public static final int ptrShowIndicator = 2130771997;

		public static final int ptrSubHeaderTextAppearance = 2130772003;
	}
	
	/**
	 * PullToRefresh风格
	 */
	public static final class PullToRefreshStyleable {
		/**
		 * There are nineteen ids in ascending order, and the order must match the index constants
		 * below. For example, index PullToRefresh_ptrMode, which is 4, reads 2130771996, the value
		 * of PullToRefreshAttr.ptrMode. When an array like this is passed to Android's
		 * obtainStyledAttributes it has to be ascending, and results are read back by these
		 * positions. Inserting an id therefore shifts every later index.
		 */
		public static final int[] PullToRefresh = { 2130771992, 2130771993,
				2130771994, 2130771995, 2130771996, 2130771997, 2130771998,
				2130771999, 2130772000, 2130772001, 2130772002, 2130772003,
				2130772004, 2130772005, 2130772006, 2130772007, 2130772008,
				2130772009, 2130772010 };

		/**
		 * 刷新视图背景
		 */
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0x00000000;
		/**
		 * 头部背景
		 */
		public static final int PullToRefresh_ptrHeaderBackground = 0x00000001;
		/**
		 * 头部文本颜色
		 */
		public static final int PullToRefresh_ptrHeaderTextColor = 0x00000002;
		/**
		 * 子头部文本颜色
		 */
		public static final int PullToRefresh_ptrHeaderSubTextColor = 0x00000003;
		/**
		 * 模式
		 */
		public static final int PullToRefresh_ptrMode = 0x00000004;
		/**
		 * 显示指示符
		 */
		public static final int PullToRefresh_ptrShowIndicator = 0x00000005;
		/**
		 * Drawable
		 */
		public static final int PullToRefresh_ptrDrawable = 0x00000006;
		/**
		 * DrawableStart
		 */
		public static final int PullToRefresh_ptrDrawableStart = 0x00000007;
		/**
		 * DrawableEnd
		 */
		public static final int PullToRefresh_ptrDrawableEnd = 0x00000008;
		/**
		 * OverScroll
		 */
		public static final int PullToRefresh_ptrOverScroll = 0x00000009;
		/**
		 * HeaderText外观
		 */
		public static final int PullToRefresh_ptrHeaderTextAppearance = 0x0000000a;
		/**
		 * SubHeaderText外观
		 */
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 0x0000000b;
		/**
		 * 动画方式
		 */
		public static final int PullToRefresh_ptrAnimationStyle = 0x0000000c;
		/**
		 * 刷新时允许滚动
		 */
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 0x0000000d;
		/**
		 * ListView附加视图开始启用
		 */
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 0x0000000e;
		/**
		 * 下拉刷新可旋转的Drawable
		 */
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 0x0000000f;
		/**
		 * AdapterView背景
		 */
		public static final int PullToRefresh_ptrAdapterViewBackground = 0x00000010;
		/**
		 * Drawable顶部
		 */
		public static final int PullToRefresh_ptrDrawableTop = 0x00000011;
		/**
		 * Drawable底部
		 */
		public static final int PullToRefresh_ptrDrawableBottom = 0x00000012;
	}
}
