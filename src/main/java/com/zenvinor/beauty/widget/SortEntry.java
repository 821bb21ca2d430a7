/*
 * Mutable record of a tagged item's vertical span, its index and a selected flag.
 */
package com.zenvinor.beauty.widget;

class SortEntry {
	Object tag;
	float minY;
	float maxY;
	int index;
	boolean selected;
}
