/*
 * Groups references to the views of one list row: a head image, eight text views, an action button
 * and five photo views.
 */
package com.zenvinor.beauty.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    ImageView headImage;
    TextView titleText, subtitleText, priceText, statusText, dateText, countText,
            remarkText, extraText;
    Button actionButton;
    ImageView photoOne, photoTwo, photoThree, photoFour, photoFive;
}
