/*
 * Collects the first half of a batch entry (a date, a location, an incident and a count from 1 to
 * 20), stores it as a database row and opens the second batch screen. onCreate binds the views,
 * shows a loading indicator and sends two requests: one for incidents and sites (questions) and
 * one for locations. Their callbacks fill the lists behind both spinners and then reveal the form.
 * Spinner listeners and the date picker copy the user's choices into fields, which the next button
 * hands to storeDataOfBatchEntry. After a store, a download row appears, and downloadPdf builds a
 * report URL from that stored batch, checking write storage permission before offering the
 * download.
 */
package com.belteren.responder.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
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
import com.belteren.responder.adapter.LocationSpinnerAdapter;
import com.belteren.responder.api.Api;
import com.belteren.responder.api.DownLoadPdf;
import com.belteren.responder.models.BatchEntryModel;
import com.belteren.responder.models.LocationModel;
import com.belteren.responder.models.QuestionMenuItem;
import com.belteren.responder.others.Constants;
import com.belteren.responder.utils.DatabaseHandler;
import com.belteren.responder.utils.UserController;
import com.belteren.responder.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchEntryFirstActivity extends AppCompatActivity {

    @BindView(R.id.tv_batch_entry_date)
    TextView tvBatchEntryDate;
    @BindView(R.id.tv_batch_entry_no)
    TextView tvBatchEntryNo;
    @BindView(R.id.spinner_location)
    Spinner spin;
    @BindView(R.id.spinner_batch_entry_incident)
    Spinner spinIncident;
    @BindView(R.id.ll_internet)
    LinearLayout llInternetChecker;
    @BindView(R.id.loading_avi_batch_entry)
    AVLoadingIndicatorView loadingAVI;
    @BindView(R.id.ll_body)
    LinearLayout clBody;
    @BindView(R.id.ll_batch_entry_download)
    LinearLayout llDownloadPdf;
    @BindView(R.id.iv_batch_entry_download)
    ImageView ivDownloadPdf;
    /**
     * Each Api is built with one callback, so the questions reply and the locations reply reach
     * different handlers; retry rebuilds both.
     */
    Api api;
    Api apiLocation;
    //Callback
    IResult mResultLocationCallback = null;
    /**
     * Both callbacks stay null until iniVolleyCallback runs, so it must run before either Api is
     * constructed.
     */
    IResult mResultCallbackQuestion = null;
    /**
     * Holds one QuestionMenuItem per "Site" entry of the questions reply and is sent whole to the
     * second screen; the next button does nothing while it is empty.
     */
    ArrayList<Object> questionList = new ArrayList<>();
    /**
     * Holds only the incidents whose status is "Active"; a position in the incident spinner
     * indexes this list directly.
     */
    ArrayList<Object> questionIncidentList = new ArrayList<>();
    String TAG = "BatchEntryF";
    String selectedLocation = "";
    /**
     * Starts at 1, and the plus and minus buttons keep it within 1 to 20; it travels to the second
     * screen as an extra.
     */
    int batchEntyCounter = 1;
    /**
     * Stays empty until a date inside the accepted window is picked; the next button tests for
     * that empty value.
     */
    String dateSelected = "";
    ArrayList<Object> locationList = new ArrayList<Object>();
    DatabaseHandler db;
    /**
     * Built in parallel with questionList and sorted with Arrays.sort, which relies on
     * QuestionMenuItem's natural ordering.
     */
    QuestionMenuItem[] questionMenuItemsList;
    /**
     * Set by the incident spinner listener; it keeps 0 until the spinner reports a selection.
     */
    int incidentid;
    /**
     * The batchEntry fields record the last stored batch for the PDF query; batchEntryGender is
     * never assigned in this class, so the age parameter carries its initial value.
     */
    String batchEntryDate = "";
    String batchEntryGender = "";
    String batchEntryLocation = "";
    int batchEntryIncident = 0;

    /**
     * One handler serves all six views and dispatches on the view id.
     */
    @OnClick({R.id.tv_batch_entry_date, R.id.iv_batch_entry_calender, R.id.btn_batch_entry_plus,
            R.id.btn_batch_entry_minus, R.id.btn_next_batch_entry, R.id.iv_batch_entry_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_batch_entry_date:
                datePicker();
                break;
            case R.id.iv_batch_entry_calender:
                datePicker();
                break;
            case R.id.btn_batch_entry_plus:
                // Example: at 20, plus gives 21 and the upper branch sets it back to 20; at 1,
                // minus gives 0 and the lower branch restores 1.
                batchEntyCounter++;
                if (batchEntyCounter <= 1) {
                    batchEntyCounter = 1;
                    tvBatchEntryNo.setText(String.valueOf(batchEntyCounter));
                } else if (batchEntyCounter >= 20) {
                    batchEntyCounter = 20;
                    tvBatchEntryNo.setText(String.valueOf(batchEntyCounter));
                } else {
                    tvBatchEntryNo.setText(String.valueOf(batchEntyCounter));
                }
                break;
            case R.id.btn_batch_entry_minus:
                batchEntyCounter--;
                if (batchEntyCounter <= 1) {
                    batchEntyCounter = 1;
                    tvBatchEntryNo.setText(String.valueOf(batchEntyCounter));
                } else if (batchEntyCounter >= 20) {
                    batchEntyCounter = 20;
                    tvBatchEntryNo.setText(String.valueOf(batchEntyCounter));

                } else {
                    tvBatchEntryNo.setText(String.valueOf(batchEntyCounter));
                }
                break;
            case R.id.btn_next_batch_entry:
                // A missing date swings the calendar icon and shows a toast. With a date but no
                // parsed questions yet, the press does nothing.
                if (dateSelected.equals("")) {
                    YoYo.with(Techniques.Swing).duration(700).repeat(5).playOn(findViewById(R.id.iv_batch_entry_calender));
                    Toast.makeText(BatchEntryFirstActivity.this, "Please enter the DATE please.", Toast.LENGTH_SHORT).show();
                } else if (questionList.size() > 0) {
                    // Passes the current spinner choices, so a spinner that never reported a
                    // selection leaves an empty location or incident 0.
                    storeDataOfBatchEntry(dateSelected, selectedLocation, incidentid, questionList);
                }

                break;
            case R.id.iv_batch_entry_download:
                downloadPdf();
                break;
        }

    }

    @OnClick(R.id.btn_retry)
    public void retry() {
        // Hides both the form and the network row, then shows the loader, so only a callback can
        // bring the form back.
        clBody.setVisibility(View.GONE);
        llInternetChecker.setVisibility(View.GONE);
        loadingAVI.smoothToShow();
        // Fresh callbacks are created before the new Api objects capture them.
        iniVolleyCallback();
        api = new Api(mResultCallbackQuestion, this);
        api.dynamicQuestions("GEt", getUserToken(), Constants.DYNAMIC_QUESTION_URL);
        apiLocation = new Api(mResultLocationCallback, this);
        apiLocation.locationsApi("POSTCALL", Constants.LOCATION_URL);
    }

    /**
     * Reads the token from UserController on every call, so a re-login is picked up by the next
     * request.
     */
    private String getUserToken() {
        return UserController.getUserToken();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_entry_first);
        ButterKnife.bind(this);
        // The download row stays hidden until a batch is stored.
        llDownloadPdf.setVisibility(View.GONE);
        getSupportActionBar().setTitle("Batch Entry 1/2");
        // The form stays hidden until a success callback reveals it.
        clBody.setVisibility(View.GONE);
        loadingAVI.smoothToShow();
        iniVolleyCallback();
        api = new Api(mResultCallbackQuestion, this);
        api.dynamicQuestions("GET", getUserToken(), Constants.DYNAMIC_QUESTION_URL);
        apiLocation = new Api(mResultLocationCallback, this);
        apiLocation.locationsApi("POSTCALL", Constants.LOCATION_URL);
        // The database handler is created after the requests are sent. It is only used by
        // storeDataOfBatchEntry, which the next button reaches after a reply.
        db = new DatabaseHandler(this);

        spinIncident.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes questionIncidentList, which backs the adapter set in the
                // questions callback.
                QuestionMenuItem incidentItem = (QuestionMenuItem) questionIncidentList.get(position);
                incidentid = incidentItem.getIncidentId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes locationList, which backs the location adapter.
                LocationModel locationModel = (LocationModel) locationList.get(position);
                selectedLocation = locationModel.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Creating adapter for spinner
        LocationSpinnerAdapter locationSpinnerAdapter = new LocationSpinnerAdapter(getApplicationContext(),
                locationList);
        // attaching data adapter to spinner
        spin.setAdapter(locationSpinnerAdapter);

    }

    /**
     * Opens the picker on today's date. The chosen date is accepted or rejected in the listener
     * below.
     */
    public void datePicker() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar tmp = Calendar.getInstance();
                // The time is set to midnight with zero milliseconds, so the range check compares
                // whole days.
                tmp.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                tmp.set(Calendar.MILLISECOND, 0);
                if (Utils.isDateBetweenTodayAndWeek(tmp)) {
                    // Calendar months are zero based, so day 5 with monthOfYear 2 yields "5-3-"
                    // followed by the year, with no zero padding.
                    dateSelected = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                } else {
                    Toast.makeText(BatchEntryFirstActivity.this, "Accept only 7 days backward and no future date ", Toast.LENGTH_SHORT).show();
                }

                // Runs for rejected picks too, so the label shows the previous accepted date, or
                // stays empty if there is none.
                tvBatchEntryDate.setText(dateSelected);
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    /**
     * Writes one BatchEntryModel holding only the date, location and incident, and lets the
     * database assign its id. It then reads back every stored row and treats the last one as this
     * batch, so it assumes getAllBatchEntryData returns rows with the newest last.
     */
    public void storeDataOfBatchEntry(String dateSelected, String location, int incidentId, ArrayList<Object> questionList) {

        List<BatchEntryModel> list = new ArrayList<>();
        ArrayList<QuestionMenuItem> questionMenuItemList = new ArrayList<>();

        BatchEntryModel batchEntryModel = new BatchEntryModel();

        batchEntryModel.setDate(dateSelected);
        batchEntryModel.setLocation(location);
        batchEntryModel.setIncidentId(incidentId);

        list.add(batchEntryModel);
        // The store happens on every next press, so going back and pressing next again adds
        // another row.
        db.addBatchEntryData(batchEntryModel);

        int dbRowCount = db.getBatchEntryCount();
        if (dbRowCount > 0) {
            Log.d(TAG, "Row Added" + dbRowCount);
            // The whole table is read just to find the newest row's id.
            List<BatchEntryModel> storedList = db.getAllBatchEntryData();
            if (storedList.size() > 0) {

                // get last inserted id
                int mainRowId = storedList.get(storedList.size() - 1).getId();

                Log.d(TAG, "id " + mainRowId + " " + storedList.get(storedList.size() - 1).getLocation() + " " + storedList.get(storedList.size() - 1).getDate());
                Log.d("qusetionlist", String.valueOf(questionList.size()));

                Intent intent = new Intent(BatchEntryFirstActivity.this, BatchEntrySeconedActivity.class);
                intent.putExtra("batchEntyCounter", batchEntyCounter);
                intent.putExtra("batchEntyMainId", mainRowId);
                intent.putExtra("batchEntyDate", dateSelected);
                intent.putExtra("batchEntyLocation", location);
                // Uses the field incidentid rather than the parameter incidentId; on the single
                // call path shown both hold the same value.
                intent.putExtra("batchEntyIncidentId", incidentid);
                // The list goes in as a Serializable ArrayList, so every item in it must be
                // serializable for the intent to be delivered.
                intent.putExtra("questionList", questionList);
                // the PDF row then asks for this batch's report
                batchEntryDate = dateSelected;
                batchEntryLocation = location;
                batchEntryIncident = incidentid;
                // The download row is made visible before the second screen starts, so it is
                // already shown when the user comes back here.
                llDownloadPdf.setVisibility(View.VISIBLE);
                startActivity(intent);
            }

        }
    }

    /**
     * Builds both callbacks as anonymous classes that write straight into this activity's fields
     * and views. Calling it again replaces the fields, but an Api built earlier keeps the callback
     * it was given.
     */
    void iniVolleyCallback() {
        mResultCallbackQuestion = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);

                try {
                    //Parsing json
                    JSONObject data = new JSONObject(response);
                    // A missing "incident" key throws JSONException. The catch only prints it,
                    // which leaves the loader running and the form hidden.
                    JSONArray incident = data.getJSONArray("incident");
                    // A reply replaces the lists an earlier reply (before a retry) filled.
                    questionIncidentList.clear();
                    // Every incident entry must carry name, date and status strings, or getString
                    // throws and the rest of the reply is skipped.
                    for (int i = 0; i < incident.length(); i++) {

                        JSONObject incidentData = incident.getJSONObject(i);

                        String incidentName = incidentData.getString("name");
                        String incidentDate = incidentData.getString("date");
                        String incidentStatus = incidentData.getString("status");
                        if (incidentStatus.equals("Active")) {
                            QuestionMenuItem incidentMenu = new QuestionMenuItem();

                            int incidentid = incidentData.getInt("id");
                            String incidentNameInfo = incidentData.getString("name");
                            // Called for each active incident, so UserController ends up holding
                            // the id of the last active one in the array.
                            UserController.saveIncidentId(String.valueOf(incidentid));
                            incidentMenu.setIncidentId(incidentid);
                            incidentMenu.setIncidentName(incidentNameInfo);

                            questionIncidentList.add(incidentMenu);

                        }

                    }


                    IncidentSpinnerAdapter incidentSpinnerAdapter = new IncidentSpinnerAdapter(getApplicationContext(),
                            questionIncidentList);
                    // A new adapter is set on each reply. The spinner's first item then fires the
                    // listener and fills incidentid.
                    spinIncident.setAdapter(incidentSpinnerAdapter);

                    // The "Site" array of this reply becomes the question list. The location
                    // request's own "Site" array separately fills locationList.
                    JSONArray site = data.getJSONArray("Site");
                    questionMenuItemsList = new QuestionMenuItem[site.length()];
                    // Cleared so that a reply after a retry does not append to the earlier
                    // entries.
                    questionList.clear();
                    for (int i = 0; i < site.length(); i++) {
                        //Creating jsonObject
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
                    Arrays.sort(questionMenuItemsList);

                    // The form is revealed only after both arrays parse without error.
                    clBody.setVisibility(View.VISIBLE);
                    loadingAVI.smoothToHide();
                    llInternetChecker.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");
                clBody.setVisibility(View.GONE);
                loadingAVI.smoothToHide();

                // In Volley, NoConnectionError is a subclass of NetworkError, so it is handled
                // here before the later NetworkError branch is reached.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(BatchEntryFirstActivity.this, "Network error.", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                    Toast.makeText(BatchEntryFirstActivity.this, "Error Request,Login again please.", Toast.LENGTH_SHORT).show();
                    UserController.clearLoggedUserData();
                    startActivity(new Intent(BatchEntryFirstActivity.this, LoginActivity.class));
                    finish();
                } else if (error instanceof ServerError) {
                    Toast.makeText(BatchEntryFirstActivity.this, "Some thing wrong.", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: ServerError");
                } else if (error instanceof NetworkError) {
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(BatchEntryFirstActivity.this, "Network error.", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: NetworkError");
                } else if (error instanceof ParseError) {
                    Toast.makeText(BatchEntryFirstActivity.this, "Some thing wrong.", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: ParseError");
                }
            }
        };
        mResultLocationCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);

                try {
                    JSONObject data = new JSONObject(response);
                    JSONArray site = data.getJSONArray("Site");

                    // Cleared so that a retry replaces the locations instead of duplicating them.
                    locationList.clear();
                    for (int i = 0; i < site.length(); i++) {
                        //Creating jsonObject
                        JSONObject sitesData = site.getJSONObject(i);

                        String alias = sitesData.getString("alias");
                        String id = sitesData.getString("id");
                        String name = sitesData.getString("name");

                        LocationModel locationModel = new LocationModel();
                        locationModel.setName(name);
                        // The id arrives as a string and is converted to an int here.
                        locationModel.setId(Integer.valueOf(id));
                        locationModel.setAlias(alias);
                        locationList.add(locationModel);

                        Log.d(TAG, name);

                    }
                    // Creating adapter for spinner
                    LocationSpinnerAdapter locationSpinnerAdapter = new LocationSpinnerAdapter(getApplicationContext(),
                            locationList);
                    // attaching data adapter to spinner
                    spin.setAdapter(locationSpinnerAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // These steps run after the try/catch, so the form is shown even when parsing
                // failed and the location list stayed empty.
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);
                clBody.setVisibility(View.VISIBLE);
                llInternetChecker.setVisibility(View.GONE);


            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");

                } else if (error instanceof ServerError) {
                    Log.d(TAG, "Error: ServerError");
                } else if (error instanceof NetworkError) {
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Log.d(TAG, "Error: NetworkError");

                } else if (error instanceof ParseError) {
                    Log.d(TAG, "Error: ParseError");

                }
            }
        };

    }

    public String[] urlSplite() {

        String[] returnArray = new String[2];
        String url = UserController.getUrl();

        String[] http = url.split("//");

        Log.d("locat1", http[0]);
        Log.d("locat1", http[1]);

        String[] authority = http[1].split("/");

        Log.d("locat1", "----------------------");
        Log.d("locat1", authority[0]);
        Log.d("locat1", authority[1]);
        Log.d("locat1", "----------------------");

        returnArray[0] = authority[0];
        returnArray[1] = authority[1];

        return returnArray;

    }

    //////////////permission check ////////////

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    /**
     * Returns true only when write storage is already granted. Otherwise it starts the system
     * request, which completes asynchronously, and returns false, so the user has to tap download
     * again after granting.
     */
    private boolean checkAndRequestPermissions() {
        int permissionWriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // REQUEST_ID_MULTIPLE_PERMISSIONS tags this request so its result can be matched when
            // it arrives.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Builds the report URL for the last stored batch from the stored server URL, then asks for
     * confirmation before downloading. Before any store, the batch fields hold their initial
     * values.
     */
    public void downloadPdf() {
        String[] urlSplite = urlSplite();

        //urlSplite[0]  url base
        //urlSplite[1]  sub path
        // dpfgen       method for pdf download
        //inc          incident  null or id number
        //site         locaton   null or id name
        //age          gender    null,male or female

        Uri.Builder builder = new Uri.Builder();
        // The scheme is always https, whatever scheme the stored URL had. date1 and date2 both get
        // the batch date, so the report covers a single day, and inc carries 0 when no incident
        // was stored.
        builder.scheme("https")
                .authority(urlSplite[0])
                .appendPath(urlSplite[1])
                .appendPath("dpfgen")
                .appendQueryParameter("fagg", "site")
                .appendQueryParameter("site", batchEntryLocation)
                .appendQueryParameter("date1", batchEntryDate)
                .appendQueryParameter("date2", batchEntryDate)
                .appendQueryParameter("age", batchEntryGender)
                .appendQueryParameter("inc", String.valueOf(batchEntryIncident));

        final String mUrl = builder.build().toString();
        Log.d("PDF", mUrl);

        if (checkAndRequestPermissions()) {
            // The dialog has only an Ok button. Dismissing it any other way cancels the download.
            AlertDialog.Builder builderPdf = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builderPdf.setMessage("Do you want to Download this Report PDF?");
            builderPdf.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The file is requested under the name "reportPDF"; DownLoadPdf receives this
                    // activity as its context.
                    new DownLoadPdf().downloadPDF(BatchEntryFirstActivity.this,mUrl,"reportPDF");
                    dialog.dismiss();
                }
            });

            AlertDialog alert = builderPdf.create();
            alert.show();
        } else {
            Toast.makeText(BatchEntryFirstActivity.this, "You have no permission.apllly it to continue ", Toast.LENGTH_SHORT).show();
            checkAndRequestPermissions();

        }
    }
}
