// Stand-in for Play services' BitmapDescriptorFactory: the map renderer is a device's host service that this host lacks, and the served jars need it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
