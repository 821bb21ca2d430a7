package com.zenvinor.beauty;

/**
 * Boolean IDs use type byte 0x0c and run 0 to 4 without gaps.
 */
public final class R$bool {
        /**
         * This flag has no doc comment, unlike its neighbours. The name alone says what it
         * selects.
         */
        public static final int default_circle_indicator_centered=0x7f0c0000;
		/** Whether or not indicator should snap to the nearest item in the view pager. 
         */
        public static final int default_circle_indicator_snap=0x7f0c0001;
		/**
		 * This matches the circle centered flag above but applies to the line indicator.
		 */
		public static final int default_line_indicator_centered=0x7f0c0002;
		/** Whether or not the selected view should be bold. 
         */
        public static final int default_title_indicator_selected_bold=0x7f0c0003;
		/** Whether or not the selection underline should fade when there is only one item.
 
         */
        public static final int default_underline_indicator_fades=0x7f0c0004;
	}
