/*
 * Takes one location fix from the location manager, stops further updates, then reports latitude,
 * longitude, address and city through the nearby-report API.
 */
package com.nd.hellotoy.aty;

import com.baidu.location.BDLocation;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;

import com.nd.location.LocationManager;
import com.nd.toy.api.nearby.LocationReport;

class LocationListenerImpl extends LocationManager.LocationListener {
    LocationListenerImpl(LocationRunnable parent) {
        this.parent = parent;
    }

    final LocationRunnable parent;

    @Override
    public void onCoordinateChanged(double longitude, double latitude) {

    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        String city = bdLocation.getCity();
        String street = bdLocation.getAddrStr();
        double longitude = bdLocation.getLongitude();
        double latitude = bdLocation.getLatitude();
        // Stopping before the report means each LocationRunnable run ends after the first fix
        // received here.
        LocationManager.stop();
        // The request constructor takes latitude first and longitude second, the reverse of the
        // order read above.
        LocationReport.reportLocation(new LocationReport.LocationReportRequest(latitude, longitude, street, city), new AsyncTaskCallback.ErrorListenerAdapter());
    }
}
