// Stand-in for the AMap location SDK 1.x (com.amap.api.location.AMapLocation): that library is
// not served by any registry.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

/**
 * A fix with its administrative place (city, district and their codes).
 */
public class AMapLocation extends Location {

    private AMapLocException aMapException = new AMapLocException(0, "success");
    private String city = "";
    private String district = "";
    private String cityCode = "";
    private String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /**
     * The province field of the setting is never stored here, though AMap's AMapLocation also
     * offers it.
     */
    void setPlace(String city, String district, String cityCode, String adCode) {
        this.city = city;
        this.district = district;
        this.cityCode = cityCode;
        this.adCode = adCode;
    }

    void setAMapException(AMapLocException aMapException) {
        this.aMapException = aMapException;
    }

    public AMapLocException getAMapException() {
        return aMapException;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
