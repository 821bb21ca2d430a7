/*
 * Runs a search overlay for picking a hospital, doctor or project tag, or hands other types to
 * ProjectAddActivity. init must be called once with the activity before any show call: it binds
 * the text watcher, the result list and its click handler, the cancel button and a listener that
 * swallows touches. For types 1, 2 and 4, showOrigin slides the panel in and opens the keyboard,
 * and SearchItemClickListener reports the tapped result. Any other type starts ProjectAddActivity
 * for a result, so the host must forward onActivityResult for the callback to get the returned
 * result and price.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ListView;

import com.zenvinor.beauty.ProjectAddActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.CompanyItemAdapter;
import com.zenvinor.beauty.model.CompanyInfo;
import com.zenvinor.beauty.nav.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class TagSearchPanel {

	Activity activity;

	/**
	 * Rows shown in the result list: TagSearchTask fills it, SearchPanelAnimListener clears it,
	 * and the adapter from setupList reads this same list.
	 */
	List<CompanyInfo> tagItems = new ArrayList<CompanyInfo>();

	/**
	 * 1-医院 2-医生 4-项目标签
	 */
	int type = 0;

	/**
	 * Replaced on each show, so a result from ProjectAddActivity goes to the callback set last.
	 */
	TagSelectCallback callback;
	private String[] presetParams;

	ListView resultList;

	public void init(Activity attachedActivity) {

		this.activity = attachedActivity;

		bindTextWatcher();
		setupList();
		bindCloseButton();

		activity.findViewById(R.id.search_panel).setOnTouchListener(new SearchPanelTouchListener(this));
	}

	public void show(int type, TagSelectCallback callback, boolean isOrigin) {
		// No preset params are passed, so params is an empty array and fillPresetText leaves the
		// input as it is; isOrigin becomes bSingle.
		showOrigin(type, callback, isOrigin);
	}

	/**
	 * 1-医院 2-医生 4-项目标签 在本面板内搜索；其他类型打开项目添加页，3 时需要价格
	 */
	public void showOrigin(int type, TagSelectCallback callback, boolean bSingle, String... params) {
		KeyboardUtils.hideMethod(activity);

		this.type = type;
		this.callback = callback;

		if (type == 2 || type == 1 || type == 4) {
			// Tag search never prefills the input and leaves presetParams as it was.
			if (type != 4) {
				this.presetParams = params;

				fillPresetText();
			}
			showPanel();
			((EditText) activity.findViewById(R.id.search_input)).requestFocus();
			KeyboardUtils.showMethod(activity, (EditText) activity.findViewById(R.id.search_input));
		} else {
			this.presetParams = params;
			Intent intent = new Intent(activity, ProjectAddActivity.class);
			intent.putExtra("params", params);
			intent.putExtra("bSingle", bSingle);
			// Only type 3 asks for a price; for example, type 5 sends false.
			intent.putExtra("bNeedPrice", type == 3 ? true : false);
			// onActivityResult matches on this same request code.
			activity.startActivityForResult(intent, 8888);
			activity.overridePendingTransition(R.anim.slide_up_enter, R.anim.slide_down_out);
		}
	}

	private void fillPresetText() {
		EditText input = (EditText) activity.findViewById(R.id.search_input);
		if (presetParams != null && presetParams.length >= 1 && presetParams[0] != null) {
			input.setText(presetParams[0]);
			// Puts the cursor after the prefilled text.
			input.setSelection(input.getText().toString().length());
		}
	}

	private void bindCloseButton() {
		activity.findViewById(R.id.cancel_topic).setOnClickListener(new SearchPanelCloseListener(this));
	}

	private void setupList() {
		resultList = (ListView) activity.findViewById(R.id.search_result);
		resultList.setAdapter(new CompanyItemAdapter(activity, tagItems));
		resultList.setOnItemClickListener(new SearchItemClickListener(this));

	}

	private void bindTextWatcher() {
		((EditText) activity.findViewById(R.id.search_input)).addTextChangedListener(new SearchTextWatcher(this));
	}

	private void showPanel() {
		View panel = activity.findViewById(R.id.search_panel);
		panel.setVisibility(View.VISIBLE);

		// false lets each child animation keep its own interpolator.
		AnimationSet animSet = new AnimationSet(false);
		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(500);
		animSet.addAnimation(alphaAnim);
		// A from-y of -1 relative to itself starts the panel one full height above its place, so
		// it slides down while fading in over 500 ms.
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		anim.setDuration(500);
		animSet.addAnimation(anim);
		panel.startAnimation(animSet);
	}

	final void hidePanel() {
		final View target = activity.findViewById(R.id.search_panel);
		AnimationSet animSet = new AnimationSet(false);
		AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
		alphaAnim.setDuration(500);
		animSet.addAnimation(alphaAnim);
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		anim.setDuration(500);
		// The end listener sits on the translate animation; both children last 500 ms, so its end
		// marks the end of the whole exit.
		anim.setAnimationListener(new SearchPanelAnimListener(this, target));
		animSet.addAnimation(anim);
		target.startAnimation(animSet);
	}

	public boolean onBackPressed() {
		// Returns true to tell the host that Back was used to close the panel; otherwise the host
		// handles Back as usual.
		if (activity.findViewById(R.id.search_panel).getVisibility() == View.VISIBLE) {
			hidePanel();
			return true;
		}
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent skips the callback.
		if (requestCode == 8888 && data != null) {
			String result = data.getStringExtra("result");
			String price = data.getStringExtra("price");

			if (callback != null) {
				callback.onComplete(result, price, null);
			}
		}
	}

}
