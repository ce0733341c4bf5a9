/*
 * Stand-in for amap's AMapLocation (location service, served only from 3.8.0 with another API):
 * a fix with the address parts of the place.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String province;
    private String city;
    private String road;
    private String street;

    AMapLocation(String provider, String province, String city, String road, String street) {
        super(provider);
        this.province = province;
        this.city = city;
        this.road = road;
        this.street = street;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRoad() {
        return road;
    }

    public String getStreet() {
        return street;
    }
}
