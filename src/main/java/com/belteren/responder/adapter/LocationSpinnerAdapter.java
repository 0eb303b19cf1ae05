/*
 * Keeps the caller's list itself, not a copy, and answers count, item and id directly from it;
 * getView inflates a fresh row on each call and fills its text from name().
 */
package com.belteren.responder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belteren.responder.R;
import com.belteren.responder.models.LocationModel;

import java.util.ArrayList;

/**
 * Spinner adapter showing the name of each LocationModel; every element must be one. The spinner
 * adapters of other models extend it and name their items through name().
 */
public class LocationSpinnerAdapter extends BaseAdapter {
    ArrayList<Object> locations;
    LayoutInflater inflter;

    public LocationSpinnerAdapter(Context applicationContext, ArrayList<Object> locations) {
        this.locations = locations;
        inflter = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int i) {
        return locations.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view is ignored, so every call inflates a new row; BaseAdapter's
        // getDropDownView calls getView, so the dropdown shows the same row.
        view = inflter.inflate(R.layout.row_spinner_incident, null);
        TextView names = (TextView) view.findViewById(R.id.tv_location_spinner_item);
        names.setText(name(locations.get(i)));
        return view;
    }

    String name(Object item) {
        // Throws ClassCastException for any element that is not a LocationModel.
        return ((LocationModel) item).getName();
    }
}
