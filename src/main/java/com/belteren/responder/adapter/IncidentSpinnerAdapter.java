/*
 * Feeds a Spinner with one text row per entry, casting each entry to QuestionMenuItem and showing
 * its incident name, with the first row drawn in gray.
 */
package com.belteren.responder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belteren.responder.R;
import com.belteren.responder.models.QuestionMenuItem;

import java.util.ArrayList;

public class IncidentSpinnerAdapter extends BaseAdapter {
    Context context;
    ArrayList<Object> incidents = new ArrayList<>();
    LayoutInflater inflter;

    public IncidentSpinnerAdapter(Context applicationContext, ArrayList<Object> incidents) {
        this.context = applicationContext;
        this.incidents = incidents;
        inflter = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return incidents.size();
    }

    /**
     * Returns null here and getItemId returns 0, so a selection must be read by position from the
     * list passed to the constructor.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call and ignores the recycled view, so the gray set for
        // position 0 never carries over to other rows.
        view = inflter.inflate(R.layout.row_spinner_incident, null);
        TextView names = (TextView) view.findViewById(R.id.tv_location_spinner_item);
        // Every entry must be a QuestionMenuItem, or this cast throws ClassCastException.
        QuestionMenuItem incident = (QuestionMenuItem) incidents.get(i);
        if (i == 0) {
            names.setTextColor(context.getResources().getColor(R.color.colorGray));

        }
        names.setText(incident.getIncidentName());
        return view;
    }


}
