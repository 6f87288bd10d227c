/*
 * Copies one Baidu location result into FragChildInfo fields: city into avatarPath, address into
 * remark, longitude into weight and latitude into height. It then calls LocationManager.stop().
 * Coordinate-change callbacks are ignored.
 */
package com.nd.hellotoy.fragment.toy;

import com.baidu.location.BDLocation;
import com.nd.location.LocationManager;

class LocationCallback extends LocationManager.LocationListener {

    final FragChildInfo fragment;

    LocationCallback(FragChildInfo fragChildInfo) {
        this.fragment = fragChildInfo;
    }

    @Override
    public void onCoordinateChanged(double longitude, double latitude) {

    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        this.fragment.avatarPath = location.getCity();
        this.fragment.remark = location.getAddrStr();
        this.fragment.weight = location.getLongitude();
        this.fragment.height = location.getLatitude();
        LocationManager.stop();
    }
}
