package com.zenvinor.beauty;

/**
 * Integer IDs use type byte 0x0d. The five indicator defaults run 0 to 4 in declaration order.
 * Code reads the actual values through resources, never from these IDs.
 */
public final class R$integer {
		/** Default orientation of the Circle Indicator.
         */
        public static final int default_circle_indicator_orientation=0x7f0d0000;
		/** Default footer indicator style.
 
         */
        public static final int default_title_indicator_footer_indicator_style=0x7f0d0001;
		/** Default line position of the indicator from the fragment content. 
         */
        public static final int default_title_indicator_line_position=0x7f0d0002;
		/** Default delay before fading the indicator when there is only one item.
 
         */
        public static final int default_underline_indicator_fade_delay=0x7f0d0003;
		/** Default length of time to fade out the indicator when there is only one item.
 
         */
        public static final int default_underline_indicator_fade_length=0x7f0d0004;
	}
