/*
 * Items are read by index from 0 to getItemsCount() minus one; Wheel draws a null item as empty
 * text.
 */
package com.zenvinor.beauty.widget;

/**
 * The texts a wheel shows, one per item.
 */
public interface WheelAdapter {

	public int getItemsCount();

	public String getItem(int index);

	public int getMaximumLength();

}
