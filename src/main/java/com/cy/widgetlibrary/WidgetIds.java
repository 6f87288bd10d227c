/*
 * Hard-coded int identifiers for views, drawables, dimensions, colors, strings, animations,
 * themes, layouts and pull-to-refresh attributes, grouped into nested classes by kind so callers
 * can write forms such as WidgetIds.ViewIds.tv. Nothing here derives these values; they are
 * literals. Within each group every value shares the same upper 16 bits, so a value pasted into
 * the wrong group stands out. Every field except the PullToRefresh array is a compile-time
 * constant, so javac copies its value into calling classes, and a changed value reaches them only
 * after they are recompiled.
 */
package com.cy.widgetlibrary;

/**
 * 存放主要的id,type等信息
 * 
 *
 */

public final class WidgetIds {

	/**
	 * View identifiers, all with upper bits 0x7f0c. The entries are not sorted, so before adding a
	 * new value, check it against the whole list by value.
	 */
	public static final class ViewIds {
		public static final int wv1 = 0x7f0c02cd;
		/**
		 * The four pull_to_refresh_ view entries take 0x7f0c02e0 to 0x7f0c02e3, directly after
		 * fl_inner at 0x7f0c02df.
		 */
		public static final int pull_to_refresh_image = 0x7f0c02e0;
		public static final int pwv_col2 = 0x7f0c02d3;
		public static final int tv2 = 0x7f0c02d8;
		/**
		 * llLeft, ibLeft, tvLeft, llCenterContainer, ivCenter, tvCenter, llRight, ibRight1,
		 * ibRight and tvRight take 0x7f0c0341 to 0x7f0c034a, in that order.
		 */
		public static final int llCenterContainer = 0x7f0c0344;
		public static final int ibRight = 0x7f0c0349;
		public static final int iv = 0x7f0c02dc;
		public static final int btnGoForword = 0x7f0c0210;
		public static final int pwv_col5 = 0x7f0c02d6;
		public static final int gridview = 0x7f0c0000;
		public static final int textView = 0x7f0c030e;
		public static final int wv2 = 0x7f0c02cf;
		public static final int rotate = 0x7f0c0012;
		public static final int lvList = 0x7f0c002f;
		public static final int llParent = 0x7f0c0193;
		public static final int scrollview = 0x7f0c0001;
		public static final int pwv_left_title = 0x7f0c02cc;
		public static final int dlg_loading_txtContent = 0x7f0c008d;
		public static final int ibLeft = 0x7f0c0342;
		public static final int frmFragmentContainer = 0x7f0c0040;
		public static final int vWeb = 0x7f0c01af;
		public static final int tvRight = 0x7f0c034a;
		public static final int pwv_col4 = 0x7f0c02d5;
		public static final int btnClose = 0x7f0c0212;
		public static final int pwv_col1 = 0x7f0c02d2;
		public static final int listview = 0x7f0c02cb;
		/**
		 * The dlg_base_ entries, together with vlineFunction and dlg_loading_txtContent, fill
		 * 0x7f0c0087 to 0x7f0c008d with no gaps.
		 */
		public static final int dlg_base_txtTitle = 0x7f0c0087;
		public static final int tvLabel1 = 0x7f0c02ce;
		public static final int llContent = 0x7f0c0291;
		public static final int prgLoading = 0x7f0c01ae;
		public static final int vlineFunction = 0x7f0c008b;
		public static final int rlBottom = 0x7f0c020e;
		public static final int pull_to_refresh_text = 0x7f0c02e2;
		public static final int tvLabel2 = 0x7f0c02d0;
		public static final int webview = 0x7f0c0009;
		public static final int dlg_base_linContent = 0x7f0c0088;
		public static final int tv = 0x7f0c02dd;
		public static final int pwv_col3 = 0x7f0c02d4;
		public static final int item_container = 0x7f0c0062;
		public static final int pull_to_refresh_progress = 0x7f0c02e1;
		public static final int tvCenter = 0x7f0c0346;
		public static final int ivCenter = 0x7f0c0345;
		public static final int fl_inner = 0x7f0c02df;
		/**
		 * pwv_btn_complete and pwv_col1 to pwv_col5 run from 0x7f0c02d1 to 0x7f0c02d6, and tv1 to
		 * tv5 continue from 0x7f0c02d7 to 0x7f0c02db.
		 */
		public static final int pwv_btn_complete = 0x7f0c02d1;
		public static final int dlg_base_linFunction = 0x7f0c0089;
		public static final int hint_seperator = 0x7f0c02de;
		public static final int dlg_base_btnRight = 0x7f0c008c;
		public static final int tvLeft = 0x7f0c0343;
		public static final int btnGoBack = 0x7f0c020f;
		public static final int dlg_base_btnLeft = 0x7f0c008a;
        public static final int tvContent = 0x7f0c0075;
        public static final int tv1 = 0x7f0c02d7;
        public static final int pull_to_refresh_sub_text = 0x7f0c02e3;
        public static final int vTitle = 0x7f0c002d;
        public static final int tv3 = 0x7f0c02d9;
        public static final int ibRight1 = 0x7f0c0348;
        public static final int rlRoot = 0x7f0c02a2;
        public static final int vPager = 0x7f0c0041;
        public static final int flFragBaseFragmentContainer = 0x7f0c00a8;
        public static final int tv5 = 0x7f0c02db;
        public static final int btnReload = 0x7f0c0211;
        public static final int llLeft = 0x7f0c0341;
        public static final int llRight = 0x7f0c0347;
        public static final int vLine = 0x7f0c0042;
        public static final int tv4 = 0x7f0c02da;
        
