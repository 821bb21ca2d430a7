/*
 * Handles location fixes for DefaultFocus. It maps the reported city through ProvinceStore, stores
 * the result in the static DefaultFocus.cityName, saves it to CityPrefs when no city was stored at
 * startup, and stops the location client. A null at any step (no fix, no city, city unknown to the
 * store) returns early and leaves the client running for later fixes.
 */
package com.zenvinor.beauty.home;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zenvinor.beauty.database.ProvinceStore;
import com.zenvinor.beauty.nav.CityPrefs;

class LocationReceiver implements BDLocationListener {
    @Override
    public void onReceivePoi(BDLocation arg0) {
    }

    final DefaultFocus owner;

    LocationReceiver(DefaultFocus owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }

        String cityKey = location.getCity();
        if (cityKey == null) {
            return;
        }

        String cityName = ProvinceStore
                .getInstance(owner.getActivity()).getCityByName(cityKey);
        if (cityName == null) {
            return;
        }

        DefaultFocus.cityName = cityName;

        // A city already stored before startup is kept, even though cityName is still updated.
        if (!owner.cityLocated) {
            new CityPrefs(owner.getActivity()).setLocationCity(
                    DefaultFocus.cityName);
        }

        owner.locationClient.stop();
    }
}
