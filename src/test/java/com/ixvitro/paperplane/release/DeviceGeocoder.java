package com.ixvitro.paperplane.release;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's geocoding service in a test (@Config(shadows = DeviceGeocoder.class)): Robolectric's answers only a
 * Geocoder the test holds, and the app makes its own. It answers the addresses the test put NEARBY.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    static final List<Address> NEARBY = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        synchronized (NEARBY) {
            return new ArrayList<>(NEARBY.subList(0, Math.min(maxResults, NEARBY.size())));
        }
    }

    @Resetter
    public static void reset() {
        synchronized (NEARBY) {
            NEARBY.clear();
        }
    }
}
