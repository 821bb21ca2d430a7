/*
 * Comment list loader for the detail page, built on BaseListLoader. It picks the page to request
 * and can clear the old comments first. It keeps activity.page one ahead of the last page loaded.
 * It fades the list in unless its own refreshMode field is 1.
 */
package com.zenvinor.beauty;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.model.CommentItem;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.List;

class DetailListLoadTask extends BaseListLoader<CommentItem> {

	final MiDetailActivity activity;

	/** 为1时先清空原有评论, 且不播放加载动画 **/
	private int refreshMode = 0;

	public DetailListLoadTask(MiDetailActivity activity, Context context,
			List<CommentItem> list, RefreshListView listView, int refreshMode) {
		super(context, list, listView, refreshMode);
		this.activity = activity;
	}

	public DetailListLoadTask(MiDetailActivity activity, Context context,
			List<CommentItem> list, RefreshListView listView, int refreshStyle,
			int refreshMode) {
		// Only this constructor sets the field, while the base gets refreshStyle, so the two modes
		// can differ: DetailRefreshReceiver passes 0 and 1.
		super(context, list, listView, refreshStyle);
		this.activity = activity;
		this.refreshMode = refreshMode;
	}

	@Override
	protected List<CommentItem> loadPage(int refreshMode, String... args) {

		List<CommentItem> commentListTmp = null;

		// The parameter, not the field, is read here: an empty list or mode 2 restarts at page 1,
		// and otherwise the stored page is fetched.
		if (activity.comments.size() == 0 || refreshMode == 2) {
			commentListTmp = activity.loadComments(1);
		} else {
			commentListTmp = activity.loadComments(activity.page);
		}

		return commentListTmp;

	}

	@Override
	protected void handleResult(List<CommentItem> list) {
		// 需要清除原有数据
		if (refreshMode == 1) {
			activity.comments.clear();
		} 
		
		super.handleResult(list);
	}

	@Override
	protected void onDataLoadedWithType(List<CommentItem> datas,
			final int refreshMode) {

		// Mode 2 resets the counter to 1 and the increment below makes it 2, e.g. after an
		// upRefresh the next append requests page 2.
		if (refreshMode == 2)
			activity.page = 1;

		activity.page++;

	}

	@Override
	protected void onDataLoaded(List<CommentItem> datas) {

		if (refreshMode != 1) {
			// 隐藏loading部分
			final View loading = activity.findViewById(R.id.detail_loading);
			Animation animation = new FadeOutAnim().getAnim(loading);
			loading.startAnimation(animation);

			// 显示列表
			final View list = activity.findViewById(R.id.comment_list);
			Animation inAnim = new FadeInAnim().getAnim(list);
			list.startAnimation(inAnim);
		}

	}
}
