/*
 * Shows one list of image paths, read from the "ablums" intent extra, in two linked views: a paged
 * banner with indicator dots and a thumbnail grid. The toolbar's right button switches between
 * them by sliding the grid in from above or sliding it back up, and gridVisible records which way
 * the next press goes. The back key checks whether the grid is actually visible, not the flag, so
 * it closes the grid first and only leaves the activity once the grid is not visible.
 */
package com.zenvinor.beauty;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.BannerPagerAdapter;
import com.zenvinor.beauty.adapter.ImageListAdapter;
import com.zenvinor.beauty.widget.ViewPagerPoints;

import java.util.List;

/**
 * 相册
 * 
 */
public class AblumActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ablum_layout);

		// The extra is cast to List<String> without a check, and the same list instance backs both
		// the pager adapter and the grid adapter.
		albums = (List<String>) getIntent().getSerializableExtra("ablums");

		initViews();
	}

	private List<String> albums;

	private void initViews() {
		initPager();
		initGridView();
		initCommonViews();
		bindClickListeners();
	}

	/**
	 * True means the grid is currently closed, so the next toolbar press calls showGridView;
	 * showGridView sets it to false and hideGridView sets it back to true.
	 */
	private boolean gridVisible = true;

	private void bindClickListeners() {
		findViewById(R.id.toolbar_right_button).setOnClickListener(this);
	}

	private void initGridView() {
		GridView gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new ImageListAdapter(this, albums));

		gridView.setOnItemClickListener(new AblumItemClickListener(this));
	}

	private void initPager() {
		ViewPager viewPager = (ViewPager) findViewById(R.id.ablumPager);
		viewPager.setAdapter(new BannerPagerAdapter(this, albums));

		ViewPagerPoints pagerPoints = (ViewPagerPoints) findViewById(R.id.ablumViewPagerPoints);
		pagerPoints
				.setViewPager(viewPager, getResources().getDrawable(R.drawable.round_tips_accent)
						, getResources().getDrawable(R.drawable.round_tips_normal));
	}

	// 显示小图
	private void showGridView() {
		// Flips the flag before animating so that a second press during the 500 ms animation goes
		// to hideGridView.
		gridVisible = false;

		TextView button = (TextView) findViewById(R.id.toolbar_right_text);
		button.setText("大图");

		// The set is built with false, so the fade and the slide keep their own interpolators;
		// both last 500 ms and run together.
		AnimationSet animationSet = new AnimationSet(false);

		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(500);
		animationSet.addAnimation(alphaAnimation);

		// Y moves from -1 to 0 times the grid's own height, so the grid slides down from one full
		// height above its place while fading in.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0);
		translateAnimation.setDuration(500);

		animationSet.addAnimation(translateAnimation);

		GridView gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setVisibility(View.VISIBLE);
		gridView.startAnimation(animationSet);
	}

	// 隐藏小图
	/* package */final void hideGridView() {
		// The grid is not made GONE here; the slide moves it from 0 to -1 of its own height (up
		// and out) while it fades from 1 to 0, and the listener attached below receives the end of
		// the slide.
		gridVisible = true;

		TextView button = (TextView) findViewById(R.id.toolbar_right_text);
		button.setText("小图");

		final GridView gridView = (GridView) findViewById(R.id.gridView1);

		AnimationSet animationSet = new AnimationSet(false);

		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(500);
		animationSet.addAnimation(alphaAnimation);

		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1);
		translateAnimation.setDuration(500);
		// The listener is given the activity and the grid; it is attached to the translate part
		// only, whose duration matches the fade's.
		translateAnimation.setAnimationListener(new AnimationEndListener(this, gridView));

		animationSet.addAnimation(translateAnimation);
		gridView.startAnimation(animationSet);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.toolbar_right_button:
			// The same toolbar button alternates between the two methods according to gridVisible.
			if (gridVisible) {
				showGridView();
			} else {
				hideGridView();
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Uses the grid's real visibility rather than gridVisible, so a back press while the grid
		// is shown runs the hide animation instead of finishing.
		if (findViewById(R.id.gridView1).getVisibility() == View.VISIBLE) {
			hideGridView();
		} else {
			super.onBackPressed();
		}
	}
}
