/*
 * Holds the int ids of color resources as compile-time constants with package byte 0x7f, type byte
 * 0x06 shared by every field, and a 16-bit entry index. Fields are listed by name, with upper-case
 * names first. Entry indexes run from 0x00 to 0x5b in a separate order, so neighbouring lines
 * rarely hold neighbouring ids. Java inlines each constant into the classes that read it, so a
 * changed value reaches them only on recompilation.
 */
package com.zenvinor.beauty;

public final class R$color {
        public static final int TextColorBlack=0x7f060000;
		/**
		 * TextColorGray takes entry 2 and TextColorWhite entry 1, so even these adjacent fields
		 * are not in id order.
		 */
		public static final int TextColorGray=0x7f060002;
		public static final int TextColorWhite=0x7f060001;
		public static final int ToastBgColor=0x7f060003;
		/**
		 * By value, accent 0x3d and accent_pressed 0x3e follow primary 0x3a, primary_pressed 0x3b
		 * and ripple 0x3c, though those are listed far below.
		 */
		public static final int accent=0x7f06003d;

		public static final int accent_pressed=0x7f06003e;

		public static final int all_back=0x7f060026;

		public static final int app_hui_backgroud=0x7f06002e;

		/**
		 * The thirteen app_ colors take each entry from 0x2b through 0x37 once, in an order of
		 * their own; app_main_style_color is the lowest at 0x2b.
		 */
		public static final int app_main_backgroud_color=0x7f060034;

		public static final int app_main_black_color=0x7f06002d;

		public static final int app_main_gary_color=0x7f060030;

		public static final int app_main_huisubtitle_color=0x7f060033;

		public static final int app_main_huititle_color=0x7f060032;

		public static final int app_main_line_color=0x7f06002c;

		public static final int app_main_style_color=0x7f06002b;

		public static final int app_main_transparent_color=0x7f060031;

		public static final int app_mi_main_line_color=0x7f06002f;

		public static final int app_table_head_gray=0x7f060036;

		public static final int app_table_head_popup=0x7f060037;

		public static final int app_table_head_white=0x7f060035;

		// Tab

		public static final int background_tab_blue_pressed=0x7f06002a;

        /**
         * background_tab_pink_pressed is 0x24, apart from the blue and plain pressed ids at 0x2a
         * and 0x29.
         */
        public static final int background_tab_pink_pressed=0x7f060024;

		public static final int background_tab_pressed=0x7f060029;

		public static final int bgColor=0x7f060008;

		public static final int btnColor=0x7f060004;

		public static final int btn_press_color=0x7f060045;

		public static final int btn_unpress_color=0x7f060046;

		public static final int choose_eara_item_press_color=0x7f06003f;

		public static final int com_sina_weibo_sdk_blue=0x7f06000f;

        public static final int com_sina_weibo_sdk_loginview_text_color=0x7f060010;

		public static final int cover=0x7f060023;

		/** Circle Indicator colors
         */
        public static final int default_circle_indicator_fill_color=0x7f060051;

		public static final int default_circle_indicator_page_color=0x7f060052;

		public static final int default_circle_indicator_stroke_color=0x7f060053;

		/** Line Indicator colors
         */
        public static final int default_line_indicator_selected_color=0x7f060054;

		public static final int default_line_indicator_unselected_color=0x7f060055;

		/** Title Indicator colors
         */
        public static final int default_title_indicator_footer_color=0x7f060056;

		public static final int default_title_indicator_selected_color=0x7f060057;

		public static final int default_title_indicator_text_color=0x7f060058;

		/** Underline Indicator colors
         */
        public static final int default_underline_indicator_selected_color=0x7f060059;

		public static final int dialog_bg=0x7f060044;

		public static final int dialog_tiltle_blue=0x7f06000e;

		public static final int divider_color=0x7f060042;

		public static final int down=0x7f060019;

		public static final int downLoadBackFocus=0x7f06000c;

		public static final int downLoadBackNomal=0x7f06000b;

		public static final int downLoadBackPressed=0x7f06000d;

		/**
		 * The download colors span 0x09 to 0x0d, with text before background: text Nomal 0x09 and
		 * Pressed 0x0a, then background Nomal 0x0b, Focus 0x0c and Pressed 0x0d.
		 */
		public static final int downLoadTextNomal=0x7f060009;
        public static final int downLoadTextPressed=0x7f06000a;

		public static final int e2e2e2=0x7f06001b;

		public static final int f4f4f4=0x7f06001a;

        /**
         * The ff-prefixed names take entries 0x1d to 0x22 out of name order, with ffffffff lowest
         * at 0x1d and ff939393 highest at 0x22.
         */
        public static final int ff282828=0x7f06001f;

		public static final int ff939393=0x7f060022;

		public static final int fff75989=0x7f060020;

        public static final int fffecedc=0x7f06001e;

		public static final int ffff699a=0x7f060021;

        public static final int ffffffff=0x7f06001d;

		public static final int line=0x7f060048;

		/** Material design colors
         */
        public static final int material_blue_500=0x7f060038;

		public static final int material_blue_600=0x7f060039;

		public static final int msg_color=0x7f060043;

		public static final int no_edge_color=0x7f060047;
        public static final int possible_result_points=0x7f060013;

		public static final int primary=0x7f06003a;

		public static final int primary_pressed=0x7f06003b;

		public static final int progress=0x7f060025;

        public static final int project_gv=0x7f060027;

		// 扫描
		public static final int result_view=0x7f060011;

		public static final int ripple=0x7f06003c;

		public static final int secondbtntextColor=0x7f060006;

		public static final int share_up_page_line=0x7f060028;

		public static final int textColorforCheckBox=0x7f060007;

		public static final int textColorforItemTitle=0x7f060005;

        public static final int text_blue=0x7f060018;

		public static final int text_color=0x7f060041;

		/**
		 * text_gray1 is 0x15 and text_gray2 is 0x14, so the numbered names run opposite to their
		 * ids; text_gray3 is 0x17.
		 */
		public static final int text_gray1=0x7f060015;
        public static final int text_gray2=0x7f060014;

		public static final int text_gray3=0x7f060017;

		public static final int text_green=0x7f06001c;

        public static final int text_pink=0x7f060016;

		public static final int viewfinder_mask=0x7f060012;

		/**
		 * The vpi__ holo colors span 0x49 to 0x50, with dark and light paired at each step.
		 * vpi__dark_theme 0x5a and vpi_order_text_color 0x5b hold the top of the range.
		 */
		public static final int vpi__background_holo_dark=0x7f060049;

		public static final int vpi__background_holo_light=0x7f06004a;

		public static final int vpi__bright_foreground_disabled_holo_dark=0x7f06004d;

		public static final int vpi__bright_foreground_disabled_holo_light=0x7f06004e;

		public static final int vpi__bright_foreground_holo_dark=0x7f06004b;

		public static final int vpi__bright_foreground_holo_light=0x7f06004c;

		public static final int vpi__bright_foreground_inverse_holo_dark=0x7f06004f;

		public static final int vpi__bright_foreground_inverse_holo_light=0x7f060050;

		public static final int vpi__dark_theme=0x7f06005a;

		public static final int vpi_order_text_color=0x7f06005b;

		public static final int white=0x7f060040;
	}
