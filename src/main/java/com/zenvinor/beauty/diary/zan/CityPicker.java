/*
 * Shows a one-wheel city chooser for a given province. The constructor finds the panel. init
 * stores the callback, blocks touches on the panel, binds both buttons to onClick and sets up the
 * wheel. show refills the shared cities list from ProvinceStore before revealing the panel. init
 * must run before show, since show uses cityWheel.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.StringWheelAdapter;
import com.zenvinor.beauty.database.ProvinceStore;
import com.zenvinor.beauty.util.ToastUtils;
import com.zenvinor.beauty.widget.WheelListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示城市选择
 * 
 * 使用方法： 在使用前，先进行init操作，传入外部的listener，显示的时候，给出省的名称，显示相关的城市列表
 */
public class CityPicker implements View.OnClickListener {

	private View rootView;

	private WheelListView cityWheel;

	private List<String> cities = new ArrayList<String>();

	private Activity activity;

	private OnCitySelectedListener listener;

	public CityPicker(Activity activity) {
		this.activity = activity;
		rootView = activity.findViewById(R.id.city_wheel_panel);
	}

	/**
	 * 初始化操作
	 * 
	 * @param listener
	 *            城市选中后的回调
	 */
	public void init(OnCitySelectedListener listener) {
		this.listener = listener;
		// The blocker consumes every touch on the panel, so taps are handled there and do not
		// reach the screen beneath.
		rootView.setOnTouchListener(new CityPickerTouchBlocker(this));
		bindCancel();
		bindConfirm();
		rootView.findViewById(R.id.wheel_linearlayout_title).setVisibility(
				View.GONE);
		cityWheel = (WheelListView) rootView
				.findViewById(R.id.date_wheel_view_panel);
		cityWheel.setTextSizeFromSp(14);
		cityWheel.setAdapter(new StringWheelAdapter(cities));
	}

	/**
	 * 绑定事件
	 */
	private void bindCancel() {
		rootView.findViewById(R.id.wheel_btn_cancel_panel)
				.setOnClickListener(this);
	}

	/**
	 * 绑定事件
	 */
	private void bindConfirm() {
		rootView.findViewById(R.id.wheel_btn_confirmation_panel)
				.setOnClickListener(this);
	}

	/**
	 * 对控件进行显示
	 * 
	 * @param province
	 *            省份名称
	 */
	public void show(String province) {
		// A null, empty or whitespace-only province shows a toast and leaves both the panel and
		// the list unchanged.
		if (province == null || "".equals(province.trim())) {
			ToastUtils.showCustomeToast(activity, "请先选好所在省");
			return;
		}
		// cities is cleared and refilled in place rather than replaced, and reshow then redraws
		// the wheel from it.
		cities.clear();
		cities.addAll(ProvinceStore.getInstance(activity).getCityByProvince(
				province));
		cityWheel.reshow();
		rootView.setVisibility(View.VISIBLE);
	}

	/**
	 * 完成后的操作
	 */
	public void hide() {
		rootView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.wheel_btn_confirmation_panel) {
			hide();
			if (listener != null && !cities.isEmpty()) {
				// Hides before the callback; an empty city list reports nothing.
				listener.onCitySelected(cities.get(cityWheel.getCurrentItem()));
			}
		} else if (v.getId() == R.id.wheel_btn_cancel_panel) {
			hide();
		}
	}
}
