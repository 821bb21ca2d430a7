/*
 * Draws the image with its four corners cut away. Each draw paints the normal ImageView output
 * into an off-screen ARGB bitmap. It then erases a corner shape in each corner with a DST_OUT
 * paint and copies the result to the real canvas. Every corner radius is half the view's width, so
 * a square view comes out as a circle.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView  extends ImageView {
	private Paint cornerPaint;
	private Paint bitmapPaint;
	/**
	 * These starting values are replaced by getWidth()/2 at the start of every draw.
	 */
	private int radiusX = 10;
	private int radiusY = 10;

	public RoundImageView(Context context) {
		super(context);
		initPaint(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context, attrs);
	}
	
	/**
	 * 画刷初始化函数
	 */
	private void initPaint(Context context, AttributeSet attrs) {

		// ----初始化画笔----
		// 设置颜色为白色，是为了显示成一个圆角矩形
		// 抗锯齿
		cornerPaint = new Paint();
		// With DST_OUT only the paint's alpha matters: wherever this opaque paint covers, the
		// bitmap's pixels are cleared, whatever the colour.
		cornerPaint.setColor(Color.WHITE);
		cornerPaint.setAntiAlias(true);
		// 设置图象重叠时的处理方式
		cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		
		// ----初始化图片画笔---
		bitmapPaint = new Paint();
		// A null xfermode leaves the default source-over blending, so the finished bitmap is
		// composited normally onto the view's canvas.
		bitmapPaint.setXfermode(null);

	}

	@Override
	public void draw(Canvas canvas) {
		// Bitmap.createBitmap throws on a zero width or height, so a view that is not laid out yet
		// draws nothing.
		if (this.getWidth() <= 0 || this.getHeight() <= 0) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(),
				Bitmap.Config.ARGB_8888);
		// Example: width 120 gives radius 60, so each corner shape runs from the edge to the
		// centre line.
		radiusX = radiusY = this.getWidth() / 2;
		// 在新的画布上绘制ImageView
		Canvas temp = new Canvas(bitmap);
		// 默认ImageView绘制的画布
		super.draw(temp);
		// 绘制四角图片
		drawTopLeftCorner(temp);
		drawTopRightCorner(temp);
		drawBottomLeftCorner(temp);
		drawBottomRightCorner(temp);
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		// The bitmap is allocated and freed on every draw, and it is used only within this call.
		bitmap.recycle();
	}

	private void drawTopLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, radiusY);
		path.lineTo(0, 0);
		path.lineTo(radiusX, 0);
		RectF rect = new RectF(0, 0, radiusX * 2, radiusY * 2);
		// Width 120, radius 60: the arc starts at (60,0) and sweeps counter-clockwise to (0,60).
		// The closed path covers the area between the square corner and the quarter circle.
		path.arcTo(rect, -90, -90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}

	private void drawBottomLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, this.getHeight() - radiusY);
		path.lineTo(0, this.getHeight());
		path.lineTo(radiusX, this.getHeight());
		RectF rect = new RectF(0, this.getHeight() - radiusY * 2, 0
				+ radiusX * 2, this.getHeight());
		path.arcTo(rect, 90, 90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}

	private void drawBottomRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth() - radiusX, this.getHeight());
		path.lineTo(getWidth(), this.getHeight());
		path.lineTo(getWidth(), this.getHeight() - radiusY);

		RectF rect = new RectF(getWidth() - radiusX * 2, this.getHeight()
				- radiusY * 2, getWidth(), this.getHeight());
		path.arcTo(rect, 0, 90);

		path.close();
		canvas.drawPath(path, cornerPaint);
	}

	private void drawTopRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth(), radiusY);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - radiusX, 0);
		RectF rect = new RectF(getWidth() - radiusX * 2, 0, getWidth(), 0
				+ radiusY * 2);
		path.arcTo(rect, -90, 90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}
}