        /**
         * These eight take consecutive values from 0x7f0c000a (both) to 0x7f0c0011 (flip); rotate
         * continues the run at 0x7f0c0012. Only a blank line separates them from the entries
         * above, and they share the same class and prefix.
         */
        public static final int both = 0x7f0c000a;
        public static final int disabled = 0x7f0c000b;
        public static final int manualOnly = 0x7f0c000c;
        public static final int pullDownFromTop = 0x7f0c000d;
        public static final int pullFromEnd = 0x7f0c000e;
        public static final int pullFromStart = 0x7f0c000f;
        public static final int pullUpFromBottom = 0x7f0c0010;
        public static final int flip = 0x7f0c0011;
	}

	/**
	 * Drawable identifiers, upper bits 0x7f02. Related states sit side by side: btn_reload_nor is
	 * 0x7f020061 and btn_reload_press is 0x7f020062, and the dlg_left_btn normal shape, press
	 * shape and selector take 0x7f0200c1 to 0x7f0200c3.
	 */
	public static final class DrawableIds {
		public static final int btn_reload_press = 0x7f020062;
		public static final int dlg_bottom_shape = 0x7f0200c0;
		public static final int btn_goforword_nor = 0x7f02003f;
		public static final int btn_reload_nor = 0x7f020061;
		public static final int pop_bg = 0x7f0201f4;
		public static final int dlg_top_shape = 0x7f0200c9;
		public static final int indicator_bg_bottom = 0x7f020197;
		public static final int dlg_right_btn_selector = 0x7f0200c8;
		public static final int dlg_right_btn_press_shape = 0x7f0200c7;
		public static final int indicator_arrow = 0x7f020196;
		public static final int dlg_loading_shape = 0x7f0200c4;
		public static final int indicator_bg_top = 0x7f020198;
		public static final int btn_goback_nor = 0x7f02003d;
		public static final int default_ptr_flip = 0x7f0200b7;
		public static final int pop_bg_down = 0x7f0201f5;
		public static final int btn_close_nor = 0x7f020036;
		public static final int dlg_pop_item_bg = 0x7f0200c5;
		public static final int prg_web_loading_layer = 0x7f02020e;
		public static final int dlg_left_btn_press_shape = 0x7f0200c2;
		public static final int default_ptr_rotate = 0x7f0200b8;
		public static final int btn_goforword_select = 0x7f020040;
		public static final int toast_bg = 0x7f020291;
		public static final int popup_menu_bg_reverse = 0x7f0201f8;
		public static final int popup_menu_bg = 0x7f0201f7;
		public static final int btn_goback_select = 0x7f02003e;
		public static final int dlg_right_btn_normal_shape = 0x7f0200c6;
		public static final int dlg_left_btn_selector = 0x7f0200c3;
		public static final int icon_arrow_left = 0x7f02015e;
		public static final int popup_item_selector = 0x7f0201f6;
		public static final int dlg_left_btn_normal_shape = 0x7f0200c1;
		public static final int btn_close_press = 0x7f020037;
	}

