/*
 * Shows incident report counts on a Google map, with one pie-chart marker per site. onCreate reads
 * the date range, the "gender" extra and the incident id, then posts them through Api using the
 * callback built in initVolleyCallback. notifySuccess parses the reply into mapDataList, sets
 * apiCheck to 1 and asks a second map fragment for its map. onMapReady can therefore run twice,
 * and only the run after apiCheck is 1 draws markers through setUpMap, which renders each chart to
 * a bitmap with createDrawableFromView. Each onMapReady also connects a location client whose
 * fixes recentre the camera, and tapping an info window opens IncidentReportDetailsActivity for
 * the site that window last matched.
 */
package com.belteren.responder.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belteren.responder.R;
import com.belteren.responder.api.Api;
import com.belteren.responder.models.MapResult;
import com.belteren.responder.utils.UserController;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class IncudentReportMapActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    @BindView(R.id.loading_avi_map)
    AVLoadingIndicatorView avLoading;
    /**
     * Built in onConnected with high accuracy and a one-second interval.
     */
    LocationRequest mLocationRequest;
    /**
     * Rebuilt and connected on every onMapReady call, so after data arrives a second client also
     * feeds location updates.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Holds only the most recently added marker; each setUpMap call overwrites it.
     */
    private Marker customMarker;
    String dateFrom, dateTo, age;
    int incidentId;
    Api api;
    /**
     * Site name of the last marker whose info window contents were built; the info window click
     * sends it to the details screen.
     */
    String site = "";
    @BindView(R.id.body)
    RelativeLayout rlBody;
    /**
     * Must be set by initVolleyCallback before Api is constructed, since Api receives the current
     * value, not the field.
     */
    IResult mResultCallback = null;
    /**
     * 0 until a reply has been parsed without a JSONException, then 1; onMapReady draws markers
     * only when it is 1.
     */
    int apiCheck = 0;
    /**
     * Holds MapResult objects typed as Object, so every reader casts back; entries are appended
     * per reply and nothing in this class clears them.
     */
    ArrayList<Object> mapDataList = new ArrayList<>();
    private String TAG = "Map";
    private GoogleMap mMap;
    private LatLng markerLatLng;

    private String getUserToken() {
        return UserController.getUserToken();
    }

    /**
     * Returns true only when Play Services reports SUCCESS; a user-resolvable problem shows the
     * Play Services error dialog with request code 0, an unresolvable one shows a toast, and both
     * return false.
     */
    public boolean googleService() {

        boolean googleServices = false;
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int result = googleApi.isGooglePlayServicesAvailable(this);

        if (result == ConnectionResult.SUCCESS)
            googleServices = true;
        else if (googleApi.isUserResolvableError(result)) {
            //resolvable problem.
            Dialog dialog = googleApi.getErrorDialog(this, result, 0);
            dialog.show();
        } else {

            Toast.makeText(this, "can't connect to play service", Toast.LENGTH_SHORT).show();
        }

        return googleServices;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_report_map);

        ButterKnife.bind(this);

        // The body stays hidden behind the loading indicator until the API callback reports
        // success or failure.
        avLoading.smoothToShow();
        rlBody.setVisibility(View.GONE);

        // Without Play Services the first map fragment is never asked for its map, but the request
        // below still runs.
        if (googleService()) {
            SupportMapFragment ma = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_reports);
            ma.getMapAsync(this);
        }

        Intent i=getIntent();
        dateFrom=i.getExtras().getString("dateFrom");
        dateTo=i.getExtras().getString("dateTo");
        // The "gender" extra is stored in age and later sent to the details screen under "age".
        age=i.getExtras().getString("gender");
        incidentId=i.getExtras().getInt("incidentId");
        // Order matters: the callback must exist before new Api captures it, or Api would be given
        // null.
        initVolleyCallback();
        api = new Api(mResultCallback, IncudentReportMapActivity.this);
        api.mapApi("post", "", getUserToken(), "", "", dateFrom, dateTo, age, String.valueOf(incidentId));

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        if (mMap != null) {

            // Starts the camera at a fixed point; the first location fix later recentres it.
            addLocationZoom(41.850033, -87.6500523);
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    // Returning null here makes the map use its default frame and ask
                    // getInfoContents for the inside.
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {

                    View v = getLayoutInflater().inflate(R.layout.marker_view, null);

                    TextView tv_title = (TextView) v.findViewById(R.id.tv_marker_title);
                    TextView tv_report = (TextView) v.findViewById(R.id.tv_marker_report);

                    // The lookup is textual: a site matches only if its gis string reads exactly
                    // as the doubles print, e.g. 41.85 and -87.65 give "41.85,-87.65"; a gis with
                    // spaces or other digits never matches and the title stays as inflated.
                    String locationLatLng=marker.getPosition().latitude+","+marker.getPosition().longitude;

                    // Match the marker back to its site by the "lat,lng" text
                    for(int i=0;i<mapDataList.size();i++) {
                        MapResult mapResult = (MapResult) mapDataList.get(i);
                        if(mapResult.getGis().equals(locationLatLng)) {
                            tv_title.setText(mapResult.getSite());
                            // Writes the field as a side effect so the click listener below knows
                            // which site was shown; on several matches the last one wins.
                            site=mapResult.getSite();
                        }
                    }
                    return v;
                }
            });

            // Relies on the site field, which getInfoContents set when the map built this marker's
            // window.
            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {

                    Intent i=new Intent(IncudentReportMapActivity.this,IncidentReportDetailsActivity.class);
                    i.putExtra("date1",dateFrom);
                    i.putExtra("date2",dateTo);
                    i.putExtra("site",site);
                    i.putExtra("age",age);
                    i.putExtra("incident",String.valueOf(incidentId));

                    startActivity(i);
                }
            });
        }


        mMap.setMyLocationEnabled(true);

        // On the first call, before the reply, apiCheck is 0 and no markers are drawn; the call
        // made from notifySuccess draws one per parsed site.
        if(apiCheck==1) {
            if(mapDataList.size()>0) {
                for (int i = 0; i < mapDataList.size(); i++) {
                    MapResult mapResult = (MapResult) mapDataList.get(i);
                    // gis is expected as "lat,lng", e.g. "41.85,-87.65" gives 41.85 and -87.65;
                    // text without a comma throws ArrayIndexOutOfBoundsException and a non-number
                    // throws NumberFormatException.
                    String[] latlonArr = mapResult.getGis().split(",");
                    double lat = Double.valueOf(latlonArr[0]);
                    double lon = Double.valueOf(latlonArr[1]);
                    setUpMap(mapResult.getSite(), lat, lon, mapResult.getGreen(), mapResult.getYellow(), mapResult.getRed(), mapResult.getPurple());

                }
            }
        }

        // Connecting this client leads to onConnected, which starts location updates.
        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        mGoogleApiClient.connect();

    }

    public void geoLocate() {

        try {
            Geocoder gc = new Geocoder(IncudentReportMapActivity.this);
            // Takes at most one match; an empty list makes get(0) throw IndexOutOfBoundsException,
            // which the IOException catch does not handle.
            List<Address> list = gc.getFromLocationName("Lakeside Medical CenterLakeside Medical Center", 1);
            Address address = list.get(0);
            double lat = address.getLatitude();
            double lng = address.getLongitude();

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Moves without changing zoom or animating; needs mMap set, which is why it is called from
     * onMapReady.
     */
    public void addLocationZoom(double lat, double lng) {

        LatLng latLng = new LatLng(lat, lng);
        CameraUpdate update = CameraUpdateFactory.newLatLng(latLng);
        mMap.moveCamera(update);

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for a fix about every 1000 ms, each delivered to onLocationChanged on this
        // activity.
        mLocationRequest.setInterval(1000);


        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,mLocationRequest,this);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {

        if(location==null){
            Toast.makeText(this,"Can't find your Loaction",Toast.LENGTH_SHORT).show();
        }else{
            // Every fix moves the camera to the user at zoom 15, so with a one-second interval the
            // view keeps returning to the user's position.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),location.getLongitude()),15));
        }

    }

    /**
     * Chart settings read by setUpMap; nothing in this class changes them, so every chart is drawn
     * without labels.
     */
    private boolean hasLabels = false;
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = false;
    private boolean hasCenterText1 = false;
    private boolean hasCenterText2 = false;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = false;

    /**
     * Adds a marker at the given position whose icon is a pie chart of the
     * green, yellow, red and purple counts.
     */
    private void setUpMap(String site, double lat, double lon, int green, int yellow, int red, int purple) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so its size comes only from the measuring in
        // createDrawableFromView.
        View customView = inflater.inflate(R.layout.fragment_pie_chart, null);
        PieChartView pieChartView = (PieChartView) customView.findViewById(R.id.chart);
        pieChartView.setOnValueTouchListener(new ValueTouchListener());

        // Indexed 0 green, 1 yellow, 2 red, 3 purple; the slice code below picks colors by these
        // positions.
        int color[] = {
                getResources().getColor(R.color.colorGreen1),
                getResources().getColor(R.color.colorYellow),
                getResources().getColor(R.color.colorRed),
                getResources().getColor(R.color.colorPerple),


        };
        List<SliceValue> values = new ArrayList<>();

        // Each count becomes a share of this total, e.g. green 2, yellow 1, red 1, purple 0 give
        // total 4 and 50, 25, 25 and 0 percent. A total of 0 makes every share 0/0, which is NaN
        // in float arithmetic.
        int totalCount = red + yellow + green + purple;

        float yellowPercent = (((float) yellow / totalCount) * 100);
        Log.d("calculateY", "totla " + totalCount + " yellow " + yellow + " green " + green + " red " + red + " purple " + purple);

        Log.d("calculateY", String.valueOf(yellowPercent));

        float redPercent = (((float) red / totalCount) * 100);
        Log.d("calculateR", String.valueOf(redPercent));
        float greenPercent = (((float) green / totalCount) * 100);
        Log.d("calculateG", String.valueOf(greenPercent));
        float purplePercent = (((float) purple / totalCount) * 100);

        Log.d("calculateP", String.valueOf(purple));

        SliceValue sliceValue = new SliceValue(greenPercent, color[0]);
        SliceValue sliceValue2 = new SliceValue(yellowPercent, color[1]);
        SliceValue sliceValue3 = new SliceValue(purplePercent, color[3]);
        SliceValue sliceValue4 = new SliceValue(redPercent, color[2]);

        // Slices are added green, yellow, red, purple regardless of the variable numbering.
        values.add(sliceValue);
        values.add(sliceValue2);
        values.add(sliceValue4);
        values.add(sliceValue3);

        PieChartData data = new PieChartData(values);
        data.setHasLabels(hasLabels);

        data.setSlicesSpacing(0);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);

        if (greenPercent == 100 || purplePercent == 100 || yellowPercent == 100 || redPercent == 100) {
            data.setHasCenterCircle(false);
        } else {
            data.setHasCenterCircle(false);
        }

        pieChartView.setPieChartData(data);

        LatLng siteLatLng = new LatLng(lat, lon);

        // Anchor 0.5,0.5 centres the chart icon on the site; the title and snippet text are not
        // used by getInfoContents, which fills the window from mapDataList.
        customMarker = mMap.addMarker(new MarkerOptions().position(siteLatLng)
                .title("Title")
                .anchor(0.5f, 0.5f)
                .snippet("Description")
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(IncudentReportMapActivity.this, customView))));

    }

    /**
     * Renders a detached view to a bitmap. The context must be an Activity, since it is cast to
     * read the display size. Raw pixel counts passed to measure carry mode UNSPECIFIED, so the
     * view takes its wrap-content size, which then sizes the bitmap.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);

        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);

        view.buildDrawingCache();
        Bitmap bitmap;

        // A measured width or height of 0 makes createBitmap throw IllegalArgumentException.
        bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Shows a toast with the touched slice's value when the chart view itself receives a touch.
     */
    class ValueTouchListener implements PieChartOnValueSelectListener {

        @Override
        public void onValueSelected(int arcIndex, SliceValue value) {

            Toast.makeText(IncudentReportMapActivity.this, "Selected: " + value, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onValueDeselected() {

        }
    }

    /**
     * Builds the callback that Api reports the map request to; it must run before Api is
     * constructed in onCreate.
     */
    void initVolleyCallback(){

        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {

                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);
                // finish() does not stop this method: "[]" then fails to parse as a JSONObject,
                // and the catch below hides the loader.
                if (response.equals("[]")) {

                    Toast.makeText(IncudentReportMapActivity.this, "No data", Toast.LENGTH_SHORT).show();
                    finish();
                }

                try {
                    // Only the top-level key "fdata" is read; its value is an object keyed by
                    // site, each entry holding fagg, site, altname, gis and the PURPLE, RED,
                    // YELLOW and GREEN counts.
                    JSONObject jsonObject = new JSONObject(response);
                    Iterator<String> iter = jsonObject.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        String value = jsonObject.getString(key);
                        Log.d(TAG, "key :" + key + "Valuue:  " + value);
                        if (key.equals("fdata")) {

                            JSONObject fdata = new JSONObject(value);
                            Iterator<String> iterator = fdata.keys();

                            while (iterator.hasNext()) {
                                String siteKey = iterator.next();
                                String siteValue = fdata.getString(siteKey);
                                Log.d("tttt", siteValue);
                                JSONObject siteJson = new JSONObject(siteValue);
                                // A missing field throws JSONException and stops the whole loop.
                                // Entries already added stay in the list and apiCheck stays 0, so
                                // no markers are drawn; the catch ends the loading state.
                                String fagg = siteJson.getString("fagg");
                                // This local hides the site field, which stays unchanged here.
                                String site = siteJson.getString("site");
                                String altname = siteJson.getString("altname");
                                String gis = siteJson.getString("gis");
                                int purple = siteJson.getInt("PURPLE");
                                int red = siteJson.getInt("RED");
                                int yellow = siteJson.getInt("YELLOW");
                                int green = siteJson.getInt("GREEN");

                                MapResult mapResult = new MapResult();
                                mapResult.setAltname(altname);
                                // key is always "fdata" inside this branch, so every result's
                                // district is "fdata".
                                mapResult.setDistrict(key);
                                mapResult.setFagg(fagg);
                                mapResult.setGis(gis);
                                mapResult.setGreen(green);
                                mapResult.setPurple(purple);
                                mapResult.setRed(red);
                                mapResult.setYellow(yellow);
                                mapResult.setSite(site);
                                mapDataList.add(mapResult);
                            }

                        }

                    }

                    // Reached only if every entry parsed.
                    apiCheck = 1;

                    Log.d("MapResult", "finish " + apiCheck);
                    avLoading.smoothToHide();
                    rlBody.setVisibility(View.VISIBLE);

                    // Asks the fragment with id map, not map_reports, for its map; that onMapReady
                    // call is the pass that draws the markers.
                    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                    mapFragment.getMapAsync(IncudentReportMapActivity.this);


                } catch (JSONException e) {
                    e.printStackTrace();
                    avLoading.smoothToHide();
                    rlBody.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {

                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");

                // Every error ends the loading state before the type-specific handling below.
                avLoading.smoothToHide();
                rlBody.setVisibility(View.VISIBLE);
                if (error instanceof TimeoutError ||
                        error instanceof NoConnectionError) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    Toast.makeText(IncudentReportMapActivity.this, "Network error,Check your connection.", Toast.LENGTH_SHORT).show();

                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                    Toast.makeText(IncudentReportMapActivity.this, "Error Request,Login again please.", Toast.LENGTH_SHORT).show();
                    // An auth failure drops the stored login, opens LoginActivity and closes this
                    // screen.
                    UserController.clearLoggedUserData();
                    startActivity(new Intent(IncudentReportMapActivity.this, LoginActivity.class));
                    finish();
                } else if (error instanceof ServerError) {
                    Toast.makeText(IncudentReportMapActivity.this, "Email Or password wrong.", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: ServerError");
                } else if (error instanceof NetworkError) {
                    Toast.makeText(IncudentReportMapActivity.this, "Network error,Check your connection.", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: NetworkError");
                } else if (error instanceof ParseError) {
                    // A ParseError is only logged; the user sees the body with no markers.
                    Log.d(TAG, "Error: ParseError");
                }

            }
        };
    }

}
