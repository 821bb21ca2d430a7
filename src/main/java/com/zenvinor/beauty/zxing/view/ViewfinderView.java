/*
 * Draws the scan overlay on every onDraw: a square window sized from the smaller view side times
 * CameraManager.FRAME_FRACTION, a mask around it and a white outline.
 */
package com.zenvinor.beauty.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.zxing.camera.CameraManager;

/**
 * Lies over the camera preview: darkens all but the centred scan window and outlines it.
 */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = (int) (Math.min(width, height) * CameraManager.FRAME_FRACTION);
        // Centred by halving the leftover space: a 1080x1920 view with a side of 540 gives left
        // 270 and top 690.
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.viewfinder_mask));
        // Four bands lie above, left of, right of and below the window. They don't overlap, and
        // the window itself stays unmasked.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, so at density 3 the stroke is 6 pixels wide.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    /** Draws the viewfinder again, e.g. when a new scan starts. */
    public void drawViewfinder() {
        invalidate();
    }
}
