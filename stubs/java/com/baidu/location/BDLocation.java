/*
 * Keeps the four values exactly as set; a field never set reads as 0.0 or null.
 */
package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): one location fix with its
 * coordinates, city and street address. A plain data holder; com.nd.location.LocationManager fills
 * it from Android's own location service.
 */
public class BDLocation {
    private double latitude;
    private double longitude;
    private String city;
    private String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
