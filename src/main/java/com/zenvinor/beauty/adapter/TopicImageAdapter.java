/*
 * Lists the images chosen for a new topic, each with a thumbnail decoded from its file, its
 * caption, and delete and edit buttons. The list and activity fields are package-visible so the
 * click listeners can reach them. Delete asks for confirmation and then removes the entry from
 * topicImages; edit calls back into the activity.
 */
package com.zenvinor.beauty.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.NewTopicActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.util.BitmapUtils;
import com.zenvinor.beauty.util.DimensionHelper;
import com.zenvinor.beauty.model.FileContent;

import java.util.List;

public class TopicImageAdapter extends BaseAdapter {
	/**
	 * Shared with ConfirmDeleteListener, which removes entries by position and then refreshes this
	 * adapter.
	 */
	List<FileContent> topicImages;
	NewTopicActivity activity;
	private LayoutInflater inflater;
	private View itemView;
	private ImageView picture;
	private TextView contentText;
	private DimensionHelper screenUtils;
	private BitmapUtils bitmapUtils;
	private View actionButton;

	public TopicImageAdapter(NewTopicActivity activity,
			List<FileContent> topicImages) {
		this.topicImages = topicImages;
		this.activity = activity;

		inflater = activity.getLayoutInflater();
		bitmapUtils = new BitmapUtils(activity);
		screenUtils = new DimensionHelper(activity);
	}

	@Override
	public int getCount() {
		return topicImages.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView != null) {
			itemView = convertView;
		} else {
			itemView = inflater.inflate(R.layout.topic_image_item_layout, null);
		}
		picture = (ImageView) itemView.findViewById(R.id.listImage);
		// Each bind decodes the bitmap again from the file path, with a target size of 60 dp
		// converted to an int by screenUtils.
		picture.setImageBitmap(bitmapUtils.getBitmap(
				topicImages.get(pos).getFilePath(),
				(int) screenUtils.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 60.0F)));
		contentText = (TextView) itemView.findViewById(R.id.listContent);
		contentText.setText(topicImages.get(pos).getContent());

		actionButton = itemView.findViewById(R.id.image_action_buttons_delete);
		// New listeners are created on every bind with the current position, so a recycled row's
		// buttons never act on the row it showed before.
		actionButton.setOnClickListener(new DeleteClickListener(this,pos));
		actionButton = itemView.findViewById(R.id.image_action_buttons_edit);
		actionButton.setOnClickListener(new EditClickListener(this,pos));
		return itemView;
	}
}
