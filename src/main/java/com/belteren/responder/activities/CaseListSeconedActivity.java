package com.belteren.responder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.belteren.responder.R;
import com.belteren.responder.adapter.CaseListRecyAdapter;
import com.belteren.responder.adapter.EndlessRecyclerViewScrollListener;
import com.belteren.responder.api.Api;
import com.belteren.responder.models.CaseList;
import com.belteren.responder.others.Constants;
import com.belteren.responder.utils.UserController;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows filtered cases one page at a time, appending pages as the list is scrolled.
 */
public class CaseListSeconedActivity extends AppCompatActivity {
    @BindView(R.id.rv_case_list)
    RecyclerView mRecyleView;
    LinearLayoutManager mLayoutManager;
    CaseListRecyAdapter mAdapter;
    @BindView(R.id.tv_case_list_total_cases)
    TextView tvTotalCases;
    @BindView(R.id.loading_avi)
    AVLoadingIndicatorView loadingAVI;
    @BindView(R.id.tv_case_list_total_page)
    TextView tvTotalpages;
    @BindView(R.id.ll_internet)
    LinearLayout llInternetChecker;
    @BindView(R.id.ll_body)
    LinearLayout llBody;

    /**
     * Filters from the first screen; null if the starting intent lacks the extra.
     */
    String gender;
    String date1;
    String date2;

    private List<CaseList> caseLists; // for caslList adapter
    /**
     * Set from "last_page" on each successful response; stays 0 until the first one.
     */
    int totalPages = 0; // total pages
    /**
     * Page numbers start at 1 and are bumped before each load-more request.
     */
    int caseListPage = 1; // current selectd page
    IResult mResultCallback = null; // for handling callback
    Api api; // for volley api
    String TAG = "CaseList";// For class tag

