/*
 * Runs the home screen: it shows feature cards according to the user's sections and caches
 * incident and site data. When a Wi-Fi or mobile connection is up, it sends two GET requests with
 * the stored user token. The privilege response decides which cards stay and reveals the body. The
 * questions response saves active incidents and all sites to TinyDB. Offline, a section list
 * cached by an earlier privilege response drives the cards, or the retry panel appears if none
 * exists. initVolleyCallback must run before each pair of Api objects is built, since each Api is
 * given its callback when constructed.
 */
package com.belteren.responder.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belteren.responder.R;
import com.belteren.responder.api.Api;
import com.belteren.responder.api.NetworkMonitor;
import com.belteren.responder.models.QuestionMenuItem;
import com.belteren.responder.others.Constants;
import com.belteren.responder.utils.TinyDB;
import com.belteren.responder.utils.UserController;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Receiver created in onCreate, registered in onStart and unregistered in onStop, so it is
     * non-null whenever the start/stop pair runs.
     */
    NetworkMonitor networkMonitor;
    /**
     * Sends the privilege request; the logout button also calls its checknetwork, so it must be
     * assigned before that button is tapped, which onCreate does.
     */
    Api api;
    /**
     * Sends the dynamic questions request, using the separate questions callback so the two
     * responses are handled independently.
     */
    Api apiQuestion;
    /**
     * Section names from the last privilege response; cleared on each success so a retry does not
     * append duplicates.
     */
    ArrayList<String> userSectionList=new ArrayList<String>();
    @BindView(R.id.cl_batch_entry)
    CoordinatorLayout clBatchEntry;
    /**
     * Stays null until initVolleyCallback runs; an Api built before that would be given null.
     */
    IResult mResultCallback = null;
    @BindView(R.id.ll_internet)
    LinearLayout llInternetChecker;
    @BindView(R.id.ll_main_activity_body)
    LinearLayout lltBody;
    @BindView(R.id.loading_avi)
    AVLoadingIndicatorView loadingAVI;
    @BindView(R.id.cl_incident_report)
    CoordinatorLayout clIncidentReport;
    String TAG = "MainActivity";
    /**
     * Site entries from the questions response, typed as Object so they can be passed to TinyDB's
     * list storage.
     */
    ArrayList<Object> questionList = new ArrayList<>();
    /**
     * Only incidents whose status is exactly "Active", rebuilt on every questions success.
     */
    ArrayList<Object> questionIncidentList = new ArrayList<>();

    IResult mResultCallbackQuestion = null;

    @BindView(R.id.cl_input_triage)
    CoordinatorLayout clInputTriage;
    /**
     * Request code passed with the runtime permission request for location and storage.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    /**
     * Each card has a button and an image bound to the same action, so the two cases in each pair
     * must stay identical.
     */
    @OnClick({R.id.btn_input_triage, R.id.iv_input_triage, R.id.btn_batch_entry, R.id.iv_batch_entry, R.id.btn_next_step, R.id.iv_next_step, R.id.btn_incident_report, R.id.iv_incident_report, R.id.btn_retry})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_retry:
                // Retry rebuilds both callbacks and both Api objects, then re-sends both requests
                // without the connectivity check that onCreate makes; a failure therefore reaches
                // notifyError, which can show the panel again.
                loadingAVI.smoothToShow();
                llInternetChecker.setVisibility(View.GONE);
                initVolleyCallback();
                api = new Api(mResultCallback, this);
                api.privilageApi("GET", UserController.getUserToken(), Constants.PRIVILADGE_URL);
                apiQuestion = new Api(mResultCallbackQuestion, this);
                apiQuestion.dynamicQuestions("GET", UserController.getUserToken(), Constants.DYNAMIC_QUESTION_URL);
                break;
            case R.id.btn_input_triage:
                startActivity(new Intent(this, InputTriageFirstActivity.class));
                break;
            case R.id.iv_input_triage:
                startActivity(new Intent(this, InputTriageFirstActivity.class));
                break;
            case R.id.btn_batch_entry:
                startActivity(new Intent(this, MyBelteRenActivity.class));
                break;
            case R.id.iv_batch_entry:
                startActivity(new Intent(this, MyBelteRenActivity.class));
                break;
            case R.id.btn_next_step:
              startActivity(new Intent(this,NextStepActivity.class));
                break;
            case R.id.iv_next_step:
                startActivity(new Intent(this,NextStepActivity.class));
                break;
            case R.id.btn_incident_report:
                // The first call asks only for the permissions that are missing and returns false,
                // so the map opens only on a tap made after both have been granted.
                if (checkAndRequestPermissions()){
                    startActivity(new Intent(this, IncidentReportMapActivity.class));
                }else{
                    Toast.makeText(this, "You must Allow permissions", Toast.LENGTH_SHORT).show();
                    checkAndRequestPermissions();
                }
                break;
            case R.id.iv_incident_report:
                if (checkAndRequestPermissions()){
                    startActivity(new Intent(this, IncidentReportMapActivity.class));
                }else{
                    Toast.makeText(this, "You must Allow permissions", Toast.LENGTH_SHORT).show();
                    checkAndRequestPermissions();
                }
                break;
        }
    }
    /**
     * Returns true only when both location and storage are already granted, without prompting.
     * Example: location granted, storage denied gives a one-element array holding
     * WRITE_EXTERNAL_STORAGE; the request is sent and false is returned.
     */
    private boolean checkAndRequestPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permissionWrite != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }
    /**
     * Builds fresh callbacks for both requests. They share the loading indicator and the retry
     * panel, so each one checks or sets only the views it owns. The local tinydb is captured by
     * the questions callback.
     */
    void initVolleyCallback() {
        TinyDB tinydb = new TinyDB(this);

        this.mResultCallbackQuestion = new IResult() {

            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);
                Log.d("Questionsss", "suxx  " + response);

                try {

                    // The response must hold both an "incident" and a "Site" array. If either is
                    // missing, or an entry lacks a key, JSONException skips every later step,
                    // including hiding the indicator.
                    JSONObject data = new JSONObject(response);

                    JSONArray incident = data.getJSONArray("incident");
                    questionIncidentList.clear();
                    for (int i = 0; i < incident.length(); i++) {
                        JSONObject incidentData = incident.getJSONObject(i);
                        // Name, date and status are read for every entry, even inactive ones, so a
                        // missing key in any entry aborts the whole parse.
                        String incidentNameInfo = incidentData.getString("name");
                        String incidentDate = incidentData.getString("date");
                        String incidentStatus = incidentData.getString("status");
                        // The comparison is case-sensitive, so "active" or "ACTIVE" are dropped.
                        if (incidentStatus.equals("Active")) {
                            QuestionMenuItem incidentMenu = new QuestionMenuItem();
                            int incidentid = incidentData.getInt("id");
                            String incidentName = incidentData.getString("name");
                            // Called once for each active incident, in array order.
                            UserController.saveIncidentId(String.valueOf(incidentid));

                            incidentMenu.setIncidentId(incidentid);
                            incidentMenu.setIncidentName(incidentName);
                            questionIncidentList.add(incidentMenu);
                        }
                    }

                    tinydb.getListObject("questionIncidentList", QuestionMenuItem.class).clear();
                    // Overwrites the stored incident list with this parse's result; when no
                    // incident is active, an empty list is saved.
                    tinydb.putListObject("questionIncidentList", questionIncidentList);

                    JSONArray site = data.getJSONArray("Site");
                    questionList.clear();
                    // Every site is kept without any status filter; each one must have an id,
                    // name, color and description.
                    for (int i = 0; i < site.length(); i++) {
                        JSONObject siteData = site.getJSONObject(i);

                        int id = siteData.getInt("id");
                        String name = siteData.getString("name");
                        String color = siteData.getString("color");
                        String description = siteData.getString("description");
                        QuestionMenuItem questionMenuItem = new QuestionMenuItem();
                        questionMenuItem.setId(id);
                        questionMenuItem.setName(name);
                        questionMenuItem.setDescription(description);
                        questionMenuItem.setColor(color);
                        questionList.add(questionMenuItem);
                    }

                    tinydb.getListObject("questionList", QuestionMenuItem.class).clear();
                    // Stored under "questionList", replacing whatever an earlier response saved.
                    tinydb.putListObject("questionList", questionList);

                    // Only the indicator is hidden here. The body is revealed by the privilege
                    // callback, so the two responses may arrive in either order; a retry panel
                    // that a failed privilege request showed stays.
                    loadingAVI.smoothToHide();
                    if (lltBody.getVisibility() == View.VISIBLE) {
                        llInternetChecker.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Only connectivity errors show the retry panel here; server and parse errors just log
            // and leave the screen as it is.
            public void notifyError(String requestType, VolleyError error) {

                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");
                loadingAVI.smoothToHide();
                // Volley's NoConnectionError is a subclass of NetworkError, so it is caught by
                // this first branch and never reaches the NetworkError branch below.
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(MainActivity.this, "Network error.", Toast.LENGTH_SHORT).show();

                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                    Toast.makeText(MainActivity.this, "Error Request,Login again please.", Toast.LENGTH_SHORT).show();
                    // Stored user data is cleared before the login screen opens, and finish
                    // removes this screen so Back does not return to it.
                    UserController.clearLoggedUserData();
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    MainActivity.this.finish();
                } else if (error instanceof ServerError) {
                    Log.d(TAG, "Error: ServerError");

                } else if (error instanceof NetworkError) {
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(MainActivity.this, "Network error.", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: NetworkError");

                } else if (error instanceof ParseError) {
                    Log.d(TAG, "Error: ParseError");
                }
            }
        };

        this.mResultCallback = new IResult() {
            // Collects each section name, saves the list under "UserSectionList", where onCreate's
            // offline branch reads it, and trims the cards before the body is made visible.
            // Example: sections "Home" and "Batch Entry" hide the Input Triage and Incident Report
            // cards, keep Batch Entry, and leave the activity running.
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);

                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray usersections = json.getJSONArray("usersections");
                    userSectionList.clear();
                    for (int i = 0; i < usersections.length(); i++) {
                        JSONObject userSections = usersections.getJSONObject(i);
                        String name = userSections.getString("name");
                        Log.d("priveladge", name);
                        userSectionList.add(name);
                    }

//                    save user sections list.-> decision (make vissible and invisible)
                    TinyDB tinydb = new TinyDB(MainActivity.this);
                    tinydb.getListString("UserSectionList").clear();
                    tinydb.putListString("UserSectionList",userSectionList);
                    // If "Home" is absent, this call finishes the activity, but the view updates
                    // below still run on it.
                    userSectionCheck(userSectionList);
                    loadingAVI.smoothToHide();
                    // Set to GONE as well as hidden, so the indicator takes no layout space once
                    // the body appears.
                    loadingAVI.setVisibility(View.GONE);
                    lltBody.setVisibility(View.VISIBLE);
                    llInternetChecker.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Unlike the questions request, an auth failure here shows the retry panel and the user
            // stays on this screen.
            public void notifyError(String requestType, VolleyError error) {

                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);
                // Every branch except ParseError shows the retry panel; only connectivity errors
                // add a toast.
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(MainActivity.this, "Network error,Check your connection.", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                } else if (error instanceof ServerError) {

                    Log.d(TAG, "Error: ServerError");
                    llInternetChecker.setVisibility(View.VISIBLE);

                } else if (error instanceof NetworkError) {
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(MainActivity.this, "Network error,Check your connection.", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: NetworkError");

                } else if (error instanceof ParseError) {
                    Log.d(TAG, "Error: ParseError");
                }
            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the action bar and the callbacks use them; the later steps depend
        // on these bindings.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.action_bar_layout_home);
        ImageView logo = (ImageView) getSupportActionBar().getCustomView()
                .findViewById(R.id.iv_main_activity_domain_logo);
        // Loads the domain logo from the URL stored by UserController into the custom action bar
        // image.
        Picasso.with(this).load(UserController.getDomainLogoUrl()).into(logo);


//        Fab button initialization.
        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_call);
        // The logout dialog is built on every tap but shown only when checknetwork passes and the
        // active network is Wi-Fi or mobile; any other network type does nothing, with no toast.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setMessage("Logout ?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        clearUserData();
                        // A token that is still present after clearing counts as a failed logout,
                        // so the user stays here and is asked to try again.
                        if (UserController.getUserToken() == null) {
                            Intent mIntent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(mIntent);
                            MainActivity.this.finish();
                        } else {
                            Toast.makeText(MainActivity.this, "Logout Again please.", Toast.LENGTH_SHORT).show();
                        }

                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();


                if (api.checknetwork(MainActivity.this)) {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {

                        alert.show();

                    }
                } else {
                    Toast.makeText(MainActivity.this, "Check your internet Connection.", Toast.LENGTH_SHORT).show();
                }


            }
        });


