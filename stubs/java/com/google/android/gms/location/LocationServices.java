// Stand-in for Play services' LocationServices: Play services are a device's host service that this host lacks, and the served jars need them. There are no location fixes here.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;

public class LocationServices {

    public static final Object API = new Object();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static class FusedLocationProviderApi {

        /** No fixes arrive: the listener is never called. */
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        }
    }
}
