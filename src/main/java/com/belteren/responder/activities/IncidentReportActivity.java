/*
 * Lets the user choose an incident, a date range and an age group, then opens the map screen with
 * those choices as extras. On create and on retry it hides the body, shows the loader, builds the
 * result callback and then passes it to a new Api for the question request. The callback must
 * exist before the Api is built. On success the callback fills the spinner from the reply's
 * "incident" array and a list from its "Site" array, then reveals the body. Failures show the
 * retry panel or send the user to login. Each date picker writes the from or to date according to
 * which calendar icon set pointer, and each age button needs both dates and location permission.
 */
package com.belteren.responder.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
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
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belteren.responder.R;
import com.belteren.responder.adapter.IncidentSpinnerAdapter;
import com.belteren.responder.api.Api;
import com.belteren.responder.models.QuestionMenuItem;
import com.belteren.responder.others.Constants;
import com.belteren.responder.utils.UserController;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * This class will load some dynamic question to populate a spinner and to collect information for incident reports.
 * Here also added a date picker dialog.
 */

public class IncidentReportActivity extends AppCompatActivity {

    /**
     * Request code given to requestPermissions for the location permission request.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    String TAG = "IncidentReport";
    Api api;// for network request
    IResult mResultCallbackQuestion = null; // network handler.
    /**
     * Filled with one QuestionMenuItem per entry of the reply's "Site" array (id, name,
     * description, color).
     */
    ArrayList<Object> questionList = new ArrayList<>();
    /**
     * Incident items in reply order; spinner positions index straight into this list because the
     * spinner adapter is built from it.
     */
    ArrayList<Object> questionIncidentList = new ArrayList<>();
    String dateSelectedFrom = "";// start of the date range
    String dateSelectedTo = ""; // end of the date range
    /**
     * 1 means the next picked date goes to the from field and 2 means the to field; while it is 0
     * a picked date is discarded.
     */
    int pointer = 0;// to determine which date picker has clicked
    /**
     * Incident id sent to the map screen; it stays 0 until the spinner listener stores a
     * selection.
     */
    int incidentid;
    //=================Butter Knife=======================
    @BindView(R.id.tv_incident_report_date_from)
    TextView tvIncidentReportDateFrom;
    @BindView(R.id.tv_incident_report_date_to)
    TextView tvIncidentReportDateTo;
    @BindView(R.id.ll_internet)
    LinearLayout llInternetChecker;
    @BindView(R.id.spinner_incident_report_incident)
    Spinner spinIncident;
    @BindView(R.id.loading_avi_batch_entry)
    AVLoadingIndicatorView loadingAVI;
    @BindView(R.id.ll_body)
    LinearLayout clBody;

    /**
     * Repeats the onCreate loading sequence and also hides the retry panel so only the loader is
     * visible while the request runs.
     */
    @OnClick(R.id.btn_retry)
    public void retry() {

        clBody.setVisibility(View.GONE);
        llInternetChecker.setVisibility(View.GONE);// hide no internet button
        loadingAVI.smoothToShow();


        // fetching dynamic questions
        iniVolleyCallback();
        // The callback built on the line above is passed in here, so iniVolleyCallback must run
        // first or the Api would receive null.
        api = new Api(mResultCallbackQuestion, IncidentReportActivity.this);
        api.dynamicQuestions("GEt", getUserToken(), Constants.DYNAMIC_QUESTION_URL);
    }


