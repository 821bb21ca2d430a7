/*
 * WheelAdapter backed by a list of strings. getItem returns an empty string for an empty list
 * instead of indexing into it, and getMaximumLength reports 0 for every list.
 */
package com.zenvinor.beauty.adapter;

import java.util.List;

import com.zenvinor.beauty.widget.WheelAdapter;

public class StringWheelAdapter implements WheelAdapter{
    
    private List<String> items;
    
    public StringWheelAdapter(List<String> items) {
        this.items= items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return items.size()==0?"":items.get(index);
    }

    @Override
    public int getMaximumLength() {
        return 0;
    }
}
