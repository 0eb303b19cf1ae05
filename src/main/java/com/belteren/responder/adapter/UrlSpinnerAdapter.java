/*
 * Lets the base spinner adapter show WebsiteUrl items by returning each item's name as its label.
 */
package com.belteren.responder.adapter;

import android.content.Context;

import com.belteren.responder.models.WebsiteUrl;

import java.util.ArrayList;

/**
 * Spinner adapter showing the name of each WebsiteUrl; every element must be one.
 */
public class UrlSpinnerAdapter extends LocationSpinnerAdapter {

    public UrlSpinnerAdapter(Context applicationContext, ArrayList<Object> websiteUrls) {
        super(applicationContext, websiteUrls);
    }

    @Override
    String name(Object item) {
        // An element that is not a WebsiteUrl throws ClassCastException here, when its label is
        // asked for.
        return ((WebsiteUrl) item).getName();
    }
}
