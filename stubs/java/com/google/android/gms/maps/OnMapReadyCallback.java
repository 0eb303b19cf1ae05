// Stand-in for Play services' OnMapReadyCallback: the map renderer is a device's host service that this host lacks, and the served jars need it.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
