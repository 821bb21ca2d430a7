/*
 * Orders sort entries by ascending index by subtracting one index from the other.
 */
package com.zenvinor.beauty.widget;

import java.util.Comparator;

class IndexComparator implements Comparator<SortEntry> {
	@Override
	public int compare(SortEntry lhs, SortEntry rhs) {
		return lhs.index - rhs.index;
	}
}
