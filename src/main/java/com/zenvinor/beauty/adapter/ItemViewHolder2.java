/*
 * View holder that NoticeAdapter caches in each row's tag. Type-1 rows fill icon, title,
 * countText, dateText, phoneText and aliasText; type-2 rows fill avatar, the star fields,
 * remarkText, ageText and cancelButton.
 */
package com.zenvinor.beauty.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder2 {
	ImageView avatar;
	TextView remarkText;
	TextView ageText;
	ImageView star1;
	TextView star2;
	TextView star3;
	Button cancelButton;

	ImageView icon;
	TextView title;

	TextView countText;
	TextView dateText;
	TextView phoneText;
	TextView aliasText;
	ImageView thumbImage;
	TextView nameText;
	TextView statusText;
}
