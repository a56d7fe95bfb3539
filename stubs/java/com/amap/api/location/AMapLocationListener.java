// Stand-in for the AMap location SDK 1.x (com.amap.api.location.AMapLocationListener): that library is
// not served by any registry.
package com.amap.api.location;

import android.location.LocationListener;

/**
 * Receives the fixes asked for with {@link LocationManagerProxy#requestLocationData}.
 */
public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
