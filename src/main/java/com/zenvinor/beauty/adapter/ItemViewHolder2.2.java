package com.zenvinor.beauty.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for one list row, looked up once and kept as the row's tag.
 */
class ItemViewHolder2 {
    ImageView icon;
    TextView title;
    TextView countText;
    TextView phoneText;
    TextView aliasText;
    TextView remarkText;
    ImageView thumbImage;
    TextView ageText;
    TextView dateText;
    Button cancelButton;
    ImageView avatar;
    TextView nameText;
    TextView statusText;
}
