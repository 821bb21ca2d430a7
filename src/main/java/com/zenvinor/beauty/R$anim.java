/*
 * Holds the int resource ids of the app's animations, one static final constant per name. Each
 * value has the Android 0xPPTTEEEE layout: package byte 0x7f, type byte 0x04 shared by every
 * constant here, and a 16-bit entry index, so fade_in 0x7f040003 is entry 3.
 */
package com.zenvinor.beauty;

public final class R$anim {
        public static final int big=0x7f040000;
		public static final int chatfrom_remove_anim=0x7f040001;
		public static final int chatto_remove_anim=0x7f040002;
		public static final int fade_in=0x7f040003;
		public static final int fade_out=0x7f040004;
		public static final int in_to_big=0x7f040005;
		public static final int in_to_left=0x7f040006;
		public static final int in_to_right=0x7f040007;
		public static final int in_to_up=0x7f040008;
		public static final int linked_anim_one_by_one=0x7f040009;
		public static final int linked_anim_over=0x7f04000a;
		public static final int linked_dot_anim=0x7f04000b;
		public static final int linked_title_scale_anim=0x7f04000c;
		public static final int main_right=0x7f04000d;
		public static final int out_to_bottom=0x7f04000e;
        public static final int out_to_left=0x7f04000f;
        public static final int out_to_right=0x7f040010;
		public static final int out_to_small=0x7f040011;
		public static final int popup_head_in_fromtop=0x7f040012;
		public static final int popup_head_in_left=0x7f040013;
		public static final int popup_head_out_left=0x7f040014;
		public static final int popup_head_out_totop=0x7f040015;
		public static final int slide_in_from_bottom=0x7f040016;
		public static final int slide_out_to_bottom=0x7f040017;
        /**
         * Entries run from 0x00 through 0x1a with no gap, matching the alphabetical order of the
         * names, so small is 0x18 and stop 0x19.
         */
        public static final int small=0x7f040018;
		public static final int stop=0x7f040019;
		public static final int update_loading_progressbar_anim=0x7f04001a;
	}
