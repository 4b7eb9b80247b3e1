/*
 * Keeps one process-wide wrapper around LocationManager that remembers the newest fix it has seen.
 * Each showLocation call scans the last-known fixes of the enabled providers. The first call that
 * finds network or GPS enabled also registers mLocationListener on the main looper. Both the scan
 * and the listener go through isBetter, so mLocation only moves to a fix with a later time.
 */
package com.welbelia.fun.merchant.merchantsign.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * Gives the device's position for the shop address: the newest last-known fix of the enabled
 * providers, and keeps listening (network, then GPS) so that a later call gets a fresher fix.
 * Null when no fix is known or location permission is missing.
 */
public class LocationUtils {

    /**
     * Limits passed to requestLocationUpdates: at least 2000 ms between updates and 10 m of
     * movement.
     */
    private static final long MIN_TIME_MS = 2000;
    private static final float MIN_DISTANCE_M = 10;

    private static volatile LocationUtils sInstance;

    private final LocationManager mLocationManager;
    private Location mLocation;
    private boolean mListening;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (isBetter(location, mLocation)) {
                mLocation = location;
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationUtils(Context context) {
        // Takes the service from the application context, so the singleton does not keep the
        // caller's context. The manager may be null, which showLocation checks first.
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Double-checked creation: the volatile field lets later calls skip the lock. Only the context
     * of the first call is used, and later contexts are ignored.
     */
    public static LocationUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocationUtils.class) {
                if (sInstance == null) {
                    sInstance = new LocationUtils(context);
                }
            }
        }
        return sInstance;
    }

    @SuppressLint("MissingPermission")
    public Location showLocation() {
        if (mLocationManager == null) {
            return null;
        }
        try {
            List<String> providers = mLocationManager.getProviders(true);
            for (String provider : providers) {
                Location lastKnown = mLocationManager.getLastKnownLocation(provider);
                if (isBetter(lastKnown, mLocation)) {
                    mLocation = lastKnown;
                }
            }
            // Registers once. A call that finds neither network nor GPS enabled leaves mListening
            // false, so a later call tries again. When both are enabled, the network provider is
            // chosen.
            if (!mListening) {
                String provider = providers.contains(LocationManager.NETWORK_PROVIDER)
                        ? LocationManager.NETWORK_PROVIDER
                        : providers.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
                if (provider != null) {
                    mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M,
                            mLocationListener, Looper.getMainLooper());
                    mListening = true;
                }
            }
        } catch (SecurityException e) {
            // Without permission the exception is logged, and whatever fix was stored earlier is
            // returned, which may be null.
            e.printStackTrace();
        }
        return mLocation;
    }

    private static boolean isBetter(Location candidate, Location current) {
        // A null candidate never wins, and a newer timestamp does. For example, against a stored
        // time of 1000, a candidate at 1500 replaces it, while a candidate at 1000 keeps the
        // stored fix.
        return candidate != null && (current == null || candidate.getTime() > current.getTime());
    }
}
