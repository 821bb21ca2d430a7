package com.zenvinor.beauty.fragment.search;

import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.ExpandAnim;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.widget.anim.CollapseAnimation;
import com.zenvinor.beauty.widget.anim.ExpandAnimation;

/**
 * Toggles a tapped category row between expanded and collapsed. The state is kept on the TreeNode
 * in the fragment's items list, reached through the load task. Each direction runs three
 * animations on the row: the content area, the "more" button and the expand arrow. It then records
 * the new flag so that the next tap picks the opposite branch.
 */
class ItemsItemClickListener implements AdapterView.OnItemClickListener {
	final ItemsLoadTask task;
	private final ListView listView;

	ItemsItemClickListener(ItemsLoadTask task, ListView listView) {
		this.task = task;
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Reads the flag from items at the same position with no offset, since this plain
		// ListView's positions are used directly as indexes.
		if (task.fragment.items.get(position).isbExpanded()) {
			collapseItem(view, position);
		} else {
			expandItem(listView, view, position);
		}

		// 展开的项显示不全,自动滚到最下面
		if (position == listView.getAdapter().getCount() - 1) {
			// Selecting the last row after it expands brings its grown content into view.
			listView.setSelection(listView.getAdapter().getCount() - 1);
		}
	}

	/**
	 * 展开item
	 * 
	 * @param parent
	 * @param view
	 * @param position
	 */
	private void expandItem(final ListView parent, final View view,
			final int position) {

		// 动画展开
		final View contentView = view.findViewById(R.id.content_layout);
		final ExpandAnimation anim = new ExpandAnimation(contentView);
		// The listener is set before the animation starts and is given the list and position, so
		// it can act on this row when the expansion runs.
		anim.setAnimationListener(new ItemExpandAnimListener( this, parent, position));
		contentView.startAnimation(anim);

		// 更多项目展开
		final View morebtnView = view.findViewById(R.id.btn_item_more);
		Animation animMore = new FadeInAnim(200).getAnim(morebtnView);
		morebtnView.startAnimation(animMore);

		// 展开按钮动画
		final View expandView = view.findViewById(R.id.image_expand);
		// getFirstAnim here pairs with getLastAnim in collapseItem, and the two together animate
		// the arrow in both directions.
		Animation expandAnimMore = new ExpandAnim().getFirstAnim(expandView);
		expandView.startAnimation(expandAnimMore);

		// 记录展开状态
		task.fragment.items.get(position).setbExpanded(true);
	}

	/**
	 * 合上item
	 * 
	 * @param view
	 * @param position
	 */
	private void collapseItem(final View view, final int position) {
		// 折叠项目可见内容
		final View contentView = view.findViewById(R.id.content_layout);
		final CollapseAnimation anim = new CollapseAnimation(contentView);
		// Unlike expansion, no listener is attached, so the collapse runs without any follow-up
		// callback.
		contentView.startAnimation(anim);

		// 启动底部按钮淡出效果
		final View viewMore = view.findViewById(R.id.btn_item_more);
		final FadeOutAnim fade = new FadeOutAnim(200);
		Animation fadeAnim = fade.getAnim(viewMore);
		viewMore.startAnimation(fadeAnim);

		// 展开按钮动画
		final View expandView = view.findViewById(R.id.image_expand);
		// The counterpart of the getFirstAnim call made when the row expands.
		Animation expandAnimMore = new ExpandAnim().getLastAnim(expandView);
		expandView.startAnimation(expandAnimMore);

		// 记录收缩的状态
		task.fragment.items.get(position).setbExpanded(false);
	}

}
