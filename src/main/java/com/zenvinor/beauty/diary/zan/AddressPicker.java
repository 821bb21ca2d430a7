package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.RegionInfo;

/**
 * Chains province, city and district pickers. Each choice is mirrored into the tv_province,
 * tv_city and tv_district text views and into the RegionInfo.
 */
public class AddressPicker implements ProvinceSelectListener, OnCitySelectedListener, DistrictSelectListener {
    private Activity activity;
    private ProvincePicker provincePicker;
    private CityPicker cityPicker;
    private DistrictPicker districtPicker;
    private RegionInfo address;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before any show method. The RegionInfo is kept by reference and changed on every
     * selection.
     */
    public void init(RegionInfo info) {
        this.address = info;
        provincePicker = new ProvincePicker(activity);
        provincePicker.init(this);
        cityPicker = new CityPicker(activity);
        cityPicker.init(this);
        districtPicker = new DistrictPicker(activity);
        districtPicker.init(this);
    }

    public void showProvince() {
        provincePicker.show();
    }

    /**
     * The city list is keyed by the province text shown in tv_province, so an empty string is
     * passed if no province has been picked.
     */
    public void showCity() {
        TextView tvSelectedProvince = (TextView) activity.findViewById(R.id.tv_province);
        String province = tvSelectedProvince.getText().toString();
        cityPicker.show(province);
    }

    /**
     * The district list is keyed by the city text in tv_city, which is empty right after a
     * province change.
     */
    public void showDistrict() {
        TextView tvSelectedCity = (TextView) activity.findViewById(R.id.tv_city);
        String city = tvSelectedCity.getText().toString();
        districtPicker.show(city);
    }

    @Override
    public void onDistrictSelected(String selectedDistrict) {
        TextView tvDistrict = (TextView) activity.findViewById(R.id.tv_district);
        tvDistrict.setText(selectedDistrict);
        address.setDistrict(selectedDistrict);

    }

    /**
     * A new city clears the district, so an old district never stays paired with a different city.
     */
    @Override
    public void onCitySelected(String selectedCity) {
        TextView tvCity = (TextView) activity.findViewById(R.id.tv_city);
        tvCity.setText(selectedCity);
        address.setCity(selectedCity);
        TextView tvDistrict = (TextView) activity.findViewById(R.id.tv_district);
        tvDistrict.setText("");
        address.setDistrict(null);
    }

    /**
     * A new province clears both city and district, in the views and in the model.
     */
    @Override
    public void onProvinceSelected(String selectedProvince) {
        TextView tvProvince = (TextView) activity.findViewById(R.id.tv_province);
        tvProvince.setText(selectedProvince);
        address.setProvince(selectedProvince);
        TextView tvCity = (TextView) activity.findViewById(R.id.tv_city);
        tvCity.setText("");
        address.setCity(null);
        TextView tvDistrict = (TextView) activity.findViewById(R.id.tv_district);
        tvDistrict.setText("");
        address.setDistrict(null);
    }
}
