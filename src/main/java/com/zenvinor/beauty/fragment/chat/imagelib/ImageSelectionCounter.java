/*
 * Lets the picture grid ask how many pictures are selected.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

/**
 * Tells the picture grid how many pictures are selected.
 */
public interface ImageSelectionCounter {
	public int getImageSelectedCount();
}
