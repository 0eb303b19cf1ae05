// Stand-in for Play services' LatLng: the map renderer is a device's host service that this host lacks, and the served jars need it.
package com.google.android.gms.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Values are kept as given; Play services clamps the latitude to ±90 and wraps the longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
