/*
 * Loads one page of diary groups for the activity's category and user, and keeps the activity's
 * page counter in step. loadPage builds the request and parses the reply. onDataLoadedWithType
 * moves the counter forward, and onDataLoaded fades out the loading view while fading in the list.
 */
package com.zenvinor.beauty;

import android.content.Context;
import android.view.View;

import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.model.DayPhotoGroup;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.util.DayListParser;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DiaryListLoadTask extends BaseListLoader<DayPhotoGroup> {
	/**
	 * loadPage类型用法： 0：显示项目信息及日记列表 1：加载下一页数据 2：从第一页刷新
	 */

	final PointActivity activity;

	public DiaryListLoadTask(PointActivity activity, Context context, List src,
			RefreshListView listView, int loadType) {
		super(context, src, listView, loadType);
		this.activity = activity;
	}

	@Override
	protected List<DayPhotoGroup> loadPage(int reset, String... params) {
		HttpClient2 client = new HttpClient2();
		Map<String, String> p = new HashMap<String, String>();

		p.put("ncid", activity.categoryId);
		// Types 0 and 2 always request page 1; type 1 requests activity.page, the next page not
		// yet fetched.
		if (reset == 2 || reset == 0) {
			p.put("page", "1");
		} else {
			p.put("page", activity.page + "");
		}
		p.put("uid", activity.userId);
		String content = client.new_get("diary/getDiaryList", p);
		// No response yields null rather than an empty list.
		if (null == content) {
			return null;
		} else {
			return DayListParser.parse(content);
		}

	}

	@Override
	protected void onDataLoadedWithType(List<DayPhotoGroup> list, int reset) {
		// Example: a type 0 or 2 load sets page to 1 and then 2, so the next type-1 load requests
		// page 2 and leaves page at 3.
		if (reset == 2 || reset == 0) {
			activity.page = 1;
		}
		activity.page++;

	}

	@Override
	protected void onDataLoaded(List<DayPhotoGroup> list) {

		View loading = activity.findViewById(R.id.loading_view);
		FadeOutAnim anim = new FadeOutAnim();
		loading.startAnimation(anim.getAnim(loading));

		View listView = activity.findViewById(R.id.listview_main);
		FadeInAnim inAnim = new FadeInAnim();
		listView.startAnimation(inAnim.getAnim(listView));

	}

}
