/*
 * Fills a two-level expandable list from CategoryItem groups, each holding a list of CategoryChild
 * entries. Group rows show the group name. Child rows show the child's name, load its image from
 * getSurl through FinalBitmap, and style a focus area from the child's follow code. Both view
 * methods reuse convertView when given and otherwise inflate their own layout. They write the
 * current row into shared fields that are valid only during that call. Counts come straight from
 * the lists, while getGroup, getChild and the ids return fixed values.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.CategoryChild;
import com.zenvinor.beauty.model.CategoryItem;

import java.util.List;

public class ExpandableGroupAdapter extends BaseExpandableListAdapter {

	/**
	 * Taken once from the activity in the constructor and used by both row builders.
	 */
	private LayoutInflater inflater;
	/**
	 * Scratch storage shared by getGroupView and getChildView; it holds whichever row was built
	 * last.
	 */
	private View groupView;
	private TextView titleView;
	private ImageView imageView;
	private LinearLayout layout;
	private View divider;
	private Activity activity;

	private List<CategoryItem> groups;

	public ExpandableGroupAdapter(Activity activity,
			List<CategoryItem> groups) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The group's child list must be non-null, since its size is read directly.
		return (groups.get(groupPosition).getChild()).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are reported as unstable, which matches getGroupId and getChildId returning 0 for
		// every row.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		if (convertView != null) {
			groupView = convertView;
		} else {
			groupView = inflater.inflate(
					R.layout.activity_category_list_group_item, null);
		}

		titleView = (TextView) groupView
				.findViewById(R.id.tv_category_list_group_item_title);
		titleView.setText(groups.get(groupPosition).getName());

		return groupView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView != null) {
			groupView = convertView;
		} else {
			groupView = inflater.inflate(
					R.layout.activity_category_list_child_item, null);
		}
		// The child layout is searched with the group title id, so the child layout must contain a
		// view with that id.
		titleView = (TextView) groupView
				.findViewById(R.id.tv_category_list_group_item_title);
		titleView.setText(((CategoryChild) groups.get(groupPosition).getChild().get(childPosition))
				.getName());

		imageView = (ImageView) groupView
				.findViewById(R.id.iv_mi_cover);
		// FinalBitmap is created per call and loads the child's surl into the cover view.
		net.tsz.afinal.FinalBitmap.create(activity).display(imageView,
				((CategoryChild) groups.get(groupPosition).getChild().get(childPosition)).getSurl());

		layout = (LinearLayout) groupView
				.findViewById(R.id.ll_category_list_child_item_focus);
		divider = groupView
				.findViewById(R.id.v_category_list_child_item_divider);
		// A follow code of "1" shows the focus area with the on background and hides the divider.
		// "9999" hides the area and shows the divider. Any other value, null included, shows the
		// area with the off background. Each branch sets both views, so a recycled row never keeps
		// the previous child's state.
		if ("1".equals(((CategoryChild) groups.get(groupPosition).getChild().get(childPosition))
				.getFollow())) {
			layout.setBackgroundResource(R.drawable.topic_right_on_bg);
			layout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.GONE);
		} else if ("9999".equals(((CategoryChild) groups.get(groupPosition).getChild()
				.get(childPosition)).getFollow())) {
			layout.setVisibility(View.GONE);
			divider.setVisibility(View.VISIBLE);
		} else {
			layout.setBackgroundResource(R.drawable.topic_right_off_bg);
			layout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.GONE);
		}

		return groupView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child reports as selectable, so the list can deliver child clicks.
		return true;
	}

}
