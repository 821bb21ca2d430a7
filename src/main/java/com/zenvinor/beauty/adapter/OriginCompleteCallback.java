/*
 * Applies the origin picker's result. A non-blank first value becomes the adapter's tagText, is
 * shown in its nameView and is passed to setTags; the second and third values are ignored.
 */
package com.zenvinor.beauty.adapter;

import com.zenvinor.beauty.diary.zan.TagSelectCallback;

class OriginCompleteCallback implements TagSelectCallback {
    final ConsultOriginClickListener owner;

	OriginCompleteCallback(ConsultOriginClickListener owner) {
        this.owner = owner;
    }

    @Override
	public void onComplete(String first, String second, String third) {
		if (first != null && !"".equals(first.trim())) {
			owner.owner.tagText = first;
			owner.owner.nameView.setText(owner.owner.tagText);
			owner.owner.consultActivity.setTags(owner.owner.nameView);
		}
	}
}
