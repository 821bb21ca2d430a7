/*
 * Renders a consultation thread as chat rows from MessageBrief entries. Each row layout holds two
 * halves, consult_self and consult_other. getView shows the half that matches the sender and hides
 * the other, and bindMessage fills the shown half with text, time, an optional picture and the
 * matching sender label and avatar.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.MessageBrief;
import com.zenvinor.beauty.widget.PreviewHorizontalImageView;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

public class ConsultDetailAdapter extends BaseAdapter {
	private Activity activity;
	private List<MessageBrief> messages;
	/**
	 * Label and avatar URL for messages sent by currentUid; the other pair is used for everyone
	 * else.
	 */
	private String selfText;
	private String selfImage;
	private String otherText;
	private String otherImage;
	private View currentView;
	private TextView textView;
	private String currentUid;
	private ViewGroup currentParent;
	private PreviewHorizontalImageView previewImage;
	private ImageView imageView;

	public ConsultDetailAdapter(Activity activity, List<MessageBrief> messages,
			String currentUid, String selfText, String selfImage,
			String otherText, String otherImage) {
		this.activity = activity;
		this.messages = messages;
		this.currentUid = currentUid;
		this.selfText = selfText;
		this.selfImage = selfImage;
		this.otherText = otherText;
		this.otherImage = otherImage;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null)
			currentView = convertView;
		else
			currentView = activity.getLayoutInflater().inflate(
					R.layout.consult_item, null);

		// A message counts as the user's own when its fuid equals currentUid, so currentUid must
		// not be null. Both halves get their visibility set on every bind, which keeps a recycled
		// row from showing both.
		if (currentUid.equals(messages.get(position).getFuid())) {
			currentParent = (ViewGroup) currentView
					.findViewById(R.id.consult_self);
			currentParent.setVisibility(View.VISIBLE);
			bindMessage(currentParent, position);

			currentParent = (ViewGroup) currentView
					.findViewById(R.id.consult_other);
			currentParent.setVisibility(View.GONE);
		} else {
			currentParent = (ViewGroup) currentView
					.findViewById(R.id.consult_other);
			currentParent.setVisibility(View.VISIBLE);
			bindMessage(currentParent, position);

			currentParent = (ViewGroup) currentView
					.findViewById(R.id.consult_self);
			currentParent.setVisibility(View.GONE);
		}
		return currentView;
	}

	/**
	 * Looks up views inside the given half only, so ids that appear in both halves resolve to that
	 * half's views.
	 */
	private void bindMessage(View parent, int position) {
		textView = (TextView) parent.findViewById(R.id.consult_message);
		textView.setText(messages.get(position).getContent());

		textView = (TextView) parent.findViewById(R.id.consult_time);
		textView.setText(messages.get(position).getcTime());

		previewImage = (PreviewHorizontalImageView) parent
				.findViewById(R.id.consult_preview);
		// The picture is shown only for a non-null, non-empty URL; otherwise the preview is
		// hidden, so a recycled row drops an earlier picture.
		if (messages.get(position).getPic() != null
				&& !"".equals(messages.get(position).getPic())) {
			FinalBitmap.create(activity).display(previewImage,
					messages.get(position).getPic());
			previewImage.setPath(activity, messages.get(position).getPic());
			previewImage.setVisibility(View.VISIBLE);
		} else {
			previewImage.setVisibility(View.GONE);
		}

		// Chooses the label and avatar by which half is being bound, not by the message itself.
		if (parent.getId() == R.id.consult_self) {
			textView = (TextView) parent.findViewById(R.id.consult_self_text);
			textView.setText(selfText);

			imageView = (ImageView) parent.findViewById(R.id.icon);
			FinalBitmap.create(activity).display(imageView, selfImage);
		} else {
			textView = (TextView) parent.findViewById(R.id.consult_self_text);
			textView.setText(otherText);

			imageView = (ImageView) parent.findViewById(R.id.icon);
			FinalBitmap.create(activity).display(imageView, otherImage);
		}
	}
}
