/*
 * Draws a full grey ring with a pink arc over it. While progress is negative, the arc is a fixed
 * 90 degrees turning with the clock; otherwise it sweeps clockwise from the top, sized by
 * progress.
 */
package com.zenvinor.beauty.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading wheel: a pink arc on a grey ring. It spins until setProgress gives a fraction
 * (0 to 1), then shows that share of the ring.
 */
public class ProgressWheel extends View {
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float progress = -1;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float width = 4 * getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(width);
		rimPaint.setColor(Color.parseColor("#DDDDDD"));
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(width);
		barPaint.setColor(Color.parseColor("#E8507A"));
	}

	public void setProgress(float progress) {
		// Capped at 1 but not floored, so any negative value puts the wheel back into spinning.
		this.progress = Math.min(1, progress);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = barPaint.getStrokeWidth();
		// Insetting by the stroke width keeps the stroke inside the view's bounds.
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(oval, 0, 360, false, rimPaint);
		if (progress >= 0) {
			canvas.drawArc(oval, -90, 360 * progress, false, barPaint);
		} else {
			// One turn a second.
			float start = SystemClock.uptimeMillis() % 1000 * 0.36f;
			canvas.drawArc(oval, start, 90, false, barPaint);
			// Asks for the next frame, so the spinning lasts only as long as progress stays
			// negative.
			postInvalidateOnAnimation();
		}
	}
}
