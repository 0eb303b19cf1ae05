// Stand-in for Play services' ConnectionResult: Play services are a device's host service that this host lacks, and the served jars need them.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
