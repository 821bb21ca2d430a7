/*
 * Three callbacks around the pull-up refresh animation: before, during and after.
 */
package com.zenvinor.beauty.widget.refresh;

import android.view.View;

public interface UpRefreshAnimListener {
	
	public void beforeUpRefreshAnim(View view);
	
	public void onUpRefreshAnim(View view);
	
	public void afterUpRefreshAnim(View view);
	
}
