/*
 * Collects the first half of a triage record: names, date of birth, gender, location, incident and
 * triage date. When the Api reports a network, the questions request runs first and its success
 * handler chains the locations request. The locations handler fills the location spinner, prefills
 * the date of birth and is what finally reveals the form. Both handlers cache their lists in
 * TinyDB so that an offline start can rebuild the spinners from them. Next stores the record in
 * the database and opens the second screen for result 90, and a successful result enables the PDF
 * download, which needs storage permission.
 */
package com.belteren.responder.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;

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
import com.belteren.responder.adapter.LocationSpinnerAdapter;
import com.belteren.responder.api.Api;
import com.belteren.responder.api.DownLoadPdf;
import com.belteren.responder.models.InputTriageModel;
import com.belteren.responder.models.LocationModel;
import com.belteren.responder.models.QuestionMenuItem;
import com.belteren.responder.others.Constants;
import com.belteren.responder.utils.DatabaseHandler;
import com.belteren.responder.utils.TinyDB;
import com.belteren.responder.utils.UserController;
import com.belteren.responder.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InputTriageFirstActivity extends AppCompatActivity {

    String TAG = "inputTriage";
    @BindView(R.id.et_input_triage_firstname)
    EditText etInputTriageFirstname;
    @BindView(R.id.et_input_triage_lastname)
    EditText etInputTriageLastname;
    @BindView(R.id.tv_input_triage_first_dob)
    TextView tvInputTriageFirstDob;
    @BindView(R.id.tv_input_triage_first_triage_date)
    TextView tvInputTriageFirstTriageDate;
    @BindView(R.id.rb_input_triage_male)
    RadioButton rbInputTriageMale;
    @BindView(R.id.rb_input_triage_female)
    RadioButton rbInputTriageFemale;
    @BindView(R.id.rg_input_triage)
    RadioGroup rgInputTriage;
    @BindView(R.id.spinner_input_triage_location)
    Spinner spin;
    @BindView(R.id.spinner_input_triage_incident)
    Spinner spinIncident;
    @BindView(R.id.ll_input_triage_download)
    LinearLayout llDownloadPdf;
    @BindView(R.id.iv_input_triage_download)
    ImageView ivDownloadPdf;
    @BindView(R.id.loading_avi_batch_entry)
    AVLoadingIndicatorView loadingAVI;
    @BindView(R.id.ll_body)
    LinearLayout clBody;
    @BindView(R.id.ll_internet)
    LinearLayout llInternetChecker;
    /**
     * Local database used by getStoredData; insertInputTriageData opens its own handler instead of
     * using this field.
     */
    DatabaseHandler db;
    /**
     * Row id of the record loaded by getStoredData.
     */
    int id;
    int incidentid;
    String dateSelectedDOB = "";
    String dateSelectedTriageDate = "";
    String location = "";
    String gender = "";
    /**
     * Tells the shared date-picker listener which field to fill: 1 means date of birth, 2 means
     * triage date. It must be set before datePicker() opens the dialog, because the listener reads
     * it only when a date is chosen.
     */
    int pointer = 0;
    /**
     * Incident id from the incident spinner's listener; it stays 0 if no incident was ever
     * selected, and 0 is then saved and passed on.
     */
    int incidentID = 0;
    /**
     * Filled by the locations callback or by the offline cache, and indexed by position in
     * spinnerItemSelected.
     */
    ArrayList<Object> locationList = new ArrayList<Object>();
    /**
     * Both callbacks are built by iniVolleyCallback and handed to each Api in its constructor, so
     * they have to exist before any Api is created.
     */
    IResult mResultLocationCallback = null;
    IResult mResultCallbackQuestion = null;
    /**
     * Site entries in server order; it is passed whole to the second screen as an extra.
     */
    ArrayList<Object> questionList = new ArrayList<Object>();
    ArrayList<Object> questionIncidentList = new ArrayList<Object>();
    Api api;
    Api apiLocation;
    /**
     * Sorted copy of the site entries; in this class it is only written to the log after sorting.
     */
    QuestionMenuItem[] questionMenuItemsList;
    /**
     * Kept as a field so that onDestroy can unregister the receiver it exposes.
     */
    DownLoadPdf download = new DownLoadPdf();

    /**
     * These five fields are filled from the second screen's result; inputTriageID becomes the rec
     * parameter of the PDF URL.
     */
    String inputTriageDate = "";
    String inputTriageGender = "";
    String inputTriageLocation = "";
    int inputTriageIncident = 0;
    String inputTriageID = "";
    /**
     * Request code passed with the storage permission request.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    @OnClick(R.id.retry)
    public void retry() {
        clBody.setVisibility(View.GONE);
        llInternetChecker.setVisibility(View.GONE);
        loadingAVI.smoothToShow();
        // The callbacks are rebuilt and two fresh Api objects are made, so the new requests report
        // to the new callbacks.
        iniVolleyCallback();
        api = new Api(mResultCallbackQuestion, this);
        api.dynamicQuestions("GEt", getUserToken(), Constants.DYNAMIC_QUESTION_URL);
        apiLocation = new Api(mResultLocationCallback, this);
        // The location request starts here directly as well as from the questions success handler,
        // so its callback can run more than once after a retry.
        apiLocation.locationsApi("POSTCALL", Constants.basicinfo_URL);
    }

    @OnCheckedChanged({R.id.rb_input_triage_male, R.id.rb_input_triage_female})
    public void onRadioButtonCheckChanged(CompoundButton button, boolean checked) {
        // Calls with checked false, such as the one made when the other button is cleared, are
        // ignored. Until the user picks a button, gender stays empty.
        if (checked) {
            switch (button.getId()) {
                case R.id.rb_input_triage_male:
                    rbInputTriageFemale.setChecked(false);
                    rbInputTriageMale.setChecked(true);
                    gender = "Male";
                    break;
                case R.id.rb_input_triage_female:
                    rbInputTriageFemale.setChecked(true);
                    rbInputTriageMale.setChecked(false);
                    gender = "Female";
                    break;
            }
        }
    }

    @OnClick({R.id.tv_input_triage_first_dob, R.id.iv_input_triage_calender_dob, R.id.tv_input_triage_first_triage_date, R.id.iv_input_triage_calender_triage_date, R.id.btn_next_input_triage, R.id.iv_input_triage_download})
    public void onClick(View view) {
        // The text field and the calendar icon for each date lead to the same picker; only the
        // pointer value differs.
        switch (view.getId()) {
            case R.id.tv_input_triage_first_dob:
                pointer = 1;
                datePicker();
                break;
            case R.id.iv_input_triage_calender_dob:
                pointer = 1;
                datePicker();
                break;
            case R.id.tv_input_triage_first_triage_date:
                pointer = 2;
                datePicker();
                break;
            case R.id.iv_input_triage_calender_triage_date:
                pointer = 2;
                datePicker();
                break;
            case R.id.btn_next_input_triage:
                // Both dates must be set first. The date of birth may already have come from the
                // server response, so often only the triage date is missing here.
                if (dateSelectedDOB.equals("") || dateSelectedTriageDate.equals("")) {
                    YoYo.with(Techniques.Swing)
                            .duration(700)
                            .repeat(4)
                            .playOn(findViewById(R.id.btn_next_input_triage));
                    Toast.makeText(this, "Complete your data.", Toast.LENGTH_SHORT).show();
                } else if (location.equals("")) {
                    Toast.makeText(this, "Select your location.", Toast.LENGTH_SHORT).show();
                } else {
                    String inputTriageFirstName = etInputTriageFirstname.getText().toString();
                    String inputTriageLastName = etInputTriageLastname.getText().toString();
                    // The values are read from the fields and passed as arguments;
                    // insertInputTriageData applies its own default to the gender argument.
                    insertInputTriageData(inputTriageFirstName, inputTriageLastName, dateSelectedDOB, gender, location, dateSelectedTriageDate, incidentID);
                }
                break;
            case R.id.iv_input_triage_download:
                downloadPdf();
                break;

        }
    }

    @OnItemSelected(R.id.spinner_input_triage_location)
    public void spinnerItemSelected(Spinner spinner, int position) {
        // The position indexes locationList directly, so that list and the location adapter must
        // always hold the same items in the same order.
        LocationModel locationModel = (LocationModel) locationList.get(position);
        location = locationModel.getName();
    }

    /**
     * Token sent with the questions request.
     */
    private String getUserToken() {
        return UserController.getUserToken();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_triage_first);
        // Views must be bound before any of the annotated fields are touched below.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Input Triage 1/2");
        // The download row stays hidden until the second screen returns RESULT_OK.
        llDownloadPdf.setVisibility(View.GONE);
        // The callbacks have to be built before the Api constructors below; otherwise each Api
        // would receive null.
        iniVolleyCallback();
        api = new Api(mResultCallbackQuestion, this);
        apiLocation = new Api(mResultLocationCallback, this);

        if (api.checknetwork(this)) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Only Wi-Fi or mobile connections start the fetch; any other network type leaves the
            // lists unloaded and the loader untouched.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                clBody.setVisibility(View.GONE);
                loadingAVI.smoothToShow();
                // Only the questions request is made here; its success handler starts the
                // locations request.
                api.dynamicQuestions("GET", getUserToken(), Constants.DYNAMIC_QUESTION_URL);
            }

        } else {
            // Offline: fall back to the lists cached from the last successful load
            TinyDB tinydb = new TinyDB(this);
            ArrayList<Object> questionIncidentListTinydb = tinydb.getListObject("questionIncidentList", QuestionMenuItem.class);
            ArrayList<Object> questionListTinydb = tinydb.getListObject("questionList", QuestionMenuItem.class);
            ArrayList<Object> locationListTinydb = tinydb.getListObject("locationList", LocationModel.class);

            // The cache is used only when all three lists are non-empty; if any one is missing,
            // the retry panel is shown instead of a partial form.
            if (questionIncidentListTinydb.size() > 0 && questionListTinydb.size() > 0 && locationListTinydb.size() > 0) {
                questionIncidentList = questionIncidentListTinydb;
                questionList = questionListTinydb;
                locationList = locationListTinydb;
                IncidentSpinnerAdapter incidentSpinnerAdapter = new IncidentSpinnerAdapter(
                        getApplicationContext(), questionIncidentListTinydb);
                spinIncident.setAdapter(incidentSpinnerAdapter);
                LocationSpinnerAdapter locationSpinnerAdapter = new LocationSpinnerAdapter(
                        getApplicationContext(), locationListTinydb);
                spin.setAdapter(locationSpinnerAdapter);
            } else {
                clBody.setVisibility(View.GONE);
                loadingAVI.smoothToHide();
                llInternetChecker.setVisibility(View.VISIBLE);
            }

        }
        // The database handler is created after the online or offline branch, so neither branch
        // can rely on it.
        db = new DatabaseHandler(this);
        // The incident listener is set in code, while the location spinner uses the annotated
        // handler above.
        spinIncident.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As with the location spinner, position indexes questionIncidentList, so the
                // adapter and the list must hold the same items in the same order.
                QuestionMenuItem incidentItem = (QuestionMenuItem) questionIncidentList.get(position);
                incidentID = incidentItem.getIncidentId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void datePicker() {
        // The dialog opens on today's date.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The pointer value is read when a date is picked, not when the dialog
                        // opens.
                        if (pointer == 1) {
                            Calendar tmp = Calendar.getInstance();
                            tmp.set(year, monthOfYear, dayOfMonth);
                            if (Utils.isValidDateOfBirth(tmp)) {
                                // Month values from the picker start at zero, so one is added, and
                                // no digits are zero-padded. Picking the 5th of the third month
                                // gives "5-3-" followed by the year.
                                dateSelectedDOB = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                                tvInputTriageFirstDob.setText(dateSelectedDOB);
                            } else {
                                // A rejected date of birth leaves the previous value and its text
                                // unchanged.
                                Toast.makeText(InputTriageFirstActivity.this, "Enter Valid BirthDate.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (pointer == 2) {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy"); // This Sets your Date format
                            String currentDateandTime = sdf.format(new Date()); // This gets Current Date
                            Calendar tmp = Calendar.getInstance();
                            // Time fields are zeroed here and milliseconds just below, so the
                            // range check compares the day alone.
                            tmp.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                            // The same birth-date check is applied first, and the triage date must
                            // then also pass the range check.
                            if (Utils.isValidDateOfBirth(tmp)) {
                                tmp.set(Calendar.MILLISECOND, 0);
                                if (Utils.isDateBetweenTodayAndWeek(tmp)) {
                                    dateSelectedTriageDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                                } else {
                                    Toast.makeText(InputTriageFirstActivity.this, "Accept only 7 days backward and no future date ", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(InputTriageFirstActivity.this, "Accept only 7 days backward and no future date ", Toast.LENGTH_SHORT).show();
                            }
                            // This runs on every path, so after a rejected pick the field shows
                            // the last accepted triage date again, or blank if none was accepted.
                            tvInputTriageFirstTriageDate.setText(dateSelectedTriageDate);
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Stores one row, then reads back the row id and opens the second screen with the record and
     * the site list.
     */
    public void insertInputTriageData(String firstname, String lastname, String dob, String gender, String location, String triageData, int incidentID) {
        List<InputTriageModel> list = new ArrayList<>();
        ArrayList<InputTriageModel> inputTriageModels = new ArrayList<>();
        DatabaseHandler db = new DatabaseHandler(this);
        // The gender parameter hides the field, so this default reaches the stored row and the
        // intent but leaves the field empty.
        if (gender.equals("")) {
            gender = "Male";
        }
        InputTriageModel inputTriageModel = new InputTriageModel();
        inputTriageModel.setFirstname(firstname);
        inputTriageModel.setLastname(lastname);
        inputTriageModel.setDob(dob);
        inputTriageModel.setGender(gender);
        inputTriageModel.setLocation(location);
        inputTriageModel.setTriageData(triageData);
        // New rows are saved with a sync value of 0.
        inputTriageModel.setSync(0);
        inputTriageModel.setIncident_id(incidentID);
        list.add(inputTriageModel);
        db.addInputTriageData(inputTriageModel);
        Log.d("InputTriage", "new row added " + firstname);
        if (db.getInputTriageCount() > 0) {
            List<InputTriageModel> storedList = db.getAllInputTriageData();
            if (storedList.size() > 0) {
                // The id of the last row returned is taken as the id of the row just added.
                int mainRowId = storedList.get(storedList.size() - 1).getId();
                Log.d("InputTriage", "new row added " + mainRowId);
                Intent intent = new Intent(this, InputTriageSeconedActivity.class);
                intent.putExtra("inputTriageFirstName", etInputTriageFirstname.getText().toString());
                intent.putExtra("inputTriageLastName", etInputTriageLastname.getText().toString());
                intent.putExtra("inputTriageDOB", dateSelectedDOB);
                intent.putExtra("inputTriageDate", dateSelectedTriageDate);
                intent.putExtra("inputTriageGender", gender);
                intent.putExtra("inputTriageLocation", location);
                intent.putExtra("inputTriageId", mainRowId);
                intent.putExtra("incidentId", incidentID);
                // An ArrayList travels as a Serializable extra, so every item in it must be
                // serializable when the intent is sent.
                intent.putExtra("questionList", questionList);
                // Request code 90 is the one onActivityResult looks for.
                startActivityForResult(intent, 90);

            }
        }
    }

    /**
     * Builds both response handlers. Both share a TinyDB instance and the activity's lists, and
     * the questions handler drives the locations request.
     */
    void iniVolleyCallback() {
        final TinyDB tinydb = new TinyDB(this);
        mResultCallbackQuestion = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);

                try {
                    // A retry answers again: the lists are filled afresh, not appended to.
                    questionIncidentList.clear();
                    questionList.clear();
                    JSONObject data = new JSONObject(response);
                    JSONArray incident = data.getJSONArray("incident");
                    for (int i = 0; i < incident.length(); i++) {
                        JSONObject incidentData = incident.getJSONObject(i);
                        String incidentName = incidentData.getString("name");
                        String incidentDate = incidentData.getString("date");
                        String incidentStatus = incidentData.getString("status");
                        // Only incidents with status "Active" reach the spinner and the cache; the
                        // others are read and dropped.
                        if (incidentStatus.equals("Active")) {
                            QuestionMenuItem incidentMenu = new QuestionMenuItem();
                            int incidentid = incidentData.getInt("id");
                            String incidentNameInfo = incidentData.getString("name");
                            // The saved id is overwritten once for each active incident in the
                            // array.
                            UserController.saveIncidentId(String.valueOf(incidentid));
                            incidentMenu.setIncidentId(incidentid);
                            incidentMenu.setIncidentName(incidentNameInfo);
                            questionIncidentList.add(incidentMenu);
                        }
                    }
                    tinydb.getListObject("questionIncidentList", QuestionMenuItem.class).clear();
                    // The fresh list is cached under the same key that onCreate reads when
                    // offline.
                    tinydb.putListObject("questionIncidentList", questionIncidentList);

                    IncidentSpinnerAdapter incidentSpinnerAdapter = new IncidentSpinnerAdapter(
                            getApplicationContext(), questionIncidentList);
                    spinIncident.setAdapter(incidentSpinnerAdapter);
                    JSONArray site = data.getJSONArray("Site");
                    // Each site is stored twice: once in questionList in server order, and once in
                    // this array at the same index, which is then sorted.
                    questionMenuItemsList = new QuestionMenuItem[site.length()];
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
                        questionMenuItemsList[i] = new QuestionMenuItem(id, name, description, color);
                    }
                    tinydb.getListObject("questionList", QuestionMenuItem.class).clear();
                    tinydb.putListObject("questionList", questionList);
                    // Arrays.sort on an object array needs the elements to be Comparable;
                    // otherwise it throws ClassCastException, and that is not caught here.
                    Arrays.sort(questionMenuItemsList);
                    for (int i = 0; i < questionMenuItemsList.length; i++) {
                        Log.d("Sorted", String.valueOf(questionMenuItemsList[i].getName()));
                    }

                    // The locations request is sent only after the questions response has been
                    // fully parsed; a JSONException stops the chain and shows the retry panel.
                    apiLocation.locationsApi("POSTCALL", Constants.basicinfo_URL);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingAVI.smoothToHide();
                    llInternetChecker.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");
                // The form stays hidden on every error type; only the branches that show the retry
                // panel give the user a way back.
                clBody.setVisibility(View.GONE);
                loadingAVI.smoothToHide();
                // Only an auth failure logs the user out and leaves this screen. A server error
                // shows the retry panel; parse errors are just logged, leaving the body hidden and
                // the loader stopped.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(InputTriageFirstActivity.this, "Network error.", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                    Toast.makeText(InputTriageFirstActivity.this, "Error Request,Login again please.", Toast.LENGTH_SHORT).show();
                    UserController.clearLoggedUserData();
                    startActivity(new Intent(InputTriageFirstActivity.this, LoginActivity.class));
                    finish();
                } else if (error instanceof ServerError) {
                    Log.d(TAG, "Error: ServerError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                } else if (error instanceof NetworkError) {
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(InputTriageFirstActivity.this, "Network error.", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: NetworkError");
                } else if (error instanceof ParseError) {
                    Log.d(TAG, "Error: ParseError");
                }

            }
        };
        mResultLocationCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d("Basicinfo", "Volley JSON post" + response);

                try {
                    // The list is cleared before parsing, so a repeated response replaces the list
                    // instead of adding to it.
                    locationList.clear();
                    JSONObject data = new JSONObject(response);
                    JSONObject user = data.getJSONObject("User");
                    String dob = user.getString("dob");
                    // The user's date of birth from the response overwrites any earlier pick and
                    // satisfies the date-of-birth part of the Next check.
                    dateSelectedDOB = user.getString("dob");
                    tvInputTriageFirstDob.setText(dateSelectedDOB);

                    JSONArray sites = data.getJSONArray("Site");
                    for (int i = 0; i < sites.length(); i++) {
                        JSONObject sitesData = sites.getJSONObject(i);
                        String alias = sitesData.getString("alias");
                        String id = sitesData.getString("id");
                        String name = sitesData.getString("name");
                        LocationModel locationModel = new LocationModel();
                        locationModel.setName(name);
                        // Site ids arrive as strings and are converted to int.
                        locationModel.setId(Integer.valueOf(id));
                        locationModel.setAlias(alias);
                        locationList.add(locationModel);
                        Log.d(TAG, name);
                    }

                    tinydb.getListObject("locationList", LocationModel.class).clear();
                    // This cache is read by onCreate when it starts offline.
                    tinydb.putListObject("locationList", locationList);

                    LocationSpinnerAdapter locationSpinnerAdapter = new LocationSpinnerAdapter(
                            getApplicationContext(), locationList);
                    // The adapter gets the same list object that spinnerItemSelected indexes, so
                    // positions stay matched.
                    spin.setAdapter(locationSpinnerAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingAVI.smoothToHide();
                    llInternetChecker.setVisibility(View.VISIBLE);
                    return;
                }
                // This runs only after parsing above succeeded; a malformed response shows the
                // retry panel instead. It is the only place in the online path that hides the
                // loader and reveals the body.
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);
                clBody.setVisibility(View.VISIBLE);
                llInternetChecker.setVisibility(View.GONE);
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");
                // Unlike the questions handler, this one does not hide the form, and an auth
                // failure is only logged here.
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.d(TAG, "Error: ServerError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                } else if (error instanceof NetworkError) {
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Log.d(TAG, "Error: NetworkError");
                } else if (error instanceof ParseError) {
                    Log.d(TAG, "Error: ParseError");
                }
            }
        };
    }

    /**
     * Refills the form from the first stored row and takes that row's id, dates and location.
     */
    public void getStoredData() {
        List<InputTriageModel> list = new ArrayList<>();
        ArrayList<InputTriageModel> inputTriageModels = new ArrayList<>();
        int dbRowCount = db.getInputTriageCount();
        Log.d("InputTriage", "row COunt" + String.valueOf(dbRowCount));
        if (dbRowCount > 0) {
            list = db.getAllInputTriageData();
            if (list.size() > 0) {
                etInputTriageFirstname.setText(list.get(0).getFirstname());
                etInputTriageLastname.setText(list.get(0).getLastname());
                tvInputTriageFirstDob.setText(list.get(0).getDob());
                tvInputTriageFirstTriageDate.setText(list.get(0).getTriageData());
                id = list.get(0).getId();
                dateSelectedDOB = list.get(0).getDob();
                dateSelectedTriageDate = list.get(0).getTriageData();
                location = list.get(0).getLocation();
                if (location.equals("")) {

                }
                // Gender matches in lower or title case only; any other value leaves both radio
                // buttons as they were. Checking a button here fires onRadioButtonCheckChanged,
                // which also sets the gender field.
                if (list.get(0).getGender().equals("male") || list.get(0).getGender().equals("Male")) {
                    rbInputTriageMale.setChecked(true);
                    rbInputTriageFemale.setChecked(false);
                } else if (list.get(0).getGender().equals("female") || list.get(0).getGender().equals("Female")) {
                    rbInputTriageMale.setChecked(false);
                    rbInputTriageFemale.setChecked(true);
                }
                Log.d("InputTriage", "gender " + list.get(0).getGender());
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 90 with RESULT_OK is handled; a cancelled second screen leaves the download
        // row hidden.
        switch (requestCode) {
            case 90: {
                if (resultCode == Activity.RESULT_OK) {
                    llDownloadPdf.setVisibility(View.VISIBLE);
                    inputTriageDate = data.getStringExtra("inputTriageDate");
                    inputTriageGender = data.getStringExtra("inputTriageGender");
                    inputTriageLocation = data.getStringExtra("inputTriageLocation");
                    // Missing string extras come back as null; a missing incident comes back as 0.
                    inputTriageIncident = data.getIntExtra("inputTriageIncident", 0);
                    inputTriageID = data.getStringExtra("inputTriageID");
                    Log.d(TAG, inputTriageID);
                }
                break;
            }
        }
    }

    public String[] urlSplite() {
        String[] returnArray = new String[2];
        String url = UserController.getUrl();
        String[] http = url.split("//");
        Log.d("locat1", http[0]);
        Log.d("locat1", http[1]);

        // The URL must contain "//" and at least one "/" after the host; otherwise reading index 1
        // throws ArrayIndexOutOfBoundsException.
        String[] authority = http[1].split("/");
        Log.d("locat1", "----------------------");
        Log.d("locat1", authority[0]);
        Log.d("locat1", authority[1]);
        Log.d("locat1", "----------------------");
        returnArray[0] = authority[0];
        returnArray[1] = authority[1];
        return returnArray;
    }

    /**
     * Returns true only if write-storage permission is already granted. Otherwise it asks for the
     * permission and returns false at once, without waiting for the user's answer.
     */
    private boolean checkAndRequestPermissions() {
        int permissionWriteStorage = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    public void downloadPdf() {
        String[] urlSplite = urlSplite();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority(urlSplite[0])
                .appendPath(urlSplite[1])
                .appendPath("dpfgen")
                .appendQueryParameter("rec", inputTriageID)
                .appendQueryParameter("type", "single");
        String mUrl = builder.build().toString();
        Log.d("PDF", mUrl);
        // The confirmation dialog is shown only if permission is already held. Otherwise the user
        // sees a toast and is asked again, and must tap download once more after granting.
        if (checkAndRequestPermissions()) {
            AlertDialog.Builder builderPdf = new AlertDialog.Builder(InputTriageFirstActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builderPdf.setMessage("Do you want to Download this Report PDF?");

            builderPdf.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            int min = 28;
                            int max = 9859;
                            Random r = new Random();
                            // nextInt(9859 - 28 + 1) returns 0 to 9831, so adding 28 gives a file
                            // suffix from 28 to 9859 inclusive. Two downloads can therefore get
                            // the same name.
                            int randomNumber = r.nextInt(max - min + 1) + min;

                            download.downloadPDF(InputTriageFirstActivity.this, mUrl, "reportPDF" + randomNumber);
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert = builderPdf.create();
            alert.show();

        } else {
            Toast.makeText(this, "You have no permission.apllly it to continue ", Toast.LENGTH_SHORT).show();
            checkAndRequestPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException;
            // the catch then drops the reference.
            if (download.onComplete != null) {
                unregisterReceiver(download.onComplete);
            }
        } catch (IllegalArgumentException e) {
            download.onComplete = null;
        }
    }

}
