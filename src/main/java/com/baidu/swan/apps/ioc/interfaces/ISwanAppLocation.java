/*
 * Abstracts the host's location service. Callers request a fix, either plainly or with a
 * coordinate type and two accuracy flags, and receive it through LocationListener as a
 * LocationInfo or an integer error code. They can also toggle continuous updates, clear the cache
 * and release the service.
 */
package com.baidu.swan.apps.ioc.interfaces;

import com.baidu.swan.apps.scheme.actions.location.LocationInfo;

public interface ISwanAppLocation {

    void requestLocation(LocationListener listener);

    void requestLocationWithOptions(String type, boolean isHighAccuracy, boolean isHighBMapAccuracy, LocationListener listener);

    double[] getCoordinates(LocationInfo info, String type);

    LocationInfo getLocation();

    void enableLocationUpdates();

    void disableLocationUpdates();

    void clearLocationCache();

    void release();

    interface LocationListener {

        void onSuccess(LocationInfo info);

        void onFailed(int errorCode);
    }
}
