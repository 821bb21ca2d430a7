/*
 * Drives a district wheel embedded under R.id.district_picker, and init must run before show. init
 * stores the listener, makes the root consume touches, sends the cancel and confirm clicks to this
 * object, hides the button panel and attaches a StringWheelAdapter over the districts list. show
 * refills that list from ProvinceStore for a city, redraws the wheel and makes the picker visible.
 * Confirm hides the picker and reports the district at the wheel's current index; cancel only
 * hides it.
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

public class DistrictPicker implements View.OnClickListener {

    private Activity activity;
    private DistrictSelectListener listener;
    private View rootView;

    private WheelListView districtWheel;
    private List<String> districts = new ArrayList<String>();

    public DistrictPicker(Activity activity) {
        this.activity = activity;
        this.rootView = activity.findViewById(R.id.district_picker);
    }

    public void init(DistrictSelectListener listener) {
        this.listener = listener;
        this.rootView.setOnTouchListener(new ConsumeTouchListener2(this));
        bindCancelClick();
        bindConfirmClick();
        this.rootView.findViewById(R.id.ll_picker_btn_panel).setVisibility(View.GONE);
        this.districtWheel = (WheelListView) this.rootView.findViewById(R.id.district_wheel_view);
        // Text size is set before the adapter is attached, so the wheel shows its first items at
        // 14sp.
        this.districtWheel.setTextSizeFromSp(14);
        this.districtWheel.setAdapter(new StringWheelAdapter(districts));
    }

    private void bindCancelClick() {
        this.rootView.findViewById(R.id.tv_picker_btn_cancle)
                .setOnClickListener(this);
    }

    private void bindConfirmClick() {
        this.rootView.findViewById(R.id.tv_picker_btn_confirm)
                .setOnClickListener(this);
    }

    public void show(String city) {
        // A null, empty or blank city only shows a toast; the list and the picker's visibility
        // stay as they were.
        if (city == null || "".equals(city.trim())) {
            ToastUtils.showCustomeToast(activity, "请先选好所在市");
            return;
        }
        // Clearing first stops the previous city's districts from remaining in the list.
        districts.clear();
        districts.addAll(ProvinceStore.getInstance(activity).getDistrictByCity(city));
        this.districtWheel.reshow();
        this.rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.rootView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_picker_btn_confirm) {
            hide();
            // An empty list reports nothing, since no index would be valid, and nothing is
            // reported if init got a null listener.
            if (listener != null && !districts.isEmpty()) {
                listener.onDistrictSelected(districts.get(districtWheel.getCurrentItem()));
            }
        } else if (v.getId() == R.id.tv_picker_btn_cancle) {
            hide();
        }
    }

}