    /**
     * @param v
     * this method handler different type view like button textView
     */
    @OnClick({R.id.iv_incident_report_calender_date_from, R.id.iv_incident_report_calender_date_to,
            R.id.btn_incident_report_all, R.id.btn_incident_report_adult, R.id.btn_incident_report_children})
    public void onClick(View v) {
        // The two calendar icons set pointer and open the picker; the three age buttons share one
        // flow and differ only in the age label and the view that shakes.
        switch (v.getId()) {

            case R.id.iv_incident_report_calender_date_from:
                pointer = 1;
                datePicker();
                break;
            case R.id.iv_incident_report_calender_date_to:
                pointer = 2;
                datePicker();
                break;

            case R.id.btn_incident_report_all:
                // Both dates start as empty strings and only onDateSet fills them, so this passes
                // only after both pickers have been used.
                if (!dateSelectedFrom.equals("") && !dateSelectedTo.equals("")) {

                    String age = "All";
                    Intent intent = new Intent(this, IncudentReportMapActivity.class);
                    intent.putExtra("dateFrom", dateSelectedFrom);
                    intent.putExtra("dateTo", dateSelectedTo);
                    // The age label travels under the "gender" key, and the map screen reads it
                    // under that name.
                    intent.putExtra("gender", age);
                    intent.putExtra("incidentId", incidentid);

                    // When permission is missing, this call starts the system request and returns
                    // false, so this tap only shows the toast; a later tap after granting opens
                    // the map.
                    if (checkAndRequestPermissions()) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "you denied location permission.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // show alert by swing
                    YoYo.with(Techniques.Swing).duration(700).repeat(5).playOn(findViewById(R.id.btn_incident_report_all));
                }

                break;
            // Same flow as the "All" button, with age "Adult".
            case R.id.btn_incident_report_adult:
                if (!dateSelectedFrom.equals("") && !dateSelectedTo.equals("")) {

                    String age = "Adult";
                      /*start the activity to show data in map*/
                    Intent intent = new Intent(this, IncudentReportMapActivity.class);
                    intent.putExtra("dateFrom", dateSelectedFrom);
                    intent.putExtra("dateTo", dateSelectedTo);
                    intent.putExtra("gender", age);
                    intent.putExtra("incidentId", incidentid);


                    if (checkAndRequestPermissions()) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "you denied location permission.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // show alert by swing
                    YoYo.with(Techniques.Swing).duration(700).repeat(5).playOn(findViewById(R.id.btn_incident_report_adult));
                }
                break;
            case R.id.btn_incident_report_children:
                if (!dateSelectedFrom.equals("") && !dateSelectedTo.equals("")) {
                    String age = "Children";
                      /*start the activity to show data in map*/
                    Intent intent = new Intent(this, IncudentReportMapActivity.class);
                    intent.putExtra("dateFrom", dateSelectedFrom);
                    intent.putExtra("dateTo", dateSelectedTo);
                    intent.putExtra("gender", age);
                    intent.putExtra("incidentId", incidentid);
                    if (checkAndRequestPermissions()) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "you denied location permission.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // show alert by swing
                    YoYo.with(Techniques.Swing).duration(700).repeat(5).playOn(findViewById(R.id.btn_incident_report_children));
                }
                break;

        }
    }

    /**
     * @return
     * checking permissions
     */

