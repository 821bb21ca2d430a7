/*
 * Shows a RefreshListView as a two-column grid by wrapping any non-null adapter in
 * PairedGridAdapter, which requires a BaseAdapter because of the cast. Each constructor removes
 * the divider so the paired rows sit flush.
 */
package com.zenvinor.beauty.widget.gridview.instant;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.zenvinor.beauty.widget.RefreshListView;

public class RefreshGridView extends RefreshListView {

    public RefreshGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDivider(null);
    }

    public RefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
    }

    public RefreshGridView(Context context) {
        super(context);
        setDivider(null);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter passes through unwrapped and clears the list.
        super.setAdapter(adapter == null ? null : new PairedGridAdapter(getContext(), (BaseAdapter) adapter));
    }
}
