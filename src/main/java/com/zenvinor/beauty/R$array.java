/*
 * Holds array resource ids with type byte 0x0a, entries 0 and 1.
 */
package com.zenvinor.beauty;

public final class R$array {
        public static final int center_my_allorder_vpiname = 0x7f0a0000;
        public static final int center_my_beautycoupon_vpiname = 0x7f0a0001;
	}
