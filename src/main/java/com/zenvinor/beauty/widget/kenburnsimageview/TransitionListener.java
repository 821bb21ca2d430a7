/*
 * Callbacks for when a Transition begins and when it finishes.
 */
package com.zenvinor.beauty.widget.kenburnsimageview;

public interface TransitionListener {

	void onTransitionStart(Transition transition);

	void onTransitionEnd(Transition transition);

}
