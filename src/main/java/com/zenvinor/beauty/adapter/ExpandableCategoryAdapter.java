/*
 * Shows category sections from TreeNode entries. Each section has a cover image, a case count, a
 * name and a grid of child entries bound by PhotoListAdapter. Unlike the other adapters here it
 * ignores convertView and caches each section's row on its TreeNode. A section's view is therefore
 * built once and then returned as it is, so later changes to it survive scrolling. Whether a
 * section is expanded is read from its node through isExpanded.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.TreeNode;

import java.util.List;

public class ExpandableCategoryAdapter extends BaseAdapter {

	List<TreeNode> sections;
	Activity activity;
	private View itemView;
	private ImageView imageView;
	private TextView textView;
	private GridView gridView;
	private int childWidthSpec;

	public ExpandableCategoryAdapter(Activity context, List<TreeNode> sections) {
		this.activity = context;
		this.sections = sections;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The exact width is the screen width minus ten times the density cast to int; for example
		// 1080 - 3*10 = 1050 on a 1080-pixel, density-3 screen.
		childWidthSpec = View.MeasureSpec.makeMeasureSpec(dm.widthPixels - (int) dm.density * 10,
				View.MeasureSpec.EXACTLY);
	}

	public boolean isExpanded(int groupPosition) {
		return sections.get(groupPosition).isbExpanded();
	}

	@Override
	public int getCount() {
		return sections.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view cached on the node takes priority over convertView, so this section always gets
		// back the same View object.
		if (sections.get(position).getView() != null) {
			itemView = sections.get(position).getView();
		} else {
			itemView = activity.getLayoutInflater().inflate(2130903193, null);
			imageView = (ImageView) itemView.findViewById(R.id.iv_photo);
			net.tsz.afinal.FinalBitmap.create(activity).display(
					imageView, sections.get(position).getBurl());
			textView = (TextView) itemView.findViewById(2131427369);
			// The case count is shown with a count suffix label appended.
			textView.setText(sections.get(position).getNum() + "个案例");
			textView = (TextView) itemView.findViewById(R.id.tv_name);
			textView.setText(sections.get(position).getName());

			gridView = (GridView) itemView.findViewById(R.id.gv_tag);
			gridView.setAdapter(new PhotoListAdapter(activity, sections.get(position).getChild()));
			gridView.setOnItemClickListener(new TopicClickListener2(this));
			gridView.setOnItemClickListener(new TopicItemClickListener(this, position));
			gridView.setFocusable(false);
			gridView.setSelector(new ColorDrawable(0));
			// A newly built row starts collapsed: the tag frame and the grid are gone and the
			// arrow is unrotated.
			itemView.findViewById(R.id.fl_tag).setVisibility(View.GONE);
			itemView.findViewById(R.id.iv_arrow).setRotation(0);
			gridView.setVisibility(View.GONE);
			// Cached on the node so that later calls return this exact view, with any later
			// changes to its visibility kept.
			sections.get(position).setView(itemView);
		}
		return itemView;
	}

}
