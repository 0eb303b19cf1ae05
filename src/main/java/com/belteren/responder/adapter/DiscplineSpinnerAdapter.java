package com.belteren.responder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belteren.responder.R;
import com.belteren.responder.models.DisciplineModel;

import java.util.ArrayList;

/**
 * Spinner adapter showing the name of each DisciplineModel; every element must be one.
 */
public class DiscplineSpinnerAdapter extends BaseAdapter {
    ArrayList<Object> disciplines;
    LayoutInflater inflter;

    public DiscplineSpinnerAdapter(Context applicationContext, ArrayList<Object> disciplines) {
        this.disciplines = disciplines;
        inflter = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return disciplines.size();
    }

    @Override
    public Object getItem(int i) {
        return disciplines.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.row_spinner_incident, null);
        TextView names = (TextView) view.findViewById(R.id.tv_location_spinner_item);
        names.setText(((DisciplineModel) disciplines.get(i)).getName());
        return view;
    }
}
