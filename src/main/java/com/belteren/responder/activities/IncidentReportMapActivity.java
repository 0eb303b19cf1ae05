/*
 * Shows a map of incident report counts per location, drawing each location as a marker whose icon
 * is a small pie chart of four colour counts, and lets the user filter the data through a dialog.
 * Each load (onCreate, onResume, retry and filter submit) shows the loading indicator, builds a
 * fresh Volley result callback and sends a map request through Api. The callback parses the JSON
 * reply into mapDataList and incidentList, sets apiCheck and asks the map fragment for its
 * GoogleMap. onMapReady then draws one marker per parsed location and wires the info window to
 * open the details screen. The filter values live in shared fields that the dialog, date picker,
 * info window and intents all read and write.
 */
package com.belteren.responder.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.belteren.responder.adapter.IncidentSpinnerAdapter;
import com.belteren.responder.api.Api;
import com.belteren.responder.models.MapResult;
import com.belteren.responder.models.QuestionMenuItem;
import com.belteren.responder.utils.UserController;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IncidentReportMapActivity extends FragmentActivity implements OnMapReadyCallback {
    @BindView(R.id.loading_avi_map)
    AVLoadingIndicatorView avLoading;
    GoogleApiClient mGoogleApiClient;
    @BindView(R.id.body)
    LinearLayout llBody;
    @BindView(R.id.ll_internet)
    LinearLayout llInternetChecker;
    /**
     * Holds the filter dialog so that the submit listener, built before the dialog exists, can
     * dismiss it later.
     */
    AlertDialog dialog = null;
    /**
     * Written by the incident spinner and read on submit; it stays 0 until the spinner reports a
     * selection.
     */
    int selectedIncidentidFromSpinner = 0;
    /**
     * Replaced with a new callback object each time initVolleyCallback runs, so each Api instance
     * gets the current one.
     */
    IResult mResultCallback = null;
    IResult mResultCallbackIncident = null;
    Api api;
    Api apiIncident;
    /**
     * Starts at 0 and is set to 1 once a reply has been parsed; onMapReady draws markers only when
     * it is 1, and nothing sets it back to 0.
     */
    int apiCheck = 0;
    String incidentId = "";
    String incidentName = "";
    ArrayList<Object> incidentnList = new ArrayList<>();
    /**
     * Holds QuestionMenuItem entries parsed from the "incident" key; the filter dialog's spinner
     * is built on it and indexes it by position.
     */
    ArrayList<Object> incidentList = new ArrayList<>();
    /**
     * Both dates stay empty until picked, are reset each time the filter dialog opens, and are
     * sent with the request and the details intents.
     */
    String dateSelectedFrom = "";
    String dateSelectedTo = "";
    int incidentid;
    /**
     * Tells the shared date-picker callback which field to fill: 1 for the from-date and 2 for the
     * to-date.
     */
    int pointer = 0;
    /**
     * Holds MapResult entries parsed from "fdata"; the markers and the info-window lookup both
     * read from it.
     */
    ArrayList<Object> mapDataList = new ArrayList<>();
    private GoogleMap mMap;
    /**
     * Last marker added; a non-null value means the map has had markers, which the submit handler
     * checks before clearing.
     */
    private Marker customMarker;
    private String TAG = "Map";
    /**
     * Chart display flags, all false, that setUpMap passes straight into each PieChartData.
     */
    private boolean hasLabels = false;
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = false;
    private boolean hasCenterText1 = false;
    private boolean hasCenterText2 = false;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = false;
    /**
     * age and site are shared filter values; site is also overwritten by the info-window adapter
     * with the site under the tapped marker.
     */
    String age = "";
    String site = "";
    private LatLng markerLatLng;

    /**
     * Each request fetches the token from UserController at call time rather than caching it.
     */
    private String getUserToken() {
        return UserController.getUserToken();
    }

    /**
     * Bound to the retry panel's button; it repeats the unfiltered load that onCreate does, hiding
     * both the body and the retry panel while it waits.
     */
    @OnClick(R.id.btn_internet_try_again)
    public void retry() {
        llBody.setVisibility(View.GONE);
        llInternetChecker.setVisibility(View.GONE);
        avLoading.smoothToShow();
        initVolleyCallback();
        api = new Api(mResultCallback, this);
        api.mapApi("post", "", getUserToken(), "", "", "", "", "", "");
    }

    /**
     * Set from the dialog's aggregation radio group; an empty string means no level was chosen.
     */
    String aggregtionLevel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incudent_repost_map);
        ButterKnife.bind(this);
        llBody.setVisibility(View.GONE);
        llInternetChecker.setVisibility(View.GONE);
        avLoading.smoothToShow();
        initVolleyCallback();
        api = new Api(mResultCallback, this);
        api.mapApi("post", "", getUserToken(), "", "", "", "", "", "");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Runs after each successful reply, because notifySuccess calls getMapAsync every time, so
        // markers are redrawn from the current mapDataList.
        mMap = googleMap;
        if (mMap != null) {
            // Places the camera at fixed starting coordinates at zoom 5 before any marker is
            // drawn.
            addLocationZoom(41.850033, -87.6500523);
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    // Returning null keeps the default window frame and uses getInfoContents for
                    // the inner view.
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    View myContentView = getLayoutInflater().inflate(
                            R.layout.marker_view, null);
                    TextView tvMarkerTitle = (TextView) myContentView
                            .findViewById(R.id.tv_marker_title);
                    TextView tvMarkerReport = (TextView) myContentView
                            .findViewById(R.id.tv_marker_report);
                    // The marker is matched to its data by text, so the stored gis string must
                    // equal Java's formatting of the two doubles; for example 12.5 and -3.25 give
                    // "12.5,-3.25", which "12.50,-3.25" would not match.
                    String gis = marker.getPosition().latitude + "," + marker.getPosition().longitude;
                    // Every entry is scanned, so if several share a gis value the last one sets
                    // the title and the shared site field.
                    for (int i = 0; i < mapDataList.size(); i++) {
                        MapResult map = (MapResult) mapDataList.get(i);
                        if (map.getGis().equals(gis)) {
                            tvMarkerTitle
                                    .setText(map.getSite());
                            site = map.getSite();
                        }
                    }
                    return myContentView;
                }
            });
            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    // Opens the details screen with the filters currently held in the fields,
                    // including the site set when this info window was built.
                    Intent intent = new Intent(IncidentReportMapActivity.this, IncidentReportDetailsActivity.class);
                    intent.putExtra("date1", dateSelectedFrom);
                    intent.putExtra("date2", dateSelectedTo);
                    intent.putExtra("site", site);
                    intent.putExtra("age", age);
                    intent.putExtra("aggregation", aggregtionLevel);
                    intent.putExtra("incident", incidentId);
                    intent.putExtra("incidentName", incidentName);
                    startActivity(intent);
                }
            });
        }
        // Markers are drawn only when fine or coarse location permission is already granted; this
        // method never requests it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
            if (apiCheck == 1) {
                mMap.clear();
                if (mapDataList.size() > 0) {
                    for (int i = 0; i < mapDataList.size(); i++) {
                        MapResult map = (MapResult) mapDataList.get(i);
                        String gis = map.getGis();
                        // A JSON null read through getString comes back as the text "null"; each
                        // such entry shows a toast instead of a marker.
                        if (gis.equals("null")) {
                            Toast.makeText(this, "No data found.", Toast.LENGTH_SHORT).show();
                        } else {
                            // Expects "lat,lng": "12.5,-3.25" splits into 12.5 and -3.25, which
                            // are passed with the four counts to setUpMap.
                            String[] gisList = gis.split(",");
                            double lat = Double.valueOf(gisList[0]);
                            double lng = Double.valueOf(gisList[1]);
                            setUpMap(map.getSite(), lat, lng, map.getGreen(), map.getYellow(), map.getRed(), map.getPurple());
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns true only when Play services report SUCCESS; otherwise it shows the platform's
     * resolution dialog if the error is user-resolvable, or a toast, and returns false.
     */
    public boolean googleService() {
        boolean play;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int result = apiAvailability.isGooglePlayServicesAvailable(this);
        if (result == ConnectionResult.SUCCESS)
            play = true;
        else {
            if (apiAvailability.isUserResolvableError(result)) {
                Dialog dialog = apiAvailability.getErrorDialog(this, result, 0);
                dialog.show();
            } else
                Toast.makeText(this, "can't connect to play service", Toast.LENGTH_SHORT).show();
            play = false;
        }
        return play;
    }

    public void addLocationZoom(double lat, double lng) {
        // Zoom level 5 is a wide regional view.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 5);
        mMap.moveCamera(cameraUpdate);
    }

    /**
     * Builds a pie chart view from the four counts, renders it into a bitmap and adds it as a
     * marker icon at the given position.
     */
    private void setUpMap(String site, double gisLat, double gisLng, int green, int yellow, int red, int purple) {
        LayoutInflater myInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = myInflater.inflate(R.layout.fragment_pie_chart, null);
        PieChartView chart = (PieChartView) view.findViewById(R.id.chart);
        int[] pieColors = new int[]{getResources().getColor(R.color.colorGreen1), getResources().getColor(R.color.colorYellow), getResources().getColor(R.color.colorRed), getResources().getColor(R.color.colorPerple)};
        List<SliceValue> values = new ArrayList<>();
        // Each slice is its share of the total as a percentage; with green 2, yellow 1, red 1 and
        // purple 0 the total is 4, giving 50, 25, 25 and 0.
        int totalCount = red + yellow + green + purple;
        float yellowPercent = ((float) yellow / totalCount) * 100;
        Log.d("calculateY", "totla " + totalCount +
                " yellow " + yellow + " green " + green + " red " + red + " purple " + purple);
        Log.d("calculateY", String.valueOf(yellowPercent));

        float redPercent = (float) red / totalCount * 100;
        Log.d("calculateR", String.valueOf(redPercent));

        float greenPercent = (float) green / totalCount * 100;
        Log.d("calculateG", String.valueOf(greenPercent));

        float purplePercent = (float) purple / totalCount * 100;
        Log.d("calculateP", String.valueOf(purple));
        SliceValue sliceValue0 = new SliceValue(greenPercent, pieColors[0]);
        SliceValue sliceValue1 = new SliceValue(yellowPercent, pieColors[1]);
        SliceValue sliceValue3 = new SliceValue(purplePercent, pieColors[3]);
        SliceValue sliceValue2 = new SliceValue(redPercent, pieColors[2]);

        // Slices are added green, yellow, red, purple, each paired with the colour at the same
        // meaning in pieColors. Index 3 is purple even though its slice is built before red.
        values.add(sliceValue0);
        values.add(sliceValue1);
        values.add(sliceValue2);
        values.add(sliceValue3);
        PieChartData data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        data.setSlicesSpacing(0);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);

        // Both branches turn the centre circle off, so the chart is always drawn as a full pie.
        if (greenPercent == 100 || purplePercent == 100 || yellowPercent == 100 || redPercent == 100) {
            data.setHasCenterCircle(false);
        } else {
            data.setHasCenterCircle(false);
        }

        chart.setPieChartData(data);
        LatLng  siteLatLng = new LatLng(gisLat, gisLng);
        // Anchor 0.5, 0.5 centres the chart bitmap on the location; the fixed title and snippet
        // are not shown, because the adapter supplies the info-window content.
        customMarker = mMap.addMarker(new MarkerOptions()
                .position(siteLatLng)
                .title("Title")
                .anchor(0.5f, 0.5f)
                .snippet("Description")
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, view))));
    }

    /**
     * The context must be an Activity, because it is cast to reach the window manager for the
     * display size.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The view is detached and never attached to a window, so it is given layout params,
        // measured, laid out against the screen size and then drawn into an ARGB_8888 bitmap sized
        // to its measured width and height.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    void initVolleyCallback() {
        // Parses the map reply on success; on error it chooses between a toast, the retry panel
        // and a return to login, depending on the Volley error type.
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);
                // A bare "[]" reply shows a toast and finishes the activity, but execution still
                // continues into the parsing below.
                if (response.equals("[]")) {
                    Toast.makeText(IncidentReportMapActivity.this, "No data",
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
                try {
                    // Each reply replaces the lists (onCreate and onResume both ask).
                    mapDataList.clear();
                    incidentList.clear();
                    // The reply must be a JSON object; any other shape throws JSONException and
                    // lands in the catch block, which shows the retry panel.
                    JSONObject data = new JSONObject(response);
                    Iterator<String> keysIterator = data.keys();
                    while (keysIterator.hasNext()) {
                        String keyStr = keysIterator.next();
                        String valueStr = data.getString(keyStr);
                        Log.d(TAG, "key :" + keyStr + "Valuue:  " + valueStr);
                        // An empty array under any key shows the body and a "No data found."
                        // toast, but parsing of the other keys goes on.
                        if (valueStr.equals("[]")) {
                            avLoading.smoothToHide();
                            llBody.setVisibility(View.VISIBLE);
                            Toast.makeText(IncidentReportMapActivity.this, "No data found.",
                                    Toast.LENGTH_SHORT).show();
                        }
                        // "fdata" maps arbitrary keys to objects holding fagg, site, altname, gis
                        // and integer counts for the four colours.
                        if (keyStr.equals("fdata")) {
                            JSONObject fdata = new JSONObject(valueStr);

                            Iterator<String> keysIteratorFdata = fdata.keys();

                            while (keysIteratorFdata.hasNext()) {
                                String keyStrFdata = keysIteratorFdata.next();
                                String valueStrFdata = fdata.getString(keyStrFdata);
                                Log.d("tttt", valueStrFdata);
                                // getString and getInt throw JSONException when a field is missing
                                // or not numeric, which abandons the whole reply through the catch
                                // block.
                                JSONObject valueStrFdataJson = new JSONObject(valueStrFdata);
                                String fagg = valueStrFdataJson.getString("fagg");
                                String site = valueStrFdataJson.getString("site");
                                String altname = valueStrFdataJson.getString("altname");
                                String gis = valueStrFdataJson.getString("gis");
                                Log.d("GIS_", gis);
                                int purple = valueStrFdataJson.getInt("PURPLE");
                                int red = valueStrFdataJson.getInt("RED");
                                int yellow = valueStrFdataJson.getInt("YELLOW");
                                int green = valueStrFdataJson.getInt("GREEN");
                                MapResult mapResult = new MapResult();
                                mapResult.setAltname(altname);
                                // keyStr is always "fdata" inside this branch, so every entry gets
                                // the same district value.
                                mapResult.setDistrict(keyStr);
                                mapResult.setFagg(fagg);
                                mapResult.setGis(gis);
                                mapResult.setGreen(green);
                                mapResult.setPurple(purple);
                                mapResult.setRed(red);
                                mapResult.setYellow(yellow);
                                mapResult.setSite(site);
                                mapDataList.add(mapResult);
                            }
                        } else avLoading.smoothToHide();
                        // "incident" is an array of objects with an integer id and a name, which
                        // become the spinner items.
                        if (keyStr.equals("incident")) {
                            JSONArray incidentArray = new JSONArray(valueStr);
                            for (int i = 0; i < incidentArray.length(); i++) {
                                JSONObject dataIncident = incidentArray.getJSONObject(i);
                                QuestionMenuItem incidentMenu = new QuestionMenuItem();
                                int incidentid = dataIncident.getInt("id");
                                Log.d("incident", String.valueOf(incidentid));
                                String incidentNameInfo = dataIncident.getString("name");
                                // Called once for each incident in array order.
                                UserController.saveIncidentId(String.valueOf(incidentid));
                                incidentMenu.setIncidentId(incidentid);
                                incidentMenu.setIncidentName(incidentNameInfo);
                                incidentList.add(incidentMenu);
                            }
                        }
                    }
                    apiCheck = 1;
                    Log.d("MapResult", "finish " + apiCheck);

                    llBody.setVisibility(View.VISIBLE);
                    // The map fragment is requested only when Play services are usable; if they
                    // are not, the parsed data stays unused until a later reply.
                    if (googleService()) {
                        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.map);
                        mapFragment.getMapAsync(IncidentReportMapActivity.this);
                    }
                    avLoading.smoothToHide();
                } catch (JSONException e) {
                    e.printStackTrace();
                    avLoading.smoothToHide();
                    llInternetChecker.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");
                avLoading.smoothToHide();
                llBody.setVisibility(View.VISIBLE);
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    // Of these errors only connection-type failures reveal the retry panel (a
                    // reply that fails to parse does too), whose button calls retry().
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(IncidentReportMapActivity.this, "Network error,Check your connection.",
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                    Toast.makeText(IncidentReportMapActivity.this, "Error Request,Login again please.",
                            Toast.LENGTH_SHORT).show();
                    UserController.clearLoggedUserData();
                    startActivity(new Intent(IncidentReportMapActivity.this, LoginActivity.class));
                    finish();

                } else if (error instanceof ServerError) {
                    Toast.makeText(IncidentReportMapActivity.this, "Email Or password wrong.",
                            Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: ServerError");
                } else if (error instanceof NetworkError) {
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(IncidentReportMapActivity.this, "Network error,Check your connection.",
                            Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: NetworkError");
                } else if (error instanceof ParseError) {
                    Log.d(TAG, "Error: ParseError");
                }
            }
        };
    }

    @OnClick(R.id.btIncidentReportFilter)
    public void onClick() {
        filterationDialog();
    }

    /**
     * Clears the filter fields on every open, so earlier choices are not carried over unless they
     * are picked again.
     */
    public void filterationDialog() {
        aggregtionLevel = "";
        age = "";
        dateSelectedFrom = "";
        dateSelectedTo = "";
        site = "";
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(IncidentReportMapActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_map_filteration, null);
        Button btnSubmit = (Button) mView.findViewById(R.id.btn_incident_report_map_filter_submit);
        RadioGroup rgAggreation = (RadioGroup) mView.findViewById(R.id.rg_incident_report_map_filter_aggregation);
        RadioGroup rgAge = (RadioGroup) mView.findViewById(R.id.rg_incident_report_map_filter_age);
        final TextView tvDateFrom = (TextView) mView.findViewById(R.id.tv_incident_report_map_filter_date_from);
        final TextView tvDateTo = (TextView) mView.findViewById(R.id.tv_incident_report_map_filter_date_to);
        ImageView ivDateFrom = (ImageView) mView.findViewById(R.id.iv_incident_report_calender_map_filter_date_from);
        ImageView ivDateTo = (ImageView) mView.findViewById(R.id.iv_incident_report_calender_map_filter_date_to);
        Spinner spinIncident = (Spinner) mView.findViewById(R.id.spinner_incident_report_map_filter_incident);
        // The adapter holds the list object that exists now; submit later replaces incidentList
        // with a new list.
        IncidentSpinnerAdapter incidentSpinnerAdapter = new IncidentSpinnerAdapter(getApplicationContext(), incidentList);
        spinIncident.setAdapter(incidentSpinnerAdapter);
        spinIncident.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes incidentList directly, so the adapter must present the
                // items in the same order.
                QuestionMenuItem incidentItem = (QuestionMenuItem) incidentList.get(position);
                selectedIncidentidFromSpinner = incidentItem.getIncidentId();
                incidentName = incidentItem.getIncidentName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        tvDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared pointer is set before the picker opens, because the single onDateSet
                // callback decides by it which date field to fill.
                pointer = 1;

                datePicker(tvDateFrom);
            }
        });

        ivDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pointer = 1;
                datePicker(tvDateFrom);

            }
        });
        tvDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pointer = 2;

                datePicker(tvDateTo);
            }
        });
        ivDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pointer = 2;

                datePicker(tvDateTo);

            }
        });
        Log.d("dialog", dateSelectedFrom);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value 750000 is turned into an empty incident id; any other value is sent as
                // its decimal text.
                if (selectedIncidentidFromSpinner == 750000) {
                    incidentId = "";
                } else {
                    incidentId = String.valueOf(selectedIncidentidFromSpinner);
                }
                // Both lists are emptied and then replaced, so the next reply fills fresh lists.
                mapDataList.clear();
                incidentList.clear();
                incidentList = new ArrayList<>();
                mapDataList = new ArrayList<>();
                Log.d("dialog", incidentId);
                // If no radio button is checked, age and aggregation keep the empty values set
                // when the dialog opened.
                int ageID = rgAge.getCheckedRadioButtonId();
                int aggregationID = rgAggreation.getCheckedRadioButtonId();
                if (ageID == R.id.rb_incident_report_map_filter_adult) {
                    age = "Adult";
                } else if (ageID == R.id.rb_incident_report_map_filter_children) {
                    age = "Children";
                }
                if (aggregationID == R.id.rb_incident_report_map_filter_region) {
                    aggregtionLevel = "region";
                }
                else if (aggregationID == R.id.rb_incident_report_map_filter_site_group) {
                    aggregtionLevel = "group";
                }
                else if (aggregationID == R.id.rb_incident_report_map_filter_state_view) {
                    aggregtionLevel = "state";
                }
                else if (aggregationID == R.id.rb_incident_report_map_filter_sities) {
                    aggregtionLevel = "site";
                }
                else if (aggregationID == R.id.rb_incident_report_map_filter_county) {
                    aggregtionLevel = "county";
                }
                llBody.setVisibility(View.GONE);
                avLoading.setVisibility(View.VISIBLE);
                avLoading.smoothToShow();
                // The map is only touched if a marker was ever added, which also means onMapReady
                // has set mMap.
                if (customMarker!=null){
                    mMap.clear();
                }
                // The "state" level sends no map request; it opens the details screen directly
                // with the filters, and the loader stays shown.
                if (aggregtionLevel.equals("state")){
                    Intent intent = new Intent(IncidentReportMapActivity.this,IncidentReportDetailsActivity.class);
                    intent.putExtra("date1",dateSelectedFrom);
                    intent.putExtra("date2",dateSelectedTo);
                    intent.putExtra("site",site);
                    intent.putExtra("age",age);
                    intent.putExtra("aggregation",aggregtionLevel);
                    intent.putExtra("incident",incidentId);
                    startActivity(intent);
                }else {
                    // Any other level refetches with the chosen level, dates, age and incident id;
                    // the reply then runs the full parse and redraw path.
                    initVolleyCallback();
                    api = new Api(mResultCallback, IncidentReportMapActivity.this);
                    api.mapApi("post", "", getUserToken(), aggregtionLevel, "", dateSelectedFrom, dateSelectedTo, age, incidentId);

                }

                dialog.dismiss();
            }
        });

        mBuilder.setView(mView);
        dialog = mBuilder.create();
        // The dialog must be created before its window attributes can be set, so the animation is
        // assigned after create() and before show().
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Opens a date picker starting at today's date and writes the chosen date into the field
     * selected by pointer and into the given TextView.
     */
    public void datePicker(final TextView tv) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (pointer == 1) {
                    // DatePicker months are zero-based, so month index 2 becomes 3; month and day
                    // are not zero-padded, so single digits stay as one character.
                    dateSelectedFrom = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    tv.setText(dateSelectedFrom);
                } else if (pointer == 2) {
                    dateSelectedTo = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    tv.setText(dateSelectedTo);
                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        llBody.setVisibility(View.GONE);
        llInternetChecker.setVisibility(View.GONE);
        avLoading.smoothToShow();
        initVolleyCallback();
        api = new Api(mResultCallback, this);
        api.mapApi("post", "", getUserToken(), "", "", "", "", "", "");
    }

}
