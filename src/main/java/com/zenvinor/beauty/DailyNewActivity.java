/*
 * Creates a new diary category. Two option buttons switch between two chart views with paired hide
 * and show animations, and the third button starts CategoryCreateTask. showingFirst records which
 * option was chosen last, so pressing the current option again does nothing.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.zenvinor.beauty.anim.ChooseAnimFactory;

/**
 * 新建美拍
 *
 */
public class DailyNewActivity extends BaseActivity implements View.OnClickListener {

	
	/**
	 * True after option one; option one's click hides vg_first_chart and shows vg_second_chart,
	 * and option two does the reverse. It starts true, so option one does nothing until option two
	 * has been pressed.
	 */
	boolean showingFirst = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_daily_new);
		initViews();
	}

	private void initViews() {
		bindOptionOne();
		bindOptionTwo();
		bindSubmitButton();
		initCommonViews();
	}

	private void bindOptionOne() {
		findViewById(R.id.btn_option_one).setOnClickListener(this);
	}

	private void bindOptionTwo() {
		findViewById(R.id.btn_option_two).setOnClickListener(this);
	}


	private void bindSubmitButton() {
		findViewById(R.id.btn_option_three).setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_option_one) {
			if (!showingFirst) {
				View firstChart = findViewById(R.id.vg_first_chart);
				Animation hide = new ChooseAnimFactory()
						.getChooseHideAnim(firstChart);
				firstChart.startAnimation(hide);
				View secondChart = findViewById(R.id.vg_second_chart);
				Animation show = new ChooseAnimFactory()
						.getChooseShowAnim(secondChart);
				secondChart.startAnimation(show);
				showingFirst = true;
			}

		} else if (v.getId() == R.id.btn_option_two) {
			if (showingFirst) {
				View secondChart = findViewById(R.id.vg_second_chart);
				Animation hide = new ChooseAnimFactory()
						.getChooseHideAnim(secondChart);
				secondChart.startAnimation(hide);
				View firstChart = findViewById(R.id.vg_first_chart);
				Animation show = new ChooseAnimFactory()
						.getChooseShowAnim(firstChart);
				firstChart.startAnimation(show);
				showingFirst = false;
			}

		} else if (v.getId() == R.id.btn_option_three) {
			// No field check runs here; the task gets the activity and starts on the thread pool.
			new CategoryCreateTask(this)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

	}


}
