/*
 * Both callbacks receive the Wheel that fired them, so one listener can serve several wheels.
 */
package com.zenvinor.beauty.widget;

/**
 * Told when the user starts turning a wheel and when it has settled on an item.
 */
public interface ScrollListener {

	public void onScrollingStarted(Wheel wheel);

	public void onScrollingFinished(Wheel wheel);

}
