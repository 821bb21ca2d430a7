/*
 * Edits an existing diary category passed in as a serialized ArticleInfo. The title, description,
 * image and one of two chart options are shown from it, and the third button hides the keyboard
 * and starts CategoryUpdateTask. Tapping the image opens MiDailyPicActivity for this ncid with
 * request 1; the URL it returns replaces the image and is written back into detail. The two option
 * buttons switch charts just as in DailyNewActivity.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.anim.ChooseAnimFactory;
import com.zenvinor.beauty.nav.KeyboardUtils;
import com.zenvinor.beauty.model.ArticleInfo;

/**
 * 编辑美拍照片
 *
 */
public class DailyUpdateActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Same meaning as in DailyNewActivity: true when vg_second_chart is the one shown.
	 */
	boolean showingFirst = true;
	/**
	 * Read in onCreate before initViews, and every setup step below reads from it.
	 */
	ArticleInfo detail;
	String ncid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_daily_update);
		detail = (ArticleInfo) getIntent().getSerializableExtra("detail");
		ncid = getIntent().getStringExtra("ncid");
		initViews();
	}

	private void initViews() {
		updateChoiceState();
		setTitleText();
		setDescText();
		bindOptionOne();
		bindOptionTwo();
		bindSubmitButton();
		initCommonViews();
		loadImage();
	}

	/**
	 * "1".equals means a null is value takes the else branch. Example: is = "1" shows the second
	 * chart and sets showingFirst true, so option one then does nothing until option two is
	 * pressed.
	 */
	private void updateChoiceState() {
		// is为1 显示第二个,否则显示第一个
		if ("1".equals(detail.getIs())) {
			findViewById(R.id.vg_first_chart).setVisibility(View.INVISIBLE);
			findViewById(R.id.vg_second_chart).setVisibility(View.VISIBLE);
			showingFirst = true;
		} else {
			findViewById(R.id.vg_first_chart).setVisibility(View.VISIBLE);
			findViewById(R.id.vg_second_chart).setVisibility(View.INVISIBLE);
			showingFirst = false;
		}
	}

	private void setTitleText() {
		TextView textView = (TextView) findViewById(R.id.et_title);
		textView.setText(detail.getTitle());
	}

	private void setDescText() {
		TextView textView = (TextView) findViewById(R.id.et_desc);
		textView.setText(detail.getDesc());
	}

	private void loadImage() {
		ImageView imageView = (ImageView) findViewById(R.id.iv_image);
		// The image comes from detail's URL and is made clickable to pick a new one.
		net.tsz.afinal.FinalBitmap.create(this).display(imageView, detail.getImgurl());
		imageView.setOnClickListener(this);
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
			// The keyboard is closed before the update task starts.
			KeyboardUtils.hideMethod(this);
			new CategoryUpdateTask(this)
			.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else if (v.getId() == R.id.iv_image) {
			// Request code 1 matches the check in onActivityResult.
			Intent intent = new Intent(this, MiDailyPicActivity.class);
			intent.putExtra("ncid", ncid);
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.slide_into, R.anim.slide_out_no_alpha);
		}
	}	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1 with data updates; a pick that returns no data leaves both the image and
		// detail unchanged. Setting detail's URL keeps it in step with the image on screen.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && data != null) {
			String url = data.getStringExtra("imgurl");
			ImageView imageView = (ImageView) findViewById(R.id.iv_image);
			net.tsz.afinal.FinalBitmap.create(this).display(imageView, url);
			detail.setImgurl(url);
		}
	}

}