	/**
	 * Dimension identifiers, upper bits 0x7f07; the five values lie between 0x7f070014 and
	 * 0x7f07001a.
	 */
	public static final class DimenIds {
		public static final int header_footer_top_bottom_padding = 0x7f070015;
		public static final int indicator_internal_padding = 0x7f070019;
		public static final int header_footer_left_right_padding = 0x7f070014;
		public static final int indicator_right_padding = 0x7f07001a;
		public static final int indicator_corner_radius = 0x7f070018;
	}

	/**
	 * Color identifiers, upper bits 0x7f08; translucent_clr, translucent_clr_2, transparent and
	 * white run from 0x7f08003d to 0x7f080040.
	 */
	public static final class ColorIds {
		public static final int translucent_clr_2 = 0x7f08003e;
		public static final int black = 0x7f08000c;
		public static final int transparent = 0x7f08003f;
		public static final int gray = 0x7f080023;
		public static final int misc_lib_popup_item_pressed = 0x7f080036;
		public static final int dlg_line = 0x7f08001e;
		public static final int dlg_normal = 0x7f08001f;
		public static final int dlg_press = 0x7f080020;
		public static final int translucent_clr = 0x7f08003d;
		public static final int pop_text_select_color = 0x7f080038;
		public static final int white = 0x7f080040;
	}

	/**
	 * String identifiers, upper bits 0x7f06. The six pull_to_refresh_ labels fill 0x7f060000 to
	 * 0x7f060005, while app_name lies apart at 0x7f060159.
	 */
	public static final class StringIds {
		public static final int pull_to_refresh_pull_label = 0x7f060000;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f060003;
		public static final int pull_to_refresh_refreshing_label = 0x7f060001;
		public static final int pull_to_refresh_release_label = 0x7f060002;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f060004;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f060005;
		public static final int app_name = 0x7f060159;
	}

	/**
	 * Animation identifiers, upper bits 0x7f04; each in/out or appear/disappear pair here takes
	 * adjacent values, such as push_bottom_in at 0x7f04000b and push_bottom_out at 0x7f04000c.
	 */
	public static final class AnimIds {

		public static final int slide_in_from_bottom = 0x7f04000f;
		public static final int slide_out_to_bottom = 0x7f040012;
		public static final int push_bottom_in = 0x7f04000b;
		public static final int appear_from_center = 0x7f040002;
		public static final int shrink_from_topleft_to_bottomright = 0x7f04000e;
		public static final int disappear_from_center = 0x7f040003;
		public static final int push_bottom_out = 0x7f04000c;
		public static final int grow_from_bottomright_to_topleft = 0x7f040004;
		public static final int slide_in_from_top = 0x7f040011;
		public static final int slide_out_to_top = 0x7f040013;

	}

	/**
	 * Theme identifiers, upper bits 0x7f09.
	 */
	public static final class ThemeIds {

		public static final int AppTheme = 0x7f090006;
		public static final int AppBaseTheme = 0x7f090004;

		public static final int Theme_CustomDialog = 0x7f09001a;
		public static final int misc_lib_popup_right = 0x7f090022;
		public static final int comment_dialog = 0x7f09001d;
		public static final int listTheme = 0x7f090020;
		public static final int listThemeWhiteBg = 0x7f090021;
		public static final int widget_anim_bottom = 0x7f090024;

	}

	/**
	 * Layout identifiers, upper bits 0x7f03.
	 */
	public static final class LayoutIds {
		public static final int frag_no_title_pager_base = 0x7f030052;
		public static final int aty_common = 0x7f03000a;
		public static final int dlg_loading = 0x7f030021;

		public static final int frag_base = 0x7f030027;
		public static final int dlg_base = 0x7f03001f;

		public static final int view_error_simple = 0x7f0300f7;

