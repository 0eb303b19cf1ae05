/*
 * Reuses LocationSpinnerAdapter's list, row layout and counting, changing only how an item's label
 * is read.
 */
package com.belteren.responder.adapter;

import android.content.Context;

import com.belteren.responder.models.DisciplineModel;

import java.util.ArrayList;

/**
 * Spinner adapter showing the name of each DisciplineModel; every element must be one.
 */
public class DiscplineSpinnerAdapter extends LocationSpinnerAdapter {

    public DiscplineSpinnerAdapter(Context applicationContext, ArrayList<Object> disciplines) {
        super(applicationContext, disciplines);
    }

    @Override
    String name(Object item) {
        // An element that is not a DisciplineModel throws ClassCastException here when its row is
        // drawn.
        return ((DisciplineModel) item).getName();
    }
}