    private boolean checkAndRequestPermissions() {

        // Only fine location is checked; the list form lets more permissions be added without
        // changing the request call.
        int permissionLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Returns false whenever a request was issued and true only when the permission was
        // already granted.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }


    /**
     * @return
     * get user's auth token
     */
    private String getUserToken() {
        return UserController.getUserToken();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_report);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Incident Report");
        // Asks for location up front so the dialog can appear before a report is chosen; the
        // returned value is ignored here.
        checkAndRequestPermissions();

        // The body stays hidden until a reply parses completely, so no half-filled form is shown.
        clBody.setVisibility(View.GONE);
        loadingAVI.smoothToShow();

        // fetching dynamic questions
        iniVolleyCallback();
        api = new Api(mResultCallbackQuestion, IncidentReportActivity.this);
        api.dynamicQuestions("GET", getUserToken(), Constants.DYNAMIC_QUESTION_URL);


        // for spinner click listener
        spinIncident.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The cast assumes every entry is a QuestionMenuItem, which holds because only
                // those are added in the success callback.
                QuestionMenuItem incidentItem = (QuestionMenuItem) questionIncidentList.get(position);
                incidentid = incidentItem.getIncidentId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Shows a date picker dialog so the user can easily choose the date
     * by tapping it
     */
    public void datePicker() {


        // The dialog opens on today's date.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        if (pointer == 1) {
                            // monthOfYear is zero-based, hence the +1, and nothing is zero-padded:
                            // year 2021, monthOfYear 2, day 5 gives "2021-3-5".
                            dateSelectedFrom = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            tvIncidentReportDateFrom.setText(dateSelectedFrom);
                        } else if (pointer == 2) {
                            dateSelectedTo = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            tvIncidentReportDateTo.setText(dateSelectedTo);
                        }
                    }
                }, mYear, mMonth, mDay);


        datePickerDialog.show();
    }

    /**
     * initialize sussces and error for Callback object to handle request by Volley
     */
    void iniVolleyCallback() {

        mResultCallbackQuestion = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);

                try {
                    // Each reply replaces the lists, since a retry can follow a reply that failed
                    // part way.
                    questionIncidentList.clear();
                    questionList.clear();
                    JSONObject data = new JSONObject(response);//json object
                    // getJSONArray throws JSONException when the key is missing or not an array,
                    // and control then jumps to the catch block.
                    JSONArray incident = data.getJSONArray("incident");// for incident list


                    for (int i = 0; i < incident.length(); i++) {
                        JSONObject incidentData = incident.getJSONObject(i);
                        // these fields must be present even though they are not used
                        incidentData.getString("name");
                        incidentData.getString("date");
                        incidentData.getString("status");


                        QuestionMenuItem incidentMenu = new QuestionMenuItem();
                        int incidentid = incidentData.getInt("id");
                        String incidentNameInfo = incidentData.getString("name");

                        // Called once per incident in array order, with each call passing the
                        // current incident's id.
                        UserController.saveIncidentId(String.valueOf(incidentid)); //saving current incident id for later use.

                        incidentMenu.setIncidentId(incidentid);
                        incidentMenu.setIncidentName(incidentNameInfo);

                        questionIncidentList.add(incidentMenu);

                        Log.d("inci", String.valueOf(questionIncidentList.size()));

                    }

                    // The adapter is set as soon as incidents are parsed, so a later failure on
                    // "Site" still leaves the spinner filled while the body stays hidden.
                    IncidentSpinnerAdapter incidentSpinnerAdapter = new IncidentSpinnerAdapter
                            (getApplicationContext(), questionIncidentList);

                    spinIncident.setAdapter(incidentSpinnerAdapter);

                    // org.json keys are case-sensitive, so the reply must use "Site" with a
                    // capital S.
                    JSONArray site = data.getJSONArray("Site");// for site list

                    for (int i = 0; i < site.length(); i++) {

                        // getting site object
                        JSONObject siteData = site.getJSONObject(i);


                        // getting site data
                        int id = siteData.getInt("id");
                        String name = siteData.getString("name");
                        String color = siteData.getString("color");
                        String description = siteData.getString("description");


                        QuestionMenuItem questionMenuItem = new QuestionMenuItem();


                        // putting values to model
                        questionMenuItem.setId(id);
                        questionMenuItem.setName(name);
                        questionMenuItem.setDescription(description);
                        questionMenuItem.setColor(color);

                        questionList.add(questionMenuItem);
                    }
                    // Reached only when both arrays and all their required fields parsed without
                    // an exception.
                    clBody.setVisibility(View.VISIBLE);
                    loadingAVI.smoothToHide();
                    llInternetChecker.setVisibility(View.GONE);// hide no internet button


                } catch (JSONException e) {
                    // On a parse failure the loader hides and the retry panel shows; the body stays
                    // hidden.
                    e.printStackTrace();
                    loadingAVI.smoothToHide();
                    llInternetChecker.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");


                // Every error hides the body and the loader; error types not matched below show no
                // retry panel.
                clBody.setVisibility(View.GONE);
                loadingAVI.smoothToHide();

                // NoConnectionError is a subclass of NetworkError in Volley, so this branch
                // catches it before the later NetworkError check.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    llInternetChecker.setVisibility(View.VISIBLE);// show no internet controller
                    Toast.makeText(IncidentReportActivity.this, "Network error.", Toast.LENGTH_SHORT).show();

                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                    Toast.makeText(IncidentReportActivity.this, "Error Request,Login again please.", Toast.LENGTH_SHORT).show();
                    // Stored login data is cleared before the login screen opens, and finish()
                    // removes this screen from the back stack.
                    UserController.clearLoggedUserData();
                    startActivity(new Intent(IncidentReportActivity.this, LoginActivity.class));
                    finish();

                } else if (error instanceof ServerError) {
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Log.d(TAG, "Error: ServerError");

                } else if (error instanceof NetworkError) {
                    llInternetChecker.setVisibility(View.VISIBLE);// show no internet controller
                    Toast.makeText(IncidentReportActivity.this, "Network error.", Toast.LENGTH_SHORT).show();

                    Log.d(TAG, "Error: NetworkError");
                } else if (error instanceof ParseError) {
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Log.d(TAG, "Error: ParseError");
                }
            }
        };
    }


}
