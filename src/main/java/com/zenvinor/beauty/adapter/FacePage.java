/*
 * Holder for one face page, keeping the faces it shows and the view inflated for it, cached by
 * FacePagerAdapter.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.model.LinkItem;

import java.util.List;

public class FacePage {
    public List<LinkItem> faces;

    public View view;
    final FacePagerAdapter owner;

	public FacePage(FacePagerAdapter owner) {
        this.owner = owner;
    }
}
