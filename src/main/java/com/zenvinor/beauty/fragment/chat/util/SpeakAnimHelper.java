/*
 * Builds a looping frame animation of white circles for the voice-recording indicator.
 */
package com.zenvinor.beauty.fragment.chat.util;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The pulsing level shown while a voice message is recorded: white dots of growing size.
 */
public class SpeakAnimHelper {

	public static AnimationDrawable getSpeakBgAnim(Resources res) {
		float density = res.getDisplayMetrics().density;
		AnimationDrawable anim = new AnimationDrawable();
		// Four frames of 12, 24, 36 and 48 dp. At density 2.0 they are 24, 48, 72 and 96 px.
		for (int i = 1; i <= 4; i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(0xFFFFFFFF);
			int size = (int) (12 * i * density);
			dot.setSize(size, size);
			anim.addFrame(dot, 200);
		}
		// The 800 ms cycle repeats until stopped. Each call builds a new drawable that the caller
		// must start itself.
		anim.setOneShot(false);
		return anim;
	}
}
