/*
 * Loads the user's MsySTART records into a RecyclerView. onCreate prepares the list, shows the
 * loading overlay and sends a myBelteRen GET with the user token and an empty third argument. The
 * success callback turns each "mypsy" entry into an MsyStartModel, appends it to the list, and
 * gives the list to a new MyBelteRenRecAdapter. The error callback shows the same body and adds a
 * toast that depends on the error type. The retry button rebuilds the callback and the Api and
 * sends the request again.
 */
package com.belteren.responder.activities;

import android.os.Bundle;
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
import com.belteren.responder.adapter.MyBelteRenRecAdapter;
import com.belteren.responder.api.Api;
import com.belteren.responder.models.MsyStartModel;
import com.belteren.responder.utils.UserController;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's MsySTART records from the myBelteRen request, with a loading state and a retry
 * panel.
 */
public class MyBelteRenActivity extends AppCompatActivity {
@BindView(R.id.cllt_body_msystart_loading)
    CoordinatorLayout clltLoadinfBody;
    /**
     * Replaced by a new adapter on every successful response.
     */
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Mixed list passed to the adapter: index 0 is the plain Object added by init, and the models
     * follow from index 1.
     */
    ArrayList<Object> myBelteRenList;
    @BindView(R.id.ll_mypsystart_body)
    LinearLayout lltBody;
    @BindView(R.id.loading_avi_msystart)
    AVLoadingIndicatorView loadingAVI;
    @BindView(R.id.ll_internet)
    LinearLayout llInternetChecker;

    Api api;

    private String TAG = "MyBelteRenActivity";
    IResult mResultCallback = null;
    @BindView(R.id.rv_mypsystart)
    RecyclerView mRecyclerView;

    /**
     * Shows the indicator and hides the panel, then rebuilds the callback and Api before
     * re-sending, the same as onCreate does.
     */
    @OnClick(R.id.btn_retry)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                loadingAVI.smoothToShow();
                llInternetChecker.setVisibility(View.GONE);
                initVolleyCallback();
                api = new Api(mResultCallback, this);
                api.myBelteRen("GET", UserController.getUserToken(),"");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_psy_start);
        ButterKnife.bind(this);
        // Must run before the request, since the success callback appends to myBelteRenList and
        // would otherwise hit null.
        init();
        getSupportActionBar().setTitle("My MsySTART");

        // The overlay and indicator stay visible and the body stays hidden until either callback
        // runs.
        clltLoadinfBody.setVisibility(View.VISIBLE);
        loadingAVI.smoothToShow();

        loadingAVI.setVisibility(View.VISIBLE);
        lltBody.setVisibility(View.GONE);
        initVolleyCallback();
        api = new Api(mResultCallback, this);
        api.myBelteRen("GET", UserController.getUserToken(),"");
    }

    /**
     * Starts the list with one placeholder Object, so three records give the adapter four items.
     */
    public void init() {
        myBelteRenList = new ArrayList<>();
        myBelteRenList.add(new Object());
    }

    void initVolleyCallback() {
        mResultCallback = new IResult() {
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);

                // The views are switched before parsing, so a malformed response still shows the
                // body, with no new adapter attached.
                clltLoadinfBody.setVisibility(View.GONE);
                loadingAVI.smoothToHide();
                lltBody.setVisibility(View.VISIBLE);

                try {
                    JSONObject responseObj = new JSONObject(response);
                    // Every entry needs every key read below; "Green" is read as a string, while
                    // "Red", "Yellow" and "Total" must be integers.
                    JSONArray responseData = responseObj.getJSONArray("mypsy");
                    for (int i = 0; i < responseData.length(); i++) {
                        JSONObject data = responseData.getJSONObject(i);
                        int id = data.getInt("id");
                        String site = data.getString("site");
                        String date = data.getString("date");
                        int incident = data.getInt("incident_id");
                        int total = data.getInt("Total");
                        int red = data.getInt("Red");
                        int yellow = data.getInt("Yellow");
                        String green = data.getString("Green");

//                  MSYSTART initialization.
                        MsyStartModel msyStartModel = new MsyStartModel();
                        msyStartModel.setId(id);
                        msyStartModel.setDate(date);
                        msyStartModel.setGreen(green);
                        msyStartModel.setIncidentId(incident);
                        msyStartModel.setRed(red);
                        msyStartModel.setSite(site);
                        msyStartModel.setYellow(yellow);
                        msyStartModel.setTotal(total);
//                        add msyStart to list.
                        myBelteRenList.add(msyStartModel);
                        // Logs the running size, which includes the placeholder; after the first
                        // record it is 2.
                        Log.d(TAG, String.valueOf(myBelteRenList.size()));
                    }

                    // A new layout manager and adapter are attached each time, replacing the
                    // previous ones.
                    layoutManager = new LinearLayoutManager(MyBelteRenActivity.this);
                    mRecyclerView.setLayoutManager(layoutManager);

                    mAdapter = new MyBelteRenRecAdapter(myBelteRenList, MyBelteRenActivity.this);
                    mRecyclerView.setAdapter(mAdapter);
                    mRecyclerView.setHasFixedSize(true);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Hides the overlay and shows the body the same way success does, then picks a toast
            // by error type; ParseError only logs.
            public void notifyError(String requestType, VolleyError error) {

                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");
                clltLoadinfBody.setVisibility(View.GONE);
                loadingAVI.smoothToHide();
                lltBody.setVisibility(View.VISIBLE);

                // Volley's NoConnectionError extends NetworkError, so this branch must be checked
                // first to catch it.
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");

                    Toast.makeText(MyBelteRenActivity.this, "Network error,Check your connection.", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                    Toast.makeText(MyBelteRenActivity.this, "Wrong username or password.", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {

                    Toast.makeText(MyBelteRenActivity.this, "Email Or password wrong.", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: ServerError");

                } else if (error instanceof NetworkError) {
                    Toast.makeText(MyBelteRenActivity.this, "Network error,Check your connection.", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: NetworkError");

                } else if (error instanceof ParseError) {
                    Log.d(TAG, "Error: ParseError");
                }
            }
        };
    }




}
