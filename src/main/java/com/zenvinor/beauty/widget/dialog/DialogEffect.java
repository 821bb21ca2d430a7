/*
 * Names the entrance effects; for every constant, getAnimator hands out a fresh AnimatorEffect.
 */
package com.zenvinor.beauty.widget.dialog;

import com.zenvinor.beauty.widget.effects.animator.AnimatorEffect;

/**
 * Entrance effects for dialog panels.
 */
public enum DialogEffect {
	/** The panel swings up from the bottom edge while fading in. */
	RotateBottom;

	public AnimatorEffect getAnimator() {
		return new AnimatorEffect();
	}
}
