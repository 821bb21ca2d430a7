/*
 * Collects a text post with optional emoji and one photo, then hands them back to the calling
 * activity. On submit the edit text goes through FaceManager.face2Text into the "text" extra, the
 * photo path is added as "image" when the file exists, and the activity finishes. PhotoHelper runs
 * the photo flow: this activity forwards activity results, back presses and destruction to it, and
 * its PhotoCallback calls update the preview image.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenvinor.beauty.adapter.FacePagerAdapter;
import com.zenvinor.beauty.diary.zan.PhotoCallback;
import com.zenvinor.beauty.diary.zan.PhotoHelper;
import com.zenvinor.beauty.nav.FaceManager;
import com.zenvinor.beauty.nav.KeyboardUtils;
import com.zenvinor.beauty.widget.ViewPagerPoints;

public class InputActivity extends BaseAppActivity implements View.OnClickListener,
		PhotoCallback {

	private PhotoHelper photoHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_input);

		initPhotoHelper();
	}

	/**
	 * Runs from onCreate after setContentView, since every findViewById here needs the layout; the
	 * field gets focus before the keyboard is shown.
	 */
	private void initPhotoHelper() {
		photoHelper = new PhotoHelper();
		photoHelper.init(this, this);

		EditText editText = (EditText) findViewById(R.id.edt_input);
		editText.requestFocus();
		KeyboardUtils.showMethod(this, editText);

		bindSubmitButton();
		bindFaceToggle();
		initCommonViews();
		bindPhotoButton();
	}

	private void bindSubmitButton() {
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	/**
	 * Links the dot indicator to the face ViewPager, passing the two drawables it uses for its
	 * dots.
	 */
	final void setupFacePager() {
		ViewPagerPoints points = (ViewPagerPoints) findViewById(R.id.ll_face_points);
		points.setViewPager((ViewPager) findViewById(R.id.vp_contains),
				getResources().getDrawable(R.drawable.face_bound_icon),
				getResources().getDrawable(R.drawable.face_normal_icon));
	}

	/**
	 * Each call attaches a new FacePagerAdapter, replacing any earlier one on the pager.
	 */
	final void setupFaceAdapter() {
		ViewPager coverFlow = (ViewPager) findViewById(R.id.vp_contains);

		FacePagerAdapter adapter = new FacePagerAdapter(InputActivity.this);

		coverFlow.setAdapter(adapter);
	}

	private void bindFaceToggle() {
		findViewById(R.id.btn_face).setOnClickListener(this);
	}

	private void bindPhotoButton() {
		findViewById(R.id.btn_photo).setOnClickListener(this);
	}

	@Override
	public void onClick(View clickedView) {

		if (clickedView.getId() == R.id.btn_submit) {
			// 提交

			Intent data = new Intent();
			data.putExtra("text", new FaceManager(this)
					.face2Text((EditText) findViewById(R.id.edt_input)));

			if (null != photoHelper.getFilePhoto()
					&& photoHelper.getFilePhoto().exists()) {
				data.putExtra("image", photoHelper.getFilePhoto().getPath());
			}

			// The caller reads "text" and, when present, "image" from this Intent together with
			// the result code set here.
			setResult(Activity.RESULT_CANCELED, data);
			finish();

		} else if (clickedView.getId() == R.id.btn_face) {
			// 表情

			View faceContainer = findViewById(R.id.face_container);

			// Any state other than VISIBLE, including INVISIBLE, takes the loading path.
			if (faceContainer.getVisibility() != View.VISIBLE) {
				// 加载表情后再显示表情面板
				new FaceManager(this)
						.loadFaces(new EmojiLoadCallback(this, faceContainer));
			} else {
				faceContainer.setVisibility(View.GONE);
			}

		} else if (clickedView.getId() == R.id.btn_photo) {
			// 图片
			photoHelper.showPhoto(true);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// PhotoHelper sees each result before the base class handles it.
		photoHelper.onActivityResult(requestCode, resultCode, data);

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// When PhotoHelper returns true it has handled the press itself, so the activity stays
		// open.
		boolean isPhotoSetVisible = photoHelper.onBackPressed();
		if (!isPhotoSetVisible) {
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		photoHelper.onDestroy();
		super.onDestroy();
	}

	@Override
	public void doAfterClickTvDel() {
		((ImageView) findViewById(R.id.image_preview))
				.setImageResource(R.drawable.camera_default);
	}

	@Override
	public void onResultPhoto() {
		// The preview is decoded straight from the photo file path; with no file, the current
		// preview stays.
		if (null != photoHelper.getFilePhoto()
				&& photoHelper.getFilePhoto().exists()) {
			((ImageView) findViewById(R.id.image_preview))
					.setImageDrawable(Drawable.createFromPath(photoHelper
							.getFilePhoto().getPath()));
		}
	}

}
