// Stand-in for Play services' BitmapDescriptor: the map renderer is a device's host service that this host lacks, and the served jars need it. It holds the icon's bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
