/*
 * Keeps a list of selected tag nodes and shows it in two views: the selected-tag strip (alvg) and
 * the right-hand list. init must run before the other methods, because hasSame, removeSame and
 * refreshListSelected use selectedTags without a null check. netInit asks QuestionCache for the
 * tag tree, and TagDataCallback then fills childTags and builds the left and right lists.
 * refreshListSelected adds a node only when no selected node already has that name, then redraws
 * both views.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.SelectedItemAdapter;
import com.zenvinor.beauty.model.TreeNode;
import com.zenvinor.beauty.nav.QuestionCache;
import com.zenvinor.beauty.widget.AutoLineViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker2 {

	Activity activity;
	List<TreeNode> selectedTags;
	/**
	 * Children of the left-hand node now chosen; the right-hand adapter holds this same list
	 * object, so it is cleared and refilled in place, never reassigned.
	 */
	List<TreeNode> childTags = new ArrayList<TreeNode>();

	int type;

	public AddressPicker2(Activity activity) {
		this.activity = activity;
	}

	public void init(List<TreeNode> selectedTags, int type) {

		this.selectedTags = selectedTags;
		this.type = type;

		refreshAlvg();
	}

	public void netInit() {
		QuestionCache.getListItems(new TagDataCallback(this));
	}

	public List<TreeNode> getListSelected() {
		return selectedTags;
	}

	/**
	 * 刷新选择侧树节点
	 */
	public void refreshListSelected(String tgStr) {
		if (!hasSame(tgStr)) {
			TreeNode tg = new TreeNode();
			tg.setName(tgStr);
			selectedTags.add(tg);

			refreshAlvg();
			refreshLvRight();
		}
	}

	/**
	 * 刷新已选标签视图
	 */
	public void refreshAlvg() {
		AutoLineViewGroup linearLayout = (AutoLineViewGroup) activity.findViewById(R.id.alvg);
		// A new adapter is built on each call and given this picker so it can call back into it.
		linearLayout.setAdapter(new SelectedItemAdapter(activity, selectedTags, this));
	}

	/**
	 * 判断是否有相同的节点
	 */
	public boolean hasSame(String type) {
		boolean flag = false;
		for (int i = 0; i < selectedTags.size(); i++) {
			TreeNode node = selectedTags.get(i);
			// Nodes are matched by name only.
			if (node.getName().equals(type)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * 删除相同的节点
	 */
	public void removeSame(String type) {
		for (int i = 0; i < selectedTags.size(); i++) {
			TreeNode node = selectedTags.get(i);
			if (node.getName().equals(type)) {
				// Only the first match is removed; this method does not redraw, so callers refresh
				// the views themselves.
				selectedTags.remove(i);
				break;
			}
		}
	}

	/**
	 * 刷新List Right
	 */
	public void refreshLvRight() {
		ListView lv_Right = (ListView) activity.findViewById(R.id.lv_right);
		BaseAdapter adapter = (BaseAdapter) lv_Right.getAdapter();
		// The right list has no adapter until TagDataCallback has run, so a selection made before
		// the data arrives skips the refresh.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
