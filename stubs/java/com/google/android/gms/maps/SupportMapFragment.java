// Stand-in for Play services' SupportMapFragment: the map renderer is a device's host service that this host lacks, and the served jars need it. Its view lists the map's markers (see GoogleMap).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        map.setView(view);
        return view;
    }

    /** The map is always ready, so the callback runs at once. */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    /** Host surface: this fragment's map. */
    public GoogleMap getMap() {
        return map;
    }
}
