/*
 * Wires a RefreshGridView to a diary list. init stores the activity, header, grid and shared items
 * list, binds the header entry, and installs the footer, refresh listener, DailyListAdapter and
 * back-to-top handling. show records the search keyword and type and then starts the first
 * DiaryLoadTask. DiaryLoadTask and DiaryRefreshListener read activity, items, keyword, type and
 * page from here, so init must precede show.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.DailyListAdapter;
import com.zenvinor.beauty.model.BeautyDiary;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.widget.gridview.instant.RefreshGridView;

import java.util.List;

/**
 * 日记列表加载
 * 
 * 根据用户传过来的参数查询出相关日记
 */
public class DocLoader {

	Activity activity;

	/** 数据 */
	List<BeautyDiary> items;

	private RefreshGridView gridView;

	private View headerView;

	/**
	 * Starts at 1 and is changed only by DiaryLoadTask.onDataLoadedWithType, which increments it.
	 */
	int page = 1;

	/** 关键字参数 */
	String keyword;

	/** 关键字类型：0 项目名，1 医生，2 医院 */
	int type;

	public void init(Activity activity, View headerView,
			RefreshGridView gridView, List<BeautyDiary> items) {
		this.activity = activity;
		this.headerView = headerView;
		this.gridView = gridView;
		this.items = items;

		// 初始化添加日记入口
		bindAddClick();

		// 初始化adatper pull刷新事件
		gridView.setFooter(
				activity.getLayoutInflater().inflate(R.layout.foot_view, null),
				new FooterFactory());
		gridView.setOnDownRefreshListener(new DiaryRefreshListener(this,
				activity, items, gridView));
		gridView.setAdapter(new DailyListAdapter(activity, items));
		BackTopHelper.initBackTop(activity,
				headerView.findViewById(R.id.iv_discover_back_up), gridView,
				null);
	}

	/**
	 * Uses the window's decor view as the header, so the entry and back-to-top views are searched
	 * across the whole activity layout.
	 */
	public void init(Activity activity, RefreshGridView gridView, List<BeautyDiary> items) {
		init(activity, activity.getWindow().getDecorView(), gridView, items);
	}

	/**
	 * 初始化添加日记入口
	 */
	private void bindAddClick() {
		headerView.findViewById(R.id.ll_diary_item)
				.setOnClickListener(new DailyEntryClickListener(this));
	}

	public void show(String key, int type) {
		keyword = key;
		this.type = type;
		new DiaryLoadTask(this, activity, items, gridView, 0)
				.executeOnExecutor(DiaryLoadTask.THREAD_POOL_EXECUTOR);
	}
}
