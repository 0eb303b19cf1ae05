// Stand-in for Play services' LocationListener: Play services are a device's host service that this host lacks, and the served jars need them.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
