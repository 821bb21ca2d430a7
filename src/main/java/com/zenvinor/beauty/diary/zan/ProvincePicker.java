/*
 * Shows a one-wheel panel of province names and reports the one chosen. The constructor finds the
 * panel root. init must run before show: it loads the names from ProvinceStore into the wheel,
 * hides the second container and binds the OK and Cancel buttons to onClick. OK hides the panel
 * and passes the name at the wheel's current index to the listener; Cancel only hides it.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.StringWheelAdapter;
import com.zenvinor.beauty.database.ProvinceStore;
import com.zenvinor.beauty.widget.WheelListView;

import java.util.ArrayList;
import java.util.List;

public class ProvincePicker implements View.OnClickListener {

	private Activity activity;
	private List<String> provinceNames = new ArrayList<String>();
	private View rootView;
	private ProvinceSelectListener listener;
	private WheelListView provinceWheel;

	public ProvincePicker(Activity activity) {
		this.activity = activity;
		rootView = activity.findViewById(R.id.wheel_panel_root);
	}

	public void init(ProvinceSelectListener listener) {
		this.listener = listener;

		// Consumes touches that reach the panel root, so views behind it don't react while it is
		// shown.
		rootView.setOnTouchListener(new TouchConsumer(this));

		bindCancelClick();
		bindConfirmClick();

		// Names are appended, so calling init twice lists each province twice.
		provinceNames.addAll(ProvinceStore.getInstance(activity).getProvinces());
		rootView.findViewById(R.id.wheel_complete_container).setVisibility(View.GONE);

		provinceWheel = (WheelListView) rootView.findViewById(R.id.wheel_1);
		provinceWheel.setTextSizeFromSp(14);
		provinceWheel.setAdapter(new StringWheelAdapter(provinceNames));
	}

	private void bindCancelClick() {
		rootView.findViewById(R.id.wheel_comfirm_cancel).setOnClickListener(this);
	}

	private void bindConfirmClick() {
		rootView.findViewById(R.id.wheel_comfirm_ok).setOnClickListener(this);
	}

	public void show() {
		rootView.setVisibility(View.VISIBLE);
	}

	public void hide() {
		rootView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.wheel_comfirm_ok) {
			hide();
			if (listener != null) {
				// The wheel index maps straight into provinceNames because the wheel adapter was
				// built on this same list.
				listener.onProvinceSelected(provinceNames.get(provinceWheel.getCurrentItem()));
			}
		} else if (v.getId() == R.id.wheel_comfirm_cancel) {
			hide();
		}
	}
	
	

}
