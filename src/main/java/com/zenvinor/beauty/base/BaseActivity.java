/*
 * Abstract base activity that runs the subclass setup hooks in a fixed order on creation. It plays
 * the right_in/left_out transition whenever the activity is closed.
 */
package com.zenvinor.beauty.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zenvinor.beauty.R;

/**
 * BaseActivity是所有Activity的基类，主要负责：
 * 按固定顺序初始化数据和视图、绑定返回按钮的点击事件、设置退出动画
 */
public abstract class BaseActivity extends Activity {

	public Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any hook runs, so subclasses can use it in initData.
		context = this;

		/**
		 * 以固定的方式初始化BaseActivity.
		 */
		initData();
		// Runs after initData and before initView. findViewById finds ll_back only if a content
		// view is already set, so a subclass must call setContentView in initData for the back
		// button to be bound.
		bindBackButton();// 绑定返回按钮（id为ll_back）的点击事件
		initView();
		initListener();
		initWidget();
		initOthers();
	}

	private void bindBackButton() {
		if (findViewById(R.id.ll_back) != null)
			findViewById(R.id.ll_back).setOnClickListener(
					new BaseBackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// On a plain Activity, super.onBackPressed() ends in finish(), which requests the same
		// transition.
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * 初始化视图
	 */
	protected abstract void initView();

	/**
	 * 设置监听器
	 */
	protected abstract void initListener();

	/**
	 * 设置部件
	 */
	protected abstract void initWidget();

	/**
	 * 初始化其他未尽事宜
	 */
	protected abstract void initOthers();

}