		public static final int frag_web_base = 0x7f030087;
		public static final int view_title = 0x7f030105;
		public static final int frag_no_title_list_base = 0x7f030051;
		/**
		 * pop_wheel_choose, pop_wheel_group_view, pop_wheel_select_view, popup_menu and
		 * popup_menuitem fill 0x7f0300da to 0x7f0300de, declared here in a different order.
		 */
		public static final int pop_wheel_group_view = 0x7f0300db;
		public static final int pop_wheel_choose = 0x7f0300da;
		public static final int pull_to_refresh_header_horizontal = 0x7f0300e0;
		public static final int pull_to_refresh_header_vertical = 0x7f0300e1;
		public static final int pop_wheel_select_view = 0x7f0300dc;
		public static final int common_single_item_pop = 0x7f030019;
		public static final int frag_title_list_base = 0x7f030064;
		public static final int frag_title_pager_base = 0x7f030066;
        public static final int popup_menuitem = 0x7f0300de;
        public static final int popup_menu = 0x7f0300dd;
		public static final int view_custom_toast = 0x7f0300f3;

	}

	/**
	 * Index constants into the PullToRefresh array: the nineteen values cover 0 to 18 exactly
	 * once, and for every attribute PullToRefresh[PullToRefresh_ptrX] equals
	 * PullToRefreshAttr.ptrX. For example, PullToRefresh_ptrMode is 4, element 4 is 0x7f01001c,
	 * and PullToRefreshAttr.ptrMode is 0x7f01001c.
	 */
	public static final class PullToRefreshStyleable {

		public static final int PullToRefresh_ptrHeaderBackground = 0x00000001;
		public static final int PullToRefresh_ptrOverScroll = 0x00000009;
		public static final int PullToRefresh_ptrAnimationStyle = 0x0000000c;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 0x0000000e;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 0x0000000d;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 0x0000000b;
		public static final int PullToRefresh_ptrShowIndicator = 0x00000005;
		public static final int PullToRefresh_ptrDrawableStart = 0x00000007;
		public static final int PullToRefresh_ptrHeaderTextColor = 0x00000002;
		public static final int PullToRefresh_ptrDrawableEnd = 0x00000008;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 0x0000000a;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 0x0000000f;
		public static final int PullToRefresh_ptrDrawableTop = 0x00000011;
		public static final int PullToRefresh_ptrDrawableBottom = 0x00000012;
		public static final int PullToRefresh_ptrMode = 0x00000004;
		public static final int PullToRefresh_ptrAdapterViewBackground = 0x00000010;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0x00000000;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 0x00000003;
		public static final int PullToRefresh_ptrDrawable = 0x00000006;

		/**
		 * Nineteen attribute IDs in ascending order, from 0x7f010018 to 0x7f01002a with no gaps;
		 * the trailing comma adds no element. To add an attribute, insert its ID in order and
		 * renumber every index constant at or after that slot, or the index-to-ID pairing breaks.
		 */
		public static final int[] PullToRefresh = { 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
				0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
				0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, };
	}

	/**
	 * Attribute identifiers, upper bits 0x7f01. Each one equals the PullToRefresh array element
	 * picked by the PullToRefreshStyleable index with the same suffix.
	 */
	public static final class PullToRefreshAttr {

		public static final int ptrAdapterViewBackground = 0x7f010028;
		public static final int ptrOverScroll = 0x7f010021;
		public static final int ptrRotateDrawableWhilePulling = 0x7f010027;
		public static final int ptrHeaderSubTextColor = 0x7f01001b;
		public static final int ptrShowIndicator = 0x7f01001d;
		public static final int ptrDrawableStart = 0x7f01001f;
		public static final int ptrDrawable = 0x7f01001e;
		public static final int ptrAnimationStyle = 0x7f010024;
		public static final int ptrHeaderTextColor = 0x7f01001a;
		public static final int ptrMode = 0x7f01001c;
		public static final int ptrRefreshableViewBackground = 0x7f010018;
		public static final int ptrDrawableTop = 0x7f010029;
		public static final int ptrHeaderBackground = 0x7f010019;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010025;
		public static final int ptrDrawableEnd = 0x7f010020;
		public static final int ptrSubHeaderTextAppearance = 0x7f010023;
		public static final int ptrHeaderTextAppearance = 0x7f010022;
		public static final int ptrDrawableBottom = 0x7f01002a;
		public static final int ptrListViewExtrasEnabled = 0x7f010026;
	}


}
