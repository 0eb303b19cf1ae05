/*
 * Runs the second step of a batch triage entry. It shows one recycler row per patient, checks that
 * every shared model in Constants.batchEntryModels has a triage choice, date of birth, last name
 * and first name, then sends one triage request per row. Each request gets its own callback
 * holding that row's position and fields. Successes clear the row's stored question choices in
 * SQLite and, once the shared success counter reaches the row count, delete the batch and close
 * the screen. Errors store the row locally instead. The retry button reloads the site questions
 * and active incident from the server and rebuilds the adapter, and onDestroy deletes the batch's
 * stored rows unless submit was pressed.
 */
package com.belteren.responder.activities;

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
import com.belteren.responder.adapter.BatchEntrySeconedRecyAdapter;
import com.belteren.responder.api.Api;
import com.belteren.responder.models.BatchEntryRecyListModel;
import com.belteren.responder.models.QuestionMenuItem;
import com.belteren.responder.others.Constants;
import com.belteren.responder.utils.DatabaseHandler;
import com.belteren.responder.utils.UserController;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchEntrySeconedActivity extends AppCompatActivity {
    /**
     * Number of patient rows, read from the intent with a default of 1; it sizes the adapter's
     * item array.
     */
    int batchEntyCounter;
    /**
     * batchEntyMainId keys this batch's SQLite rows (default 10 when the extra is absent);
     * incidentid goes into every request and is replaced when a question reload finds an Active
     * incident.
     */
    int batchEntyMainId,incidentid;
    Api api;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    @BindView(R.id.rv_batch_entry_seconed_main)RecyclerView mRecyleView;
    @BindView(R.id.loading_avi_batch_entry)
    AVLoadingIndicatorView loadingAVI;
    @BindView(R.id.cl_batch_entry_body)
    CoordinatorLayout clBody;
    @BindView(R.id.ll_internet)
    LinearLayout llInternetChecker;
    String date,location;
    /**
     * Replaced by one slot per Site entry each time the questions load; the loop fills it by index.
     */
    QuestionMenuItem[] questionMenuItemsList=new QuestionMenuItem[20];
    /**
     * Counts successful replies across every row's callback; it is never reset, so the comparison
     * with itmNo counts all successes since the activity started.
     */
    int listLoopCounter=0;
    DatabaseHandler db;
    /**
     * The question-load callback; it must exist before the Api is constructed, since Api receives
     * it in its constructor.
     */
    IResult mResultCallbackQuestion= null;
    /**
     * Replaced for each row just before that row's Api is built, so each request keeps the
     * callback made for it.
     */
    IResult mResultCallback= null;
    String TAG="BatchEntry";
    /**
     * Keys f1 to f20 hold "1" or "" for the current row; the map is shared and overwritten for
     * each row.
     */
    HashMap<String,String>checkedQuestion=new HashMap<>();
    List<Object> questionList=new ArrayList<>();
    /**
     * Hides the body and offline panel, shows the spinner, then builds the callback before the Api
     * that uses it.
     */
    @OnClick(R.id.btn_retry) public void retry(){
        // reload the dynamic questions
        clBody.setVisibility(View.GONE);
        llInternetChecker.setVisibility(View.GONE);
        loadingAVI.smoothToShow();
        iniVolleyCallback();
        api=new Api(mResultCallbackQuestion,BatchEntrySeconedActivity.this);
        api.dynamicQuestions("GEt",getUserToken(), Constants.DYNAMIC_QUESTION_URL);

    }
    /**
     * Holds "Complete", "notComplete", or "" before the first check; only "notComplete" blocks
     * submission.
     */
    String checkData="";
    /**
     * Set to 1 once submit runs; onDestroy deletes the batch's stored rows only while it is not 1.
     */
    int submitClicked=0;
    /**
     * The check runs here and again inside submitFunc; the result is the same both times.
     */
    @OnClick(R.id.btn_batch_entry_submit) public void onClick(){
        submitClicked=1;
        clBody.setVisibility(View.GONE);
        loadingAVI.smoothToShow();
        checkAlldataFeildIsComplete();
        submitFunc();

    }
    /**
     * Stops at the first row missing any of the four fields, e.g. row 0 complete and row 1 without
     * a dob gives "notComplete". With an empty model list the loop doesn't run and checkData keeps
     * its previous value.
     */
    public void  checkAlldataFeildIsComplete(){
        for (int i=0;i<Constants.batchEntryModels.size();i++){


            Log.d("CheckBTN"," fname "+Constants.batchEntryModels.get(i).getFname()
                    +" lname "+Constants.batchEntryModels.get(i).getLname()
                    +" Dob "+Constants.batchEntryModels.get(i).getDob()
                    +" btn "+Constants.batchEntryModels.get(i).getTriageIndicatorBtn());
            if(!Constants.batchEntryModels.get(i).getTriageIndicatorBtn().equals("")
                    &&!Constants.batchEntryModels.get(i).getDob().equals("")
                    &&!Constants.batchEntryModels.get(i).getLname().equals("")
                    &&!Constants.batchEntryModels.get(i).getFname().equals(""))
            {
                checkData="Complete";
            }else {
                checkData="notComplete";
                return;
            }
        }
    }
    public void submitFunc(){
        checkAlldataFeildIsComplete();
        // On incomplete data, the body is shown again and the spinner hidden, so the user can
        // edit.
        if(checkData.equals("notComplete")){
        Toast.makeText(this, "Please complete your data.", Toast.LENGTH_SHORT).show();
            clBody.setVisibility(View.VISIBLE);
            loadingAVI.smoothToHide();
        }
        else {

            // Sends one request per row without waiting; index i serves both as the row position
            // for the stored questions and as pos in that row's callback, and the list size is
            // passed as the success total.
            for (int i=0;i<Constants.batchEntryModels.size();i++){
            String name=Constants.batchEntryModels.get(i).getFname();
            String dob=Constants.batchEntryModels.get(i).getDob();
            String username=Constants.batchEntryModels.get(i).getLname();
            String gender=Constants.batchEntryModels.get(i).getGender();
            Log.d("BatchEntry","name"+name+" username "+username+" dob "+dob+" gennder"+gender);
            batchEntryPostRequest(i,incidentid,location,name,username,date,dob,gender,Constants.batchEntryModels.size());
            }

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_entry_seconed);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Batch Entry 2/2");
        db=new DatabaseHandler(BatchEntrySeconedActivity.this);
        init();
    }
    /**
     * Reads the batch parameters and the question list passed from the previous step, then builds
     * the list with one row per patient.
     */
    public void init(){
        Intent intent = getIntent();
         batchEntyCounter=intent.getIntExtra("batchEntyCounter",1);
        batchEntyMainId=intent.getIntExtra("batchEntyMainId",10);
        date=intent.getStringExtra("batchEntyDate");
        location=intent.getStringExtra("batchEntyLocation");
        incidentid=intent.getIntExtra("batchEntyIncidentId",0);
        questionList=(List<Object>) intent.getSerializableExtra("questionList");

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(BatchEntrySeconedActivity.this);
        mRecyleView.setLayoutManager(mLayoutManager);

        // specify an adapter
        int[] item = new int[batchEntyCounter];

        mAdapter = new BatchEntrySeconedRecyAdapter(item,batchEntyMainId,"BatchEntry",questionList,BatchEntrySeconedActivity.this);
        mRecyleView.setAdapter(mAdapter);
        mRecyleView.setHasFixedSize(true);
    }
    /**
     * Saves one row as a BatchEntryRecyListModel so it can be sent later; the count and list read
     * back afterwards are only logged.
     */
    public void storeData(int batchEntryMainId,int rowPostion,String name,String username,String date,String gender){
        BatchEntryRecyListModel batchEntryRecyListModel=new BatchEntryRecyListModel();
        batchEntryRecyListModel.setDate(date);
        batchEntryRecyListModel.setName(name);
        batchEntryRecyListModel.setRowPostion(rowPostion);
        batchEntryRecyListModel.setBatchEntryMainId(batchEntryMainId);
        batchEntryRecyListModel.setUsername(username);
        batchEntryRecyListModel.setGender(gender);
        // store the row for a later retry
       db.addBatchEntryListData(batchEntryRecyListModel);

        int rowCount=db.getBatchEntryListCount();
        Log.d(TAG,"batch entry list "+String.valueOf(rowCount));
        if(rowCount>0){
            Log.d(TAG,String.valueOf(rowCount));
            List<BatchEntryRecyListModel> storedList=db.getAllBatchEntryListData();
            if(storedList.size()>0){
                Log.d(TAG,String.valueOf(storedList.size()));
            }
        }

    }
    /**
     * Loads the question indices chosen for this row (batch id, "BatchEntry", row) and maps index
     * i to key f(i+1). For example, stored 0 and 4 give f1="1", f5="1" and "" for the rest. Only
     * indices 0 to 19 are looked at.
     */
    public void batchEntryPostRequest(int mainRowPostion,int incidentid,String location,String fname,String lname,String date,String dob,String gender,int itemNo){
        List<Integer> storedQuestion=new ArrayList<>();
        // This local handler shadows the field of the same name within this method.
        DatabaseHandler db=new DatabaseHandler(BatchEntrySeconedActivity.this);
        storedQuestion=db.getAllSelectedQuestionBatchEntry(batchEntyMainId,"BatchEntry",mainRowPostion);
        if(storedQuestion.size()>0){
            for (int i = 0; i < 20; i++) {
                if(storedQuestion.contains(i)){
                    checkedQuestion.put("f"+(i+1),"1");
                }else{
                    checkedQuestion.put("f"+(i+1),"");
                }

                Log.d(TAG,String.valueOf(i+1)+" =>"+String.valueOf(checkedQuestion.get("f"+(i+1))));
            }
            Log.d(TAG,"Question size"+checkedQuestion.size());
            // The callback is built before the Api so that this request reports back with this
            // row's position and fields.
            initVolleyCallback(mainRowPostion,fname,lname,dob,location,gender,itemNo);

            api=new Api(mResultCallback,BatchEntrySeconedActivity.this);
            api.inputTriageInformation("GET", Constants.INPUT_TRIAGE_INFO_URL,getUserToken(),location,date,fname, lname,dob,gender,String.valueOf(incidentid),checkedQuestion.get("f1"),checkedQuestion.get("f2"),checkedQuestion.get("f3"),checkedQuestion.get("f4"),checkedQuestion.get("f5"),checkedQuestion.get("f6"),checkedQuestion.get("f7"),checkedQuestion.get("f8"),checkedQuestion.get("f9"),checkedQuestion.get("f10"),checkedQuestion.get("f11"),checkedQuestion.get("f12"),checkedQuestion.get("f13"),checkedQuestion.get("f14"),checkedQuestion.get("f15"),checkedQuestion.get("f16"),checkedQuestion.get("f17"),checkedQuestion.get("f18"),checkedQuestion.get("f19"),checkedQuestion.get("f20"),"");

        }else{
            // With no chosen questions, all twenty answers are sent as "" and the final argument
            // is "1" instead of "".
            initVolleyCallback(mainRowPostion,fname,lname,dob,location,gender,itemNo);
            api=new Api(mResultCallback,BatchEntrySeconedActivity.this);
            api.inputTriageInformation("GET", Constants.INPUT_TRIAGE_INFO_URL,getUserToken(),location,date,fname, lname,dob,gender,String.valueOf(incidentid),"","","","","","","","","","","","","","","","","","","","","1");

        }

       // Marks the batch as submitted so onDestroy leaves its stored rows alone.
       submitClicked=1;
    }
    /**
     * Each call makes a new callback capturing one row's position, names, dob, location, gender
     * and the total row count.
     */
    void initVolleyCallback(int pos, String fname, String lname, String dob,String location,String gender, int itmNo){
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requester, String response) {
                Log.d(TAG,"Volley requester "+requester);
                Log.d(TAG,"Volley JSON post"+response);

                // Successes are counted in any order. With itmNo 3, the third success, whichever
                // row it is, deletes the batch and its stored list rows and finishes.
                listLoopCounter++;
                Log.d(TAG,"input Triage siz "+String.valueOf(db.getBatchEntryCount()));
                // remove current object from SQLite; the batch and its stored rows go only once
                // every row is sent, so a row stored after an error keeps them
                db.deleteAllQuestionsInputTriage(batchEntyMainId,"BatchEntry",pos);
                Log.d(TAG,"input Triage siz "+String.valueOf(db.getBatchEntryCount()));
                if(listLoopCounter==itmNo){
                    db.deleteSinigleBatchEntry(batchEntyMainId);
                    db.deleteBatchEntryListByID(batchEntyMainId);
                    finish();
                }
                Toast.makeText(BatchEntrySeconedActivity.this, "Successfully Added.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void notifyError(String requester, final VolleyError error) {
                Log.d(TAG,"Volley requester "+requester);
                Log.d(TAG,"Volley JSON postThat didn't work!");
                // The row is stored before the error type is checked, for every error type. The
                // positional arguments map fname to name, lname to username and dob to the date
                // parameter.
                storeData(batchEntyMainId,pos,fname, lname, dob,gender);
                // NoConnectionError is a subclass of NetworkError in Volley, so it is tested
                // first. Timeout, server, network and parse errors show a toast and finish; an
                // auth failure clears the login and opens LoginActivity. Any other error leaves
                // the screen open.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.d(TAG,"Error: NoConnectionError TimeoutError");
                    Toast.makeText(BatchEntrySeconedActivity.this, "Network error,data will be stored.", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                    Toast.makeText(BatchEntrySeconedActivity.this, "Error Request,Login again please.", Toast.LENGTH_SHORT).show();
                    UserController.clearLoggedUserData();
                    Intent intent = new Intent(BatchEntrySeconedActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else if (error instanceof ServerError) {
                    Toast.makeText(BatchEntrySeconedActivity.this, "Network error,data will be stored.", Toast.LENGTH_SHORT).show();
                    finish();
                    Log.d(TAG, "Error: ServerError");
                } else if (error instanceof NetworkError) {
                    Toast.makeText(BatchEntrySeconedActivity.this, "Network error,data stored.", Toast.LENGTH_SHORT).show();
                    finish();
                    Log.d(TAG, "Error: NetworkError");
                } else if (error instanceof ParseError) {
                    Toast.makeText(BatchEntrySeconedActivity.this, "Network error,data will be stored.", Toast.LENGTH_SHORT).show();
                    finish();
                    Log.d(TAG, "Error: ParseError");

                }

            }
        };

    }
    /**
     * Builds the callback for the question reload, which refreshes the incident id, the question
     * list and the adapter.
     */
    void iniVolleyCallback(){
        mResultCallbackQuestion = new IResult() {
            @Override
            public void notifySuccess(String requester, String response) {
                Log.d(TAG,"Volley requester "+requester);
                Log.d(TAG,"Volley JSON post"+response);
                try {
                    JSONObject data = new JSONObject(response);
                    JSONArray icncident = data.getJSONArray("incident");
                    for(int i=0;i<icncident.length();i++){
                        JSONObject icncidentData = icncident.getJSONObject(i);
                        String iName=icncidentData.getString("name");
                        String iDate=icncidentData.getString("date");
                        String iStatus=icncidentData.getString("status");
                        // When several incidents are Active, the last one in the array wins and is
                        // saved through UserController.
                        if(iStatus.equals("Active")){
                            incidentid = icncidentData.getInt("id");
                            UserController.saveIncidentId(String.valueOf(incidentid));
                        }

                    }
                    // dymanic quiestion
                    JSONArray site = data.getJSONArray("Site");
                    // The array is resized to the number of Site entries; the list is cleared in
                    // place before being refilled.
                    questionMenuItemsList=new QuestionMenuItem[site.length()];
                    questionList.clear();
                    for (int i=0; i<site.length(); i++) {
                        JSONObject siteData = site.getJSONObject(i);
                        int id = siteData.getInt("id");
                        String name = siteData.getString("name");
                        String color = siteData.getString("color");
                        String description = siteData.getString("description");

                        QuestionMenuItem newQuestionmodel = new QuestionMenuItem();
                        newQuestionmodel.setId(id);
                        newQuestionmodel.setName(name);
                        newQuestionmodel.setDescription(description);
                        newQuestionmodel.setColor(color);
                        // The reply replaces the list passed in the intent.
                        questionList.add(newQuestionmodel);
                        questionMenuItemsList[i]=new QuestionMenuItem(id, name,description,color);
                    }

                    // sort the question items, then rebuild the adapter
                    Arrays.sort(questionMenuItemsList);

                    // A new adapter starts with fresh rows, one for each of batchEntyCounter.
                    int[] item = new int[batchEntyCounter];

                    mAdapter = new BatchEntrySeconedRecyAdapter(item,batchEntyMainId,"BatchEntry",questionList,BatchEntrySeconedActivity.this);
                    mRecyleView.setAdapter(mAdapter);
                    mRecyleView.setHasFixedSize(true);
                    clBody.setVisibility(View.VISIBLE);
                    loadingAVI.smoothToHide();
                    llInternetChecker.setVisibility(View.GONE);

                }catch (JSONException e){
                    e.printStackTrace();
                    loadingAVI.smoothToHide();
                    llInternetChecker.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void notifyError(String requester, final VolleyError error) {
                Log.d(TAG,"Volley requester "+requester);
                Log.d(TAG,"Volley JSON postThat didn't work!");
                // Every error hides the body and spinner. Each case except auth failure shows the
                // retry panel, and only some of them add a toast.
                clBody.setVisibility(View.GONE);
                loadingAVI.smoothToHide();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.d(TAG,"Error: NoConnectionError TimeoutError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(BatchEntrySeconedActivity.this, "Network error.", Toast.LENGTH_SHORT).show();

                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                    Toast.makeText(BatchEntrySeconedActivity.this, "Error Request,Login again please.", Toast.LENGTH_SHORT).show();
                    UserController.clearLoggedUserData();
                    Intent intent = new Intent(BatchEntrySeconedActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else if (error instanceof ServerError) {
                    Log.d(TAG, "Error: ServerError");
                    llInternetChecker.setVisibility(View.VISIBLE);


                } else if (error instanceof NetworkError) {
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(BatchEntrySeconedActivity.this, "Network error.", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: NetworkError");


                } else if (error instanceof ParseError) {
                    Log.d(TAG, "Error: ParseError");
                    llInternetChecker.setVisibility(View.VISIBLE);


                }



            }
        };

    }
    /**
     * Reads the stored login token for each request.
     */
    private String getUserToken() {
        return UserController.getUserToken();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // discard the unsubmitted batch entry rows
        if(submitClicked!=1){
            for (int i=0;i<batchEntyCounter;i++){
                db.deleteSinigleBatchEntry(batchEntyMainId);
                db.deleteAllQuestionsInputTriage(batchEntyMainId, "BatchEntry", i);
            }
            finish();
        }
    }
}
