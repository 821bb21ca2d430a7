/*
 * Drives a list footer view through two states for the refresh widget. Loading shows a message and
 * a progress bar; end of data shows another message and removes the bar. Both callbacks look up
 * tv_footer_value and pb_footer_value in the given view, so its layout must contain both.
 */
package com.zenvinor.beauty.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.widget.refresh.DownRefreshAnimListener;

/**
 * @ClassName: FooterFactory 
 * @Description: ListView底部加载布局
 */
public class FooterFactory implements DownRefreshAnimListener {
	
	private int textColor = Color.parseColor("#ff666666");
	
	/**
	 * @Title: FooterFactory
	 * @Description: 默认字体颜色的构造方法
	 */
	public FooterFactory() {
		
	}
	
	/**
	 * @Title: FooterFactory 
	 * @Description: 自定义字体颜色的构造方法
	 * @param textColor 字体颜色
	 */
	public FooterFactory(int textColor) {
		this.textColor = textColor;
	}

	@Override
	public void onDownRefreshAnim(View view) {
		TextView tvLoading = (TextView) view.findViewById(R.id.tv_footer_value);
		tvLoading.setText("正在加载....");
		tvLoading.setTextColor(textColor);
		View pbLoading = view.findViewById(R.id.pb_footer_value);
		pbLoading.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNoDataAnim(View view) {
		TextView tvLoading = (TextView) view.findViewById(R.id.tv_footer_value);
		tvLoading.setText("没了哦");
		tvLoading.setTextColor(textColor);
		View pbLoading = view.findViewById(R.id.pb_footer_value);
		// GONE also takes the bar out of the layout instead of only hiding it.
		pbLoading.setVisibility(View.GONE);
	}

}
