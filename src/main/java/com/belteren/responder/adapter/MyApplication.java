/*
 * Keeps a static handle on the one Application object, set in onCreate, so code without a Context
 * can reach it; it is null before onCreate runs.
 */
package com.belteren.responder.adapter;

import com.belteren.responder.utils.APP;

/**
 * The app's Application; UserController reaches the app's context through getInstance().
 */
public class MyApplication extends APP {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
