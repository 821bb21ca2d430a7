package com.zenvinor.beauty.util;

import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.widget.refresh.UpRefreshAnimListener;

/**
 * Pull-down header of a RefreshListView: the hint while pulling, the spinner while refreshing and
 * a done text afterwards. The header view must contain tvUpRefresh and pbUpRefresh.
 */
public class HeaderFactory implements UpRefreshAnimListener {

	@Override
	public void beforeUpRefreshAnim(View view) {
		show(view, "下拉刷新", View.GONE);
	}

	@Override
	public void onUpRefreshAnim(View view) {
		show(view, "正在刷新...", View.VISIBLE);
	}

	@Override
	public void afterUpRefreshAnim(View view) {
		show(view, "刷新完成", View.GONE);
	}

	private void show(View view, String text, int progressVisibility) {
		((TextView) view.findViewById(R.id.tvUpRefresh)).setText(text);
		view.findViewById(R.id.pbUpRefresh).setVisibility(progressVisibility);
	}
}