    /**
     * if user press retry button , we will call volley request again
     */
    @OnClick(R.id.btn_internet_retray)
    public void retry() {
        // start loading animation and hide the internet checker
        loadingAVI.smoothToShow();
        llInternetChecker.setVisibility(View.GONE); // hide llInternetChecker
        // Reuses the same callback, so results land in the same list handler.
        api = new Api(mResultCallback, this); // for calling volley api
        // Requests again the page that failed: page one, or the page a load-more asked for.
        api.caseList("GET", Constants.CASELIST_URL, getUserToken(), gender, date1, date2, String.valueOf(caseListPage));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_list_seconed);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Case List 2/2");
//        Initialized values
        caseLists = new ArrayList<>();
        // Must come after ButterKnife.bind, which sets mRecyleView.
        init();
//        Start loading animation and hide body
        loadingAVI.smoothToShow();
        llBody.setVisibility(View.GONE);

//       get valued from previous activity(for filtering)
        Intent intent = getIntent();
        gender = intent.getStringExtra("gender");
        date1 = intent.getStringExtra("dateFrom");
        date2 = intent.getStringExtra("dateTo");
        // The callback has to exist before the Api is built, or Api would receive null.
        initVolleyCallback();
        api = new Api(mResultCallback, this);
        api.caseList("GET", Constants.CASELIST_URL, getUserToken(), gender, date1, date2, String.valueOf(caseListPage));
    }

    /**
     * This function for initialized things for recycler view
     */
    public void init() {
        mLayoutManager = new LinearLayoutManager(this);
        mRecyleView.setLayoutManager(mLayoutManager);
        mRecyleView.setItemAnimator(new DefaultItemAnimator());

        // onLoadMore fires as the list nears its end; the page number is kept in caseListPage, not
        // the page argument.
        mRecyleView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Triggered only when new data needs to be appended to the list
                // Add whatever code is needed to append new items to the bottom of the list
                caseListPage++;
//        If the page is not past the last page, then we will request it
                if (caseListPage <= totalPages) {
                    api.caseList("GET", Constants.CASELIST_URL, getUserToken(), gender, date1, date2, String.valueOf(caseListPage));
                }

            }
        });

        mRecyleView.setHasFixedSize(true);
    }

    /**
     * this method is for sending request and getting response data from server for case list.
     */
    void initVolleyCallback() {
        // One callback handles both the first page and every load-more page.
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);
                // The body is shown before parsing, so it stays visible even if parsing fails.
                loadingAVI.smoothToHide();// Stop loading animation
                loadingAVI.setVisibility(View.GONE);
                llInternetChecker.setVisibility(View.GONE);// Hide internet checker
                mRecyleView.setVisibility(View.VISIBLE);
                llBody.setVisibility(View.VISIBLE);
                try {
                    JSONObject responeData = new JSONObject(response); // create jsonObject from string
                    // getInt and getJSONArray throw JSONException when a key is missing; the catch
                    // below prints it and tells the user.
                    int currentPage = responeData.getInt("current_page"); // get current Page

                    int total = responeData.getInt("total");// total item
                    totalPages = responeData.getInt("last_page"); // total pages
                    tvTotalCases.setText(String.valueOf(total)); // set total itim value to tv_total_items
                    tvTotalpages.setText(String.valueOf(totalPages));// set total pages value to tv_total_pages
                    // for geting data array
                    JSONArray data = responeData.getJSONArray("data");
                    // If total == 0, then we will return back from this page because no data is available.
                    if (total == 0) {
                        Toast.makeText(CaseListSeconedActivity.this, "No data.", Toast.LENGTH_SHORT).show();
                        finish();

                    }
//            for geting all data from data array
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject dataInfo = data.getJSONObject(i);
                        int id = dataInfo.getInt("id");

                        String site = dataInfo.getString("site");
                        String name = dataInfo.getString("fname");
                        // This local shadows the gender field, so the request filter is left
                        // unchanged.
                        String gender = dataInfo.getString("gender");
                        String dob = dataInfo.getString("dob");

                        //for getting all Q value
                        String q1 = dataInfo.getString("q1");
                        String q2 = dataInfo.getString("q2");
                        String q3 = dataInfo.getString("q3");
                        String q4 = dataInfo.getString("q4");
                        String q5 = dataInfo.getString("q5");
                        String q6 = dataInfo.getString("q6");
                        String q7 = dataInfo.getString("q7");
                        String q8 = dataInfo.getString("q8");
                        String q9 = dataInfo.getString("q9");
                        String q10 = dataInfo.getString("q10");
                        String q11 = dataInfo.getString("q11");
                        String q12 = dataInfo.getString("q12");
                        String q13 = dataInfo.getString("q13");
                        String q14 = dataInfo.getString("q14");
                        String q15 = dataInfo.getString("q15");
                        String q16 = dataInfo.getString("q16");
                        String q17 = dataInfo.getString("q17");
                        String q18 = dataInfo.getString("q18");
                        String q19 = dataInfo.getString("q19");
                        String q20 = dataInfo.getString("q20");

                        Log.d(TAG, "pos " + i + " id " + id + " name " + name + " gender " + gender + " dob " + dob + " site " + site);

                        // add all value to an instance of caseList and add instance to caseLists object array
                        CaseList caseList = new CaseList();
                        caseList.setId(id);
                        caseList.setFname(name);
                        caseList.setGender(gender);
                        caseList.setDob(dob);
                        caseList.setSite(site);
                        caseList.setQ1(q1);
                        caseList.setQ2(q2);
                        caseList.setQ3(q3);
                        caseList.setQ4(q4);
                        caseList.setQ5(q5);
                        caseList.setQ6(q6);
                        caseList.setQ7(q7);
                        caseList.setQ8(q8);
                        caseList.setQ9(q9);
                        caseList.setQ10(q10);
                        caseList.setQ11(q11);
                        caseList.setQ12(q12);
                        caseList.setQ13(q13);
                        caseList.setQ14(q14);
                        caseList.setQ15(q15);
                        caseList.setQ16(q16);
                        caseList.setQ17(q17);
                        caseList.setQ18(q18);
                        caseList.setQ19(q19);
                        caseList.setQ20(q20);
                        // Rows are appended, so each page adds to the earlier ones.
                        caseLists.add(caseList);// add instance to caseLists

                    }
                    Log.d("sizeCase", " " + caseLists.size());
                    // set case list to adapter once; later pages are added to it where the list stands
                    if (mAdapter == null) {
                        mAdapter = new CaseListRecyAdapter(mRecyleView, caseLists, CaseListSeconedActivity.this);
                        mRecyleView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyItemRangeInserted(caseLists.size() - data.length(), data.length());
                    }
                    mRecyleView.setHasFixedSize(true);


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CaseListSeconedActivity.this, "Something Wrong happened.", Toast.LENGTH_SHORT).show();
                }
            }

            /**
             * It will tack action depending on error type
             * @param requestType
             * @param error
             */
            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");
                loadingAVI.smoothToHide();// Stop loading animation
                loadingAVI.setVisibility(View.GONE);
                mRecyleView.setVisibility(View.GONE);
                llBody.setVisibility(View.GONE);
                // Volley's NoConnectionError is a subclass of NetworkError, so it is caught here
                // before the NetworkError branch below.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                    // Unable to connect to server (i.e. in case of timeout, no connection, DNS not resolved)
                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                    // Server cound not find a way to authenticate the request (i.e. in case of getting an invalid token in header)
                    Toast.makeText(CaseListSeconedActivity.this, "Error Request,Login again please.", Toast.LENGTH_SHORT).show();
                    UserController.clearLoggedUserData();
                    startActivity(new Intent(CaseListSeconedActivity.this, LoginActivity.class));
                    finish();
                } else if (error instanceof ServerError) {
                    Log.d(TAG, "Error: ServerError");
                    // Error from server
                    llInternetChecker.setVisibility(View.VISIBLE);
                } else if (error instanceof NetworkError) {
                    // Other network failures also show the retry panel.
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Log.d(TAG, "Error: NetworkError");
                    // Indicates that there was network error while performing an operation (i.e. in case of no internet connection, no DNS server connection)
                } else if (error instanceof ParseError) {
                    Log.d(TAG, "Error: ParseError");
                    // Apparently it indicates that there was an error while parsing or encoding data (not sure about that)
                }
            }
        };
    }

    /**
     * This function will return user token
     *
     * @return token
     */
    private String getUserToken() {
        return UserController.getUserToken();
    }

}
