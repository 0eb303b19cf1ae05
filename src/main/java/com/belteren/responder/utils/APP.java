/*
 * Application subclass whose onCreate only defers to the framework's default startup.
 */
package com.belteren.responder.utils;

import android.app.Application;

public class APP extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
