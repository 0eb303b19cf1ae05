// Stand-in for Play services' GoogleApiAvailability: Play services are a device's host service that this host lacks, and the served jars need them. It always reports the services available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** Never asked here: the services are always available. */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** Never asked here: the services are always available. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return null;
    }
}
