/*
 * position() maps a point value to a 0 to 1 fraction of the track, and onDraw uses it for the end
 * of the fill, each tick and each title, so all three line up. setDividerList and setGrade only
 * store their value and invalidate. The level search in position() expects the dividers ordered by
 * rising code.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A level bar: a thin track with a tick and title at each level's starting points (the dividers,
 * lowest first) and a pink fill up to the user's points.
 */
public class GradeBar extends View {
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Ordered by rising code; with fewer than two entries everything is drawn at 0.
	 */
	private List<CodeLabel> dividers = new ArrayList<CodeLabel>();
	private boolean evenly;
	private int grade;

	public GradeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		trackPaint.setColor(Color.parseColor("#DDDDDD"));
		trackPaint.setStrokeWidth(4 * density);
		fillPaint.setColor(Color.parseColor("#E8507A"));
		fillPaint.setStrokeWidth(4 * density);
		textPaint.setColor(Color.parseColor("#888888"));
		textPaint.setTextSize(10 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * evenly: each level gets the same width and points are placed within their level; else
	 * positions are proportional to the points.
	 */
	public void setDividerList(List<CodeLabel> dividers, boolean evenly) {
		this.dividers = dividers;
		this.evenly = evenly;
		invalidate();
	}

	public void setGrade(int grade) {
		this.grade = grade;
		invalidate();
	}

	/** Where the given points lie along the bar, from 0 to 1. */
	float position(int points) {
		int last = dividers.size() - 1;
		// With zero or one divider there is no span to scale against.
		if (last < 1) {
			return 0;
		}
		int max = dividers.get(last).code;
		if (points >= max) {
			return 1;
		}
		if (!evenly) {
			// Proportional mode measures from 0, not from the first divider, and clamps negative
			// points to 0; e.g. max 1000 and 250 points give 0.25.
			return Math.max(0, (float) points / max);
		}
		int i = 0;
		// Finds the span holding the points, stopping at the last one; e.g. codes 0, 100, 500,
		// 1000 and 300 points give i = 1.
		while (i < last - 1 && points >= dividers.get(i + 1).code) {
			i++;
		}
		int from = dividers.get(i).code;
		int to = dividers.get(i + 1).code;
		// For 300 points, within = (300-100)/(500-100) = 0.5; the clamp covers points below the
		// first divider.
		float within = Math.max(0, Math.min(1, (float) (points - from) / (to - from)));
		// (1 + 0.5) / 3 = 0.5, since each of the three spans gets a third of the bar.
		return (i + within) / last;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Leaves 1.5 text sizes at each end so the centred first and last titles are not clipped.
		float left = getPaddingLeft() + textPaint.getTextSize() * 1.5f;
		float width = getWidth() - getPaddingRight() - textPaint.getTextSize() * 1.5f - left;
		// The track sits at a third of the height, and the titles sit near the bottom edge.
		float y = getHeight() / 3f;
		canvas.drawLine(left, y, left + width, y, trackPaint);
		canvas.drawLine(left, y, left + width * position(grade), y, fillPaint);
		for (CodeLabel label : dividers) {
			float x = left + width * position(label.code);
			// The dot radius equals the stroke width; dots the grade has reached use the fill
			// paint.
			canvas.drawCircle(x, y, trackPaint.getStrokeWidth(),
					grade >= label.code ? fillPaint : trackPaint);
			canvas.drawText(label.text, x, getHeight() - textPaint.descent() - 2, textPaint);
		}
	}
}
