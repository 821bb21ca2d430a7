/*
 * An ImageView that, after each measure pass, reports its measured width and height to an optional
 * listener; the adapters use this to learn the size to decode thumbnails at.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ChatImageView extends ImageView {

    private OnMeasureSizeListener measureListener;

    public void setOnMeasureListener(OnMeasureSizeListener listener) {
        measureListener = listener;
    }

    public ChatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reported after super.onMeasure so getMeasuredWidth and getMeasuredHeight hold this
        // pass's values.
        if (measureListener != null) {
            measureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }

}
