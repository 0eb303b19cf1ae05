// Stand-in for Play services' GoogleMap: the map renderer is a device's host service that this host lacks, and the served jars need it.
package com.google.android.gms.maps;

/*
 * It keeps what the code sets (markers, camera, info window adapter and click listener) and draws no
 * map: the fragment's view is a vertical LinearLayout with one row per marker (icon, then title and
 * "lat,lng"), and an open info window shown below its marker's row.
 *
 * Host surface (for the start command and tests):
 *   SupportMapFragment.getMap()      the fragment's GoogleMap.
 *   GoogleMap.getMarkers()           the markers added since the last clear(), in order.
 *   Marker.getPosition(), getTitle(), getSnippet(), getIconBitmap()   what a marker holds.
 *   Marker.showInfoWindow()          (= GoogleMap.showInfoWindow(marker)) asks the InfoWindowAdapter
 *                                    for the view (getInfoWindow, else getInfoContents) and shows it.
 *   GoogleMap.clickInfoWindow(marker) calls the OnInfoWindowClickListener, as a tap on the window;
 *                                    the app reads what building the window set, so open it first.
 */

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private CameraUpdate camera;
    private Marker shownMarker;
    private View infoWindow;
    private LinearLayout view;

    GoogleMap() {
    }

    void setView(LinearLayout view) {
        this.view = view;
        render();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /** There is no location here. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * The update is only stored here, unlike Play services, which moves the map's camera to it.
     */
    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        render();
        return marker;
    }

    public void clear() {
        markers.clear();
        shownMarker = null;
        infoWindow = null;
        render();
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void showInfoWindow(Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        }
        shownMarker = marker;
        infoWindow = window;
        render();
    }

    public void clickInfoWindow(Marker marker) {
        if (onInfoWindowClickListener != null) onInfoWindowClickListener.onInfoWindowClick(marker);
    }

    private void render() {
        if (view == null) return;
        view.removeAllViews();
        Context context = view.getContext();
        int iconSize = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (Marker marker : markers) {
            LinearLayout row = new LinearLayout(context);
            ImageView icon = new ImageView(context);
            icon.setImageBitmap(marker.getIconBitmap());
            row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView title = new TextView(context);
            title.setText(marker.getTitle() + " " + marker.getPosition().latitude + "," + marker.getPosition().longitude);
            row.addView(title);
            view.addView(row);
            if (marker == shownMarker && infoWindow != null) view.addView(infoWindow);
        }
    }
}
