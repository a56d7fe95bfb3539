// Stand-in for the AMap location SDK 1.x (com.amap.api.location.LocationManagerProxy): that library is
// not served by any registry. The device position comes from the setting
// dallerio.location = "lat,lng,province,city,district,cityCode,adCode" (system property).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.AMapLocException;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one location fix per request, on the main thread.
 */
public class LocationManagerProxy {

    public static final String LOCATION_SETTING = "dallerio.location";
    public static final String DEFAULT_LOCATION = "35.215893,113.241823,河南省,焦作市,解放区,0391,410802";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, Runnable> pending = new HashMap<>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        // Each call makes a new proxy with its own pending map and handler, unlike AMap's
        // getInstance, which hands back one shared proxy; removeUpdates or destroy on another
        // instance cancels nothing queued here.
        return new LocationManagerProxy();
    }

    /**
     * Delivers one fix to the listener. The interval and distance only matter for repeated
     * updates, which this stand-in does not make.
     */
    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        final AMapLocation location = readLocation(provider);
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                pending.remove(listener);
                listener.onLocationChanged(location);
            }
        };
        removeUpdates(listener);
        pending.put(listener, delivery);
        handler.post(delivery);
    }

    /**
     * No GPS here: every fix comes from the setting.
     */
    public void setGpsEnable(boolean enable) {
    }

    public void removeUpdates(AMapLocationListener listener) {
        Runnable delivery = pending.remove(listener);
        if (delivery != null) {
            handler.removeCallbacks(delivery);
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        pending.clear();
    }

    private static AMapLocation readLocation(String provider) {
        AMapLocation location = new AMapLocation(provider);
        String setting = System.getProperty(LOCATION_SETTING, DEFAULT_LOCATION);
        String[] parts = setting.split(",", -1);
        try {
            if (parts.length != 7) {
                throw new IllegalArgumentException("expected 7 fields");
            }
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setPlace(parts[3].trim(), parts[4].trim(), parts[5].trim(), parts[6].trim());
            location.setTime(System.currentTimeMillis());
        } catch (IllegalArgumentException e) {
            location.setAMapException(new AMapLocException(1, "bad " + LOCATION_SETTING + " setting: " + setting));
        }
        return location;
    }
}
