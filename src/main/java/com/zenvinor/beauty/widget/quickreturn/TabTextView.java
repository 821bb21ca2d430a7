/*
 * Draws the label twice, each time clipped to one side of dividerLeft, so one word can show two
 * colours split at the cover's edge. The strip sets the colours with setColor and moves the edge
 * with setDividerLeft, each asking for a redraw. Text is drawn here directly, not through
 * TextView's own drawing.
 */
package com.zenvinor.beauty.widget.quickreturn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * Tab label of the arc strips. The strip's cover (the selected area) may lie over part of the tab:
 * text on the cover is drawn in the uncover colour, the rest in the cover colour.
 */
public class TabTextView extends TextView {

	private int coverColor;
	private int uncoverColor;
	/** Where the cover's edge lies in this tab, in pixels from its left. */
	private float dividerLeft;
	/**
	 * True for the selected tab, covered from dividerLeft to its right edge; false for a tab
	 * covered from its left edge to dividerLeft.
	 */
	private boolean selected;

	public TabTextView(Context context) {
		super(context);
	}

	public void setColor(int coverColor, int uncoverColor) {
		this.coverColor = coverColor;
		this.uncoverColor = uncoverColor;
		invalidate();
	}

	public void setDividerLeft(float dividerLeft, boolean selected) {
		this.dividerLeft = dividerLeft;
		this.selected = selected;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = getPaint();
		String text = getText().toString();
		// Centres the single line by its measured width; gravity and padding are not applied.
		float x = (getWidth() - paint.measureText(text)) / 2;
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Centres the text vertically; ascent is negative. With height 100, ascent -30 and descent
		// 8, the baseline is (100+30-8)/2 = 61.
		float y = (getHeight() - metrics.ascent - metrics.descent) / 2;
		float coverStart = selected ? dividerLeft : 0;
		float coverEnd = selected ? getWidth() : dividerLeft;

		canvas.save();
		// First pass: only the covered span shows, in uncoverColor.
		canvas.clipRect(coverStart, 0, coverEnd, getHeight());
		paint.setColor(uncoverColor);
		canvas.drawText(text, x, y, paint);
		canvas.restore();

		canvas.save();
		if (selected) {
			// Second pass: the part outside the cover, in coverColor.
			canvas.clipRect(0, 0, coverStart, getHeight());
		} else {
			canvas.clipRect(coverEnd, 0, getWidth(), getHeight());
		}
		paint.setColor(coverColor);
		canvas.drawText(text, x, y, paint);
		canvas.restore();
	}
}
