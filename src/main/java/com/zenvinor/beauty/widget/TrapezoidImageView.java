/*
 * Draws the image bent into a trapezoid. The drawable's height is fitted to the canvas height and
 * its width follows its aspect ratio. A perspective matrix then pulls the left edge's corners
 * inward before drawing.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TrapezoidImageView extends ImageView {

	public TrapezoidImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TrapezoidImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TrapezoidImageView(Context context) {
		super(context);
	}

	private Matrix matrix;
	private Drawable drawable;

	private int drawWidth;
	private int drawHeight;

	private void initMatrix(Canvas canvas) {

		matrix = new Matrix();

		float src[] = { 0, 0, drawable.getIntrinsicWidth(), 0,
				drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), 0,
				drawable.getIntrinsicHeight() };

		// The right corners stay put, while top-left drops by h/15 and bottom-left rises by h/8
		// (integer division). Example: intrinsic height 150 maps the left edge from 0–150 to
		// 10–132.
		float dst[] = { 0, drawable.getIntrinsicHeight() / 15,
				drawable.getIntrinsicWidth(), 0,
				drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(),
				0,
				drawable.getIntrinsicHeight()
						- (drawable.getIntrinsicHeight() / 8) };

		// The arrays hold x,y pairs, so src.length >> 1 gives the four point pairs setPolyToPoly
		// needs for a perspective mapping.
		matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

		// Shifts the whole warped image 10 px to the right.
		matrix.postTranslate(10, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		
		
		drawable = getDrawable();

		// 控件的宽高
		if (drawable != null) {
			drawHeight = canvas.getHeight();
			// Example: a 300×150 drawable on a 600 px tall canvas gets bounds 1200×600, keeping
			// the 2:1 ratio.
			drawWidth = drawable.getIntrinsicWidth() * canvas.getHeight()
					/ drawable.getIntrinsicHeight();

			drawable.setBounds(0, 0, drawWidth, drawHeight);

			// The matrix is built only on the first draw, from that drawable's intrinsic size, and
			// is reused for every later drawable.
			if (matrix == null) {
				initMatrix(canvas);
			}

			canvas.concat(matrix);

			drawable.draw(canvas);
		}

	}
}
