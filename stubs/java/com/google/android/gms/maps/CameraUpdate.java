// Stand-in for Play services' CameraUpdate: the map renderer is a device's host service that this host lacks, and the served jars need it. It holds the target and zoom (NaN: zoom unchanged).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
