package com.zenvinor.beauty;

/**
 * Dimension IDs use type byte 0x09.
 */
public final class R$dimen {
		public static final int activity_horizontal_margin=0x7f090000;
		public static final int activity_vertical_margin=0x7f090001;

		/**
		 * bottom_plus_bottom (0x14) is numbered one above bottom_size (0x13), the reverse of
		 * declaration order.
		 */
		public static final int bottom_plus_bottom=0x7f090014;

		public static final int bottom_size=0x7f090013;

	    /**
	     * The Weibo login view dimensions occupy 0x02 to 0x08. The compound drawable padding is
	     * the last, at 0x08.
	     */
	    public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding=0x7f090008;

		public static final int com_sina_weibo_sdk_loginview_padding=0x7f090003;

		public static final int com_sina_weibo_sdk_loginview_padding_bottom=0x7f090007;

		public static final int com_sina_weibo_sdk_loginview_padding_left=0x7f090004;

		public static final int com_sina_weibo_sdk_loginview_padding_right=0x7f090005;

		public static final int com_sina_weibo_sdk_loginview_padding_top=0x7f090006;

		public static final int com_sina_weibo_sdk_loginview_text_size=0x7f090002;

		/** Default radius size in pixels of the solid circles. 
         */
        public static final int default_circle_indicator_radius=0x7f090017;
        /**
         * This stroke width dimension has no doc comment of its own. It sits at 0x18, right after
         * the radius at 0x17.
         */
        public static final int default_circle_indicator_stroke_width=0x7f090018;
		/** Default gap width in pixels between line indicators. 
         */
        public static final int default_line_indicator_gap_width=0x7f09001a;
		/** Default line width in pixels for line indicators. 
         */
        public static final int default_line_indicator_line_width=0x7f090019;
		/** Default stroke width in pixels for the line indicators.
 
         */
        public static final int default_line_indicator_stroke_width=0x7f09001b;
		/** Default padding in pixels used to clip the bounds of the view pager.
 
         */
        public static final int default_title_indicator_clip_padding=0x7f09001c;
		/** Default underline indicator height of the footer indicator. The indicator must
 be positive for it to be displayed. 
         */
        public static final int default_title_indicator_footer_indicator_height=0x7f09001e;
		/** Default underline indicator padding of the footer indicator. 
         */
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f09001f;
		/** Default height of the footer line in pixels. 
         */
        public static final int default_title_indicator_footer_line_height=0x7f09001d;
		/** Default stroke padding of the footer indicator. 
         */
        public static final int default_title_indicator_footer_padding=0x7f090020;
		/** Default title text size of the indicator. 
         */
        public static final int default_title_indicator_text_size=0x7f090021;
		/** Default title padding of the indicator. 
         */
        public static final int default_title_indicator_title_padding=0x7f090022;
		/** Default top padding of the title indicator. 
         */
        public static final int default_title_indicator_top_padding=0x7f090023;

		/** FAB
         */
        public static final int fab_elevation_lollipop=0x7f09000e;

		/**
		 * The fab dimensions run downward: elevation 0x0e, scroll threshold 0x0d, shadow 0x0c,
		 * mini size 0x0b, normal size 0x0a.
		 */
		public static final int fab_scroll_threshold=0x7f09000d;

		public static final int fab_shadow_size=0x7f09000c;
        public static final int fab_size_mini=0x7f09000b;

		public static final int fab_size_normal=0x7f09000a;

        /**
         * loading_size (0x15) and search_height (0x16) fill the gap between bottom_plus_bottom and
         * the indicator defaults.
         */
        public static final int loading_size=0x7f090015;

		public static final int picture_pull_to_refresh_footer_height=0x7f090012;

		/** 自定义下拉刷新
         */
        public static final int picture_pull_to_refresh_last_update_time_text_size=0x7f090010;

		public static final int picture_pull_to_refresh_last_update_time_top_margin=0x7f090011;

		public static final int picture_pull_to_refresh_loading_text_size=0x7f09000f;

		public static final int search_height=0x7f090016;

		/**
		 * text_line takes index 0x09, just below the fab block.
		 */
		public static final int text_line=0x7f090009;
	}
