/*
 * Handles the share button of a PointListAdapter row. It sends the point's content as both the
 * title and the text, and the image that the row's PointHorizontalImageView shows at tap time. It
 * also sends a link made by appending the point's nid to a fixed base, and the flag false. All of
 * this goes to the adapter's callback.shareDaily.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.widget.PointHorizontalImageView;

class DailyShareClickListener implements View.OnClickListener {

    final PointListAdapter adapter;
    private final int position;
    private final PointHorizontalImageView imageView;

    DailyShareClickListener(PointListAdapter adapter, int position, PointHorizontalImageView imageView) 
    {
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) 
    {
    	// The image is fetched at tap time through getInstantImage, so it matches whatever the
    	// strip is showing when the button is pressed.
    	adapter.callback.shareDaily(
	    		adapter.points.get(position).getContent(),
	    		imageView.getInstantImage(),
	    		adapter.points.get(position).getContent(),
	            "http://m.shareapp.example/usershow/comment/" + adapter.points.get(position).getNid(),
	            false
	    	);
    }

}