//      activity to functionality initializations.
        networkMonitor = new NetworkMonitor();
        // Callbacks are created first because each Api keeps the callback it was given at
        // construction.
        initVolleyCallback();
        api = new Api(mResultCallback, this);
        apiQuestion = new Api(mResultCallbackQuestion, this);

//        decision on internet presence.
        if (api.checknetwork(this)) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                loadingAVI.smoothToShow();
                loadingAVI.setVisibility(View.VISIBLE);
                lltBody.setVisibility(View.GONE);
                api.privilageApi("GET", UserController.getUserToken(), Constants.PRIVILADGE_URL);
                apiQuestion.dynamicQuestions("GET", UserController.getUserToken(), Constants.DYNAMIC_QUESTION_URL);
            }
        } else {
            // Offline with a cached list, only the card rules are applied and the body keeps its
            // layout visibility. With no cache, only the retry panel is shown.
            TinyDB tinydb=new TinyDB(this);
            ArrayList<String> sectionsList = tinydb.getListString("UserSectionList");
            if (sectionsList.size() > 0){
                userSectionCheck(sectionsList);
            }else {
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);
                lltBody.setVisibility(View.GONE);
                llInternetChecker.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for connectivity broadcasts only while the activity is started, matching the
        // unregister call in onStop.
        registerReceiver(networkMonitor, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // Unregister the network monitor
    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(networkMonitor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The logout menu item is consumed without any further action here; other items go to
            // the superclass.
            case R.id.menu_logout:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void clearUserData() {
        UserController.clearLoggedUserData();
    }
    /**
     * Each check runs on its own, so every card the list lacks is hidden. Names must match exactly,
     * and cards are only ever hidden here, never shown again.
     */
    public void userSectionCheck(ArrayList<String> userSectionList) {
//         Input Triage and Batch Entry unauth
        if (!userSectionList.contains("Input Triage Information")){
            clInputTriage.setVisibility(View.GONE);
        }
        if (!userSectionList.contains("Batch Entry")){
            clBatchEntry.setVisibility(View.GONE);
        }
        if (!userSectionList.contains("Case List") || !userSectionList.contains("Resources")){

            }
        // finish does not return from this method, so the toast still shows and the check below
        // still runs.
        if (!userSectionList.contains("Home")) {
            finish();
            Toast.makeText(this, "You have no permission to use this application.", Toast.LENGTH_SHORT).show();
        }
        if(!userSectionList.contains("Incident Report")){
            clIncidentReport.setVisibility(View.GONE);
        }
        if(!userSectionList.equals("Report Dashboard")){

        }
    }
}
