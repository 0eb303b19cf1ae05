/*
 * Second step of entering a triage: shows the question list passed in by the launching intent,
 * turns the questions ticked for the local database row named by the "inputTriageId" extra into
 * form fields, and sends them with the patient details to the portal through Api. Two IResult
 * callbacks take the answers: mResultCallback handles the submission, and mResultCallbackQuestion
 * handles re-fetching the questions after a retry. The submitClicked flag ties sending and
 * teardown together, because onDestroy deletes the local row unless a submission still counts as
 * sent. initVolleyCallback has to run before each Api is built, since Api is given the callback
 * field's current value.
 */
package com.belteren.responder.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.belteren.responder.adapter.InputTriageSeconedRecyAdapter;
import com.belteren.responder.api.Api;
import com.belteren.responder.models.InputTriageModel;
import com.belteren.responder.models.QuestionMenuItem;
import com.belteren.responder.others.Constants;
import com.belteren.responder.utils.DatabaseHandler;
import com.belteren.responder.utils.UserController;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InputTriageSeconedActivity extends AppCompatActivity {


    String TAG = "InputTriage";
    @BindView(R.id.loading_avi_input_triage)
    AVLoadingIndicatorView loadingAVI;

    @BindView(R.id.rv_input_triage_seconed_main)
    RecyclerView mRecyleView;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView.Adapter mAdapter;

    @BindView(R.id.cl_input_triage_body)
    CoordinatorLayout clBody;

    @BindView(R.id.ll_internet)
    LinearLayout llInternetChecker;

    QuestionMenuItem[] questionMenuItemsList = new QuestionMenuItem[20];

    /**
     * Both are null until initVolleyCallback assigns them, so that method has to run before either
     * is passed to an Api.
     */
    IResult mResultCallback = null;
    IResult mResultCallbackQuestion = null;
    Api api;
    DatabaseHandler db;
    /**
     * init replaces this empty list with the one from the intent. The adapter and the
     * question-fetch callback then share that one object, and the callback appends to it.
     */
    List<Object> questionList = new ArrayList<Object>();
    /**
     * questionChecker fills keys f1 to f21 with "1" for a ticked question and "" otherwise.
     * onClick reads all 21 when it sends.
     */
    HashMap<String, String> checkedQuestion = new HashMap<>();

    /**
     * This and the five patient fields below are filled from intent extras in onClick and returned
     * to the caller in the success result.
     */
    String inputTriageID ="";
    String inputTriageFirstName ="";
    String inputTriageLastName ="";
    String inputTriageDOB = "";
    String inputTriageDate = "";
    String inputTriageGender = "";
    String inputTriageLocation = "";
    /**
     * The local triage row, read in init with 10 as the fallback. It keys the selected-question
     * lookups and both deletions.
     */
    int mainRowId;
    /**
     * Set from the intent in init and onClick, and overwritten by the question-fetch callback for
     * each incident whose status is Active.
     */
    int incidentid = 0;
    /**
     * 1 once a submission has been sent, back to 0 when the portal answers it with an error. While
     * it is not 1, onDestroy deletes the local triage row and its selected questions.
     */
    int submitClicked = 0;

    /**
     * Shown after a failed question fetch. Hides both the form and the offline panel, shows the
     * spinner, and asks for the questions again. The answer goes to mResultCallbackQuestion, which
     * appends to questionList and shows the form.
     */
    @OnClick(R.id.btn_retry)
    public void retry() {
        clBody.setVisibility(View.GONE);
        llInternetChecker.setVisibility(View.GONE);
        loadingAVI.smoothToShow();
        initVolleyCallback();
        api = new Api(mResultCallbackQuestion,InputTriageSeconedActivity.this);
        api.dynamicQuestions("GEt", getUserToken(), Constants.DYNAMIC_QUESTION_URL);
    }


    /**
     * Submit handler. Re-reads the patient details from the launching intent, then branches on the
     * number of questions stored as selected for mainRowId: at least one sends the selection at
     * once, and none asks for confirmation first.
     */
    @OnClick(R.id.btn_input_triage_submit)
    public void onClick() {

        Intent intent = getIntent();

        inputTriageFirstName = intent.getStringExtra("inputTriageFirstName");
        inputTriageLastName = intent.getStringExtra("inputTriageLastName");
        inputTriageDOB = intent.getStringExtra("inputTriageDOB");
        inputTriageDate = intent.getStringExtra("inputTriageDate");
        inputTriageGender = intent.getStringExtra("inputTriageGender");
        inputTriageLocation = intent.getStringExtra("inputTriageLocation");
        // Falls back to 0 when the launching intent has no incident id, and that 0 is then sent as
        // "0".
        incidentid = intent.getIntExtra("incidentId", 0);
        Log.d(TAG,"Saved Token retrieved");

        DatabaseHandler db = new DatabaseHandler(this);
        List<Integer> storedQuestion = new ArrayList<>();
        storedQuestion = db.getAllSelectedQuestion(mainRowId, "InputTriage");


        // questionChecker has to run before the call below, because f1 to f21 are read from
        // checkedQuestion.
        if (storedQuestion.size() > 0) {
            questionChecker();
            // Rebuilds both callbacks so the new Api gets a non-null mResultCallback.
            initVolleyCallback();
            api = new Api(mResultCallback,InputTriageSeconedActivity.this);

            api.inputTriageInformation("GET", Constants.INPUT_TRIAGE_INFO_URL, getUserToken(),
                    inputTriageLocation,
                    inputTriageDate,
                    inputTriageFirstName,inputTriageLastName,
                    inputTriageDOB,
                    inputTriageGender,
                    String.valueOf(incidentid),
                    checkedQuestion.get("f1"),checkedQuestion.get("f2"),
                    checkedQuestion.get("f3"),checkedQuestion.get("f4"),
                    checkedQuestion.get("f5"),checkedQuestion.get("f6"),
                    checkedQuestion.get("f7"),checkedQuestion.get("f8"),
                    checkedQuestion.get("f9"),checkedQuestion.get("f10"),
                    checkedQuestion.get("f11"),checkedQuestion.get("f12"),
                    checkedQuestion.get("f13"),checkedQuestion.get("f14"),
                    checkedQuestion.get("f15"),checkedQuestion.get("f16"),
                    checkedQuestion.get("f17"),checkedQuestion.get("f18"),
                    checkedQuestion.get("f19"),checkedQuestion.get("f20"),
                    checkedQuestion.get("f21"));
            // Set once the request is handed to Api. From here onDestroy keeps the local row, and
            // the success handler deletes it instead.
            submitClicked = 1;
            clBody.setVisibility(View.GONE);
            loadingAVI.smoothToShow();
        } else if (storedQuestion.size() ==0){
            questionChecker();
            initVolleyCallback();
            api = new Api(mResultCallback,InputTriageSeconedActivity.this);
            // Nothing is sent until YES is pressed. NO only closes the dialog, leaving
            // submitClicked and the form as they were.
            AlertDialog.Builder builder = new AlertDialog.Builder(InputTriageSeconedActivity.this);
            builder.setMessage("Are you sure you want to check no triage risk factor");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The twenty empty strings fill f1 to f20 and "1" fills f21, so an empty
                    // selection is sent as f21 alone being set.
                    api.inputTriageInformation("GET", Constants.INPUT_TRIAGE_INFO_URL, getUserToken(),
                            inputTriageLocation,
                            inputTriageDate,
                            inputTriageFirstName,inputTriageLastName,
                            inputTriageDOB,
                            inputTriageGender,
                            String.valueOf(incidentid),

                            "","","","","",
                            "","","","","",
                            "","","","","",
                            "","","","","",
                            "1");
                    submitClicked = 1;
                    dialog.dismiss();
                    clBody.setVisibility(View.GONE);
                    loadingAVI.smoothToShow();
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();

        }else{
            submitClicked = 0;
            Toast.makeText(InputTriageSeconedActivity.this,"At Least one of Questions is not empty", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_input_triage_seconed);
        // Must come before init, which uses mRecyleView and relies on ButterKnife having bound it.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Input Triage 2/2");
        init();
        db = new DatabaseHandler(this);

    }

    /**
     * Reads mainRowId, incidentid and the question list from the intent and attaches the adapter.
     * The adapter gets the same mainRowId and "InputTriage" tag that questionChecker and the
     * deletions use for their database lookups.
     */
    public void init() {
        Intent intent = getIntent();
        mainRowId = intent.getIntExtra("inputTriageId", 10);
        incidentid = intent.getIntExtra("incidentId", 0);
        // Unchecked cast of the serializable extra. From here the field refers to the intent's
        // list object rather than the empty list it started with.
        questionList = (List<Object>) intent.getSerializableExtra("questionList");


        Log.d("Stored", " >>> " + String.valueOf(questionMenuItemsList.length));

        mLayoutManager = new LinearLayoutManager(this);
        mRecyleView.setLayoutManager(mLayoutManager);
        mAdapter = new InputTriageSeconedRecyAdapter(questionList, mainRowId, "InputTriage", this);
        mRecyleView.setAdapter(mAdapter);
        mRecyleView.setHasFixedSize(true);
    }

    /**
     * Maps each stored index i to key f(i+1). For example, stored indices [0, 4] give f1 = "1" and
     * f5 = "1", and the other nineteen keys get "". Only 0 to 20 are tested, so a stored value
     * outside that range never sets a key. Every call rewrites all 21 keys.
     */
    public void questionChecker() {
        List<Integer> storedQuestion = new ArrayList<>();
        DatabaseHandler db;
        db = new DatabaseHandler(this);
        storedQuestion = db.getAllSelectedQuestion(mainRowId, "InputTriage");
        for (int i = 0; i < 21; i++) {
            if (storedQuestion.contains(i)) {
                checkedQuestion.put("f" + (i + 1), "1");
            } else {
                checkedQuestion.put("f" + (i + 1), "");
            }
            Log.d(TAG, String.valueOf(i) + " =>" + String.valueOf(checkedQuestion.get("f" + (i + 1))));

        }
        Log.d(TAG,"Question size"+checkedQuestion.size());
    }

    /**
     * Builds an InputTriageModel from its arguments, stores it with addInputTriageData, and logs
     * the table's row count afterwards. It also replaces the db field with a fresh handler.
     */
    public void insertInputTriageData(int id, String firstname, String lastname, String dob,
                                      String gender, String location, String triageData) {

        List<InputTriageModel> inputTriageList = new ArrayList<>();
        int dbRowCount = 0;
        db = new DatabaseHandler(this);
        InputTriageModel inputTriageModel = new InputTriageModel();
        inputTriageModel.setFirstname(firstname);
        inputTriageModel.setLastname(lastname);
        inputTriageModel.setDob(dob);
        inputTriageModel.setGender(gender);
        inputTriageModel.setLocation(location);
        inputTriageModel.setTriageData(triageData);
        inputTriageModel.setId(id);
        inputTriageList.add(inputTriageModel);
        //addind Data to db
        db.addInputTriageData(inputTriageModel);
        Log.d("InputTriage","new row added "+String.valueOf(id));
        if (dbRowCount > 0 && db.getAllInputTriageData().size()>0 ) {
            inputTriageList.get(0).getId();
        }
        dbRowCount = db.getInputTriageCount();
        Log.d("InputTriage","row COunt"+String.valueOf(dbRowCount));
    }

    /**
     * Creates new callback objects on each call. Both read and write this activity's fields when
     * an answer arrives, so they see whatever state it has at that moment.
     */
    void initVolleyCallback() {
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);
                Log.d("ResultResponse1", response);

                try {
                    // Expects an object with a "Lastrow" array whose first entry has an "id". On a
                    // JSONException the trace is printed, inputTriageID keeps its previous value,
                    // and the success steps below still run.
                    JSONObject lastRowJsonObject = new JSONObject(response);
                    JSONArray lastRowArray = lastRowJsonObject.getJSONArray("Lastrow");
                    // the first record holds the id of the stored triage
                    JSONObject data_obj = lastRowArray.getJSONObject(0);
                    inputTriageID = data_obj.getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DatabaseHandler db;
                db = new DatabaseHandler(InputTriageSeconedActivity.this);
                Log.d(TAG, "input Triage siz " + String.valueOf(db.getInputTriageCount()));
                // The row has to be removed here because submitClicked is still 1, so onDestroy
                // will skip its own deletion.
                db.deleteSingleInputTriage(mainRowId);
                db.deleteAllQuestions(mainRowId, "InputTriage");
                Log.d(TAG, "input Triage siz " + String.valueOf(db.getInputTriageCount()));
                Toast.makeText(InputTriageSeconedActivity.this, "Successfully Added.", Toast.LENGTH_SHORT).show();
                // Result for the calling activity. "inputTriageIncident" is put as an int, and
                // "inputTriageID" is the string parsed above, or "" if parsing failed on the first
                // try.
                Intent intentResult = new Intent();
                intentResult.putExtra("inputTriageDate",inputTriageDate);
                intentResult.putExtra("inputTriageGender",inputTriageGender);
                intentResult.putExtra("inputTriageLocation",inputTriageLocation);
                intentResult.putExtra("inputTriageIncident",incidentid);
                intentResult.putExtra("inputTriageID",inputTriageID);
                setResult(RESULT_OK, intentResult);
                finish();
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");

                // Timeout and no-connection close the screen with submitClicked still 1, so
                // onDestroy keeps the local row and its questions. Any VolleyError type that
                // matches none of these branches leaves the form hidden and the spinner showing.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    Toast.makeText(InputTriageSeconedActivity.this, "Network error,data will be stored.", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                    Toast.makeText(InputTriageSeconedActivity.this, "Error Request,Login again please.", Toast.LENGTH_SHORT).show();
                    UserController.clearLoggedUserData();
                    startActivity(new Intent(InputTriageSeconedActivity.this, LoginActivity.class));
                    finish();
                } else if (error instanceof ServerError) {
                    Log.d(TAG, "Error: ServerError");
                    // The portal refused it: the form comes back so the user can submit again.
                    submitClicked = 0;
                    clBody.setVisibility(View.VISIBLE);
                    loadingAVI.smoothToHide();
                    Toast.makeText(InputTriageSeconedActivity.this, "Something Wrong happened.", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(InputTriageSeconedActivity.this, "Network error,data stored.", Toast.LENGTH_SHORT).show();
                    finish();
                    Log.d(TAG, "Error: NetworkError");
                } else if (error instanceof ParseError) {
                    Log.d(TAG, "Error: ParseError");
                    submitClicked = 0;
                    clBody.setVisibility(View.VISIBLE);
                    loadingAVI.smoothToHide();
                    Toast.makeText(InputTriageSeconedActivity.this, "Something Wrong happened.", Toast.LENGTH_SHORT).show();
                }
            }
        };

        mResultCallbackQuestion = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);
                Log.d("ResultResponse", response);

                try {
                    // Expects both an "incident" array and a "Site" array. A missing key or field
                    // throws before the views below are restored, which leaves the spinner showing
                    // and the form hidden.
                    JSONObject mainObject = new JSONObject(response);
                    JSONArray incidentArray = mainObject.getJSONArray("incident");
                    JSONObject incident_obj;
                    for (int i = 0; i < incidentArray.length(); i++) {
                        incident_obj = incidentArray.getJSONObject(i);
                        // get the current record
                        String name = incident_obj.getString("name");
                        String date = incident_obj.getString("date");
                        String status = incident_obj.getString("status");
                        // Every Active record overwrites incidentid and the saved id, so the last
                        // one wins. For example, Active id 3, then Closed, then Active id 7 leaves
                        // 7.
                        if (status.equals("Active")) {
                            incidentid = incident_obj.getInt("id");
                            UserController.saveIncidentId(String.valueOf(incidentid));
                        }
                    }

                    // Each site record becomes a QuestionMenuItem appended to questionList, after
                    // any entries the list already held.
                    JSONArray siteArray = mainObject.getJSONArray("Site");
                    JSONObject site_obj;
                    for (int i = 0; i < siteArray.length(); i++) {
                        site_obj = siteArray.getJSONObject(i);
                        // get the current record
                        int id = site_obj.getInt("id");
                        String name = site_obj.getString("name");
                        String color = site_obj.getString("color");
                        String description = site_obj.getString("description");
                        QuestionMenuItem questionMenuItem = new QuestionMenuItem();
                        questionMenuItem.setId(id);
                        questionMenuItem.setName(name);
                        questionMenuItem.setDescription(description);
                        questionMenuItem.setColor(color);
                        questionList.add(questionMenuItem);
                    }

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
                // The form and spinner are hidden before the type checks. Only the connection and
                // network branches show the retry panel; server and parse errors just log.
                clBody.setVisibility(View.GONE);
                loadingAVI.smoothToHide();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(InputTriageSeconedActivity.this, "Network error.", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                    Toast.makeText(InputTriageSeconedActivity.this, "Error Request,Login again please.", Toast.LENGTH_SHORT).show();
                    UserController.clearLoggedUserData();
                    startActivity(new Intent(InputTriageSeconedActivity.this, LoginActivity.class));
                    finish();
                } else if (error instanceof ServerError) {
                    Log.d(TAG, "Error: ServerError");
                } else if (error instanceof NetworkError) {
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(InputTriageSeconedActivity.this, "Network error.", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: NetworkError");
                } else if (error instanceof ParseError) {
                    Log.d(TAG, "Error: ParseError");
                }
            }
        };
    }

    private String getUserToken() {
        return UserController.getUserToken();
    }

    /**
     * Runs whenever the activity is destroyed. While submitClicked is not 1, leaving the screen
     * discards the draft row and its question selections. After a sent submission, the row is
     * either deleted by the success handler or kept on network and auth errors.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (submitClicked != 1) {
            DatabaseHandler db;
            db = new DatabaseHandler(this);
            Log.d(TAG, "input Triage siz " + String.valueOf(db.getInputTriageCount()));
            db.deleteSingleInputTriage(mainRowId);
            db.deleteAllQuestions(mainRowId, "InputTriage");
            Log.d(TAG, "input Triage siz " + String.valueOf(db.getInputTriageCount()));
            finish();
        }
    }
}
