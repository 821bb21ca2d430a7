/*
 * A sliding-reveal text view whose text is set in every constructor, after the superclass has
 * created its paint, so any text from layout attributes is replaced. Characters 0 to 7 and 8 to 11
 * each get their own colour span, and the rest keep the normal text colour. Exclusive-exclusive
 * spans do not grow when text is inserted at their edges.
 */
package com.zenvinor.beauty.widget.welcome;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

public class ZenviNorTextView extends SlidingTextView {

    public ZenviNorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initText();
    }

    public ZenviNorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }

    public ZenviNorTextView(Context context) {
        super(context);
        initText();
    }

    private void initText() {
        SpannableString spannableString = new SpannableString("glowsite.example");

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#ffe95181"));
        spannableString.setSpan(foregroundColorSpan1, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#ff606060"));
        spannableString.setSpan(foregroundColorSpan2, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spannableString);
    }
}
