/*
 * A Gallery that moves one item per fling and can advance itself on a timer. Flings and timer
 * ticks both go through onKeyDown, so each one steps a single position. A background thread posts
 * messages to the handler, which runs the step on the thread that created the view.
 */
package com.zenvinor.beauty.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class OnePageGallery extends Gallery {
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message what 1 is the only one handled; it steps with key code 22.
			if (msg.what == 1) {
				onKeyDown(22, null);
			}
		}
	};

	public OnePageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setSoundEffectsEnabled(false);
	}

	public OnePageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setSoundEffectsEnabled(false);
	}

	public OnePageGallery(Context context) {
		super(context);
		this.setSoundEffectsEnabled(false);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A finger moving right steps left, and the reverse. Returning true consumes the gesture,
		// and velocity is ignored.
		if (e1.getX() < e2.getX()) {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		return true;
	}

	/**
	 * Each call starts another thread, so two calls give two ticking loops. A loop stops only when
	 * the check after a sleep finds the view not shown. An interrupt is printed and the loop
	 * carries on.
	 */
	public void setAutoMove(final int delay) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						Thread.sleep(delay);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (!isShown()) {
						break;
					}
					Message lMessage = handler.obtainMessage();
					lMessage.what = 1;
					handler.sendMessage(lMessage);
				}
			}
		}).start();
	}
}
