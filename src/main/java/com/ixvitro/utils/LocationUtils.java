/*
 * Starts and stops location updates through one static LocationManager and listener, and turns
 * coordinates into addresses with Geocoder. register always calls unregister first, so registering
 * again removes the previous listener before adding a new one. getAddress, getLocality and
 * getStreet all build on getAddressList, which turns geocoder failures into an empty list, and
 * they then turn that into null or "".
 */
package com.ixvitro.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 定位与地址解析（需要定位权限）
 */
public class LocationUtils {

    /**
     * Static state shared by every caller; each register call replaces both fields.
     */
    private static LocationManager mLocationManager;
    private static LocationListener mListener;

    public interface OnLocationChangeListener {
        /**
         * 最后一次已知的位置（注册时及每次位置变化）
         */
        void getLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }

    /**
     * 开始定位：每 minTime 毫秒、移动 minDistance 米以上回调一次；没有可用的定位方式或没有权限时返回 false
     */
    @SuppressLint("MissingPermission")
    public static boolean register(Context context, long minTime, long minDistance, final OnLocationChangeListener listener) {
        // Removes the previous listener first, while mLocationManager still points at the manager
        // it was registered with.
        unregister();
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager == null) {
            return false;
        }
        Criteria criteria = new Criteria();
        // With enabledOnly true, getBestProvider returns a provider that is enabled, or null when
        // none is, and in that case register returns false.
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        String provider = mLocationManager.getBestProvider(criteria, true);
        if (provider == null) {
            return false;
        }
        mListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Every update calls getLastKnownLocation before onLocationChanged, both with the
                // same location.
                listener.getLastKnownLocation(location);
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Without location permission these calls throw SecurityException, which is reported as
        // false.
        try {
            Location location = mLocationManager.getLastKnownLocation(provider);
            // The last known location is passed on at once only when the provider has one, before
            // updates are requested.
            if (location != null) {
                listener.getLastKnownLocation(location);
            }
            mLocationManager.requestLocationUpdates(provider, minTime, minDistance, mListener);
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 停止定位
     */
    public static void unregister() {
        if (mLocationManager != null && mListener != null) {
            // Removes updates only for the current listener; the manager reference is kept for the
            // next register.
            mLocationManager.removeUpdates(mListener);
        }
        mListener = null;
    }

    /**
     * 坐标附近的地址（最多 5 个）；解析不到时为空列表
     */
    public static List<Address> getAddressList(Context context, double latitude, double longitude) {
        try {
            // Asks for up to 5 addresses; IOException comes when the geocoder service fails, and
            // IllegalArgumentException when latitude is outside -90..90 or longitude outside
            // -180..180.
            List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 5);
            if (list != null) {
                return list;
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 坐标处的地址；解析不到时为 null
     */
    public static Address getAddress(Context context, double latitude, double longitude) {
        List<Address> list = getAddressList(context, latitude, longitude);
        // Takes the first result the geocoder returned.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 所在地（城市）；解析不到时为 ""
     */
    public static String getLocality(Context context, double latitude, double longitude) {
        Address address = getAddress(context, latitude, longitude);
        // Returns "" both when no address is found and when the address has no locality.
        return address == null || address.getLocality() == null ? "" : address.getLocality();
    }

    /**
     * 所在街道；解析不到时为 ""
     */
    public static String getStreet(Context context, double latitude, double longitude) {
        Address address = getAddress(context, latitude, longitude);
        return address == null || address.getAddressLine(0) == null ? "" : address.getAddressLine(0);
    }
}
