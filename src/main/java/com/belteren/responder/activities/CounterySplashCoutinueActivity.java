/*
 * Lets the user pick which site the app talks to, then hands off to LoginActivity. If a site URL
 * is already saved, onCreate leaves at once. Otherwise the site list comes from the TinyDB
 * "websiteUrl" cache or, when that is empty, from a GET to Constants.WEBSITE_DOMAIN_URL. The
 * callback built by initVolleyCallback reads that reply, fills the spinner and writes the cache.
 * The spinner listener records the chosen url and logo path, and the Continue button saves them
 * through UserController.
 */
package com.belteren.responder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.belteren.responder.adapter.UrlSpinnerAdapter;
import com.belteren.responder.api.Api;
import com.belteren.responder.models.WebsiteUrl;
import com.belteren.responder.others.Constants;
import com.belteren.responder.utils.TinyDB;
import com.belteren.responder.utils.UserController;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CounterySplashCoutinueActivity extends AppCompatActivity {
    String TAG = "CounterySplash";
    String selectedLocation;
    String selectedLocationLogo;
    /**
     * Shared by the spinner adapter and the selection listener, so a spinner position indexes the
     * same entry in both.
     */
    ArrayList<Object> websiteUrlList = new ArrayList<>();
    /**
     * Stays null until initVolleyCallback runs; the retry branch reuses whatever is stored here.
     */
    IResult mResultCallback = null;
    Api api;
    /**
     * Keyed by site name, so a later entry with a repeated name replaces the earlier url.
     */
    HashMap<String, String> urlLocation = new HashMap<>();
    @BindView(R.id.ll_internet)
    LinearLayout llInternetChecker;
    @BindView(R.id.spinner_location)
    Spinner spinnerLocation;
    @BindView(R.id.loading_avi)
    AVLoadingIndicatorView loadingAVI;
    @BindView(R.id.ll_body)
    LinearLayout lltBody;

    public String[] urlSplite() {
        String[] returnArray = new String[2];
        String[] http = UserController.getUrl().split("//");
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

    @OnClick({R.id.btn_retry, R.id.btn_continue})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_retry:
                // Shows the loader and hides the retry panel before the same request is sent
                // again.
                loadingAVI.smoothToShow();
                llInternetChecker.setVisibility(View.GONE);
                // Reuses mResultCallback. The retry panel only becomes visible from that callback
                // (an error or an unreadable reply), which initVolleyCallback builds.
                api = new Api(mResultCallback, CounterySplashCoutinueActivity.this);
                api.websiteDomainApi("GET", Constants.WEBSITE_DOMAIN_URL);
                break;
            case R.id.btn_continue:
                // Continue does nothing unless the cache holds at least one site, which happens
                // after a cached start or a successful fetch.
                TinyDB tinydb1 = new TinyDB(CounterySplashCoutinueActivity.this);
                ArrayList<Object> websiteUrlLIst = tinydb1.getListObject("websiteUrl", WebsiteUrl.class);
                if (websiteUrlLIst.size() > 0) {
                    // Both values come only from the spinner listener; if it has not fired they
                    // are still null.
                    UserController.saveUserUrlType(selectedLocation);
                    // The logo address is the site url and the logo path joined with no separator
                    // added, so one of them must carry the slash.
                    UserController.saveDomainLogoUrl(selectedLocation + selectedLocationLogo);
                    Log.d(TAG, selectedLocation + selectedLocationLogo);
                    Intent intent = new Intent(CounterySplashCoutinueActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countery_countinue_splash);
        ButterKnife.bind(this);
        // The loader stays up and the body stays hidden until a site list is ready to show.
        loadingAVI.smoothToShow();
        loadingAVI.setVisibility(View.VISIBLE);
        lltBody.setVisibility(View.GONE);

        // A saved URL means setup is done, so the screen is skipped and later steps are not run.
        if (UserController.getUrl() != null) {
            startActivity(new Intent(CounterySplashCoutinueActivity.this, LoginActivity.class));
            finish();
            return;
        }
        /*  get Location From TinyDB  */
        TinyDB tinydb1 = new TinyDB(CounterySplashCoutinueActivity.this);
        ArrayList<Object> websiteUrlLIst = tinydb1.getListObject("websiteUrl", WebsiteUrl.class);
        /******************

         if website Url list is grater then zero then go to spinner adapter.

         *******************/
        if (websiteUrlLIst.size() > 0) {
            if (UserController.getUrl() != null) {
                startActivity(new Intent(CounterySplashCoutinueActivity.this, LoginActivity.class));
            } else {
                // Sharing the cached list keeps spinner positions aligned with the list the
                // listener reads.
                this.websiteUrlList = websiteUrlLIst;
                UrlSpinnerAdapter urlSpinnerAdapter = new UrlSpinnerAdapter(getApplicationContext(), websiteUrlLIst);
                spinnerLocation.setAdapter(urlSpinnerAdapter);
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);
                lltBody.setVisibility(View.VISIBLE);
            }
        } else {
            // The callback must exist before the Api is built, because the Api receives it in its
            // constructor.
            initVolleyCallback();
            api = new Api(mResultCallback, CounterySplashCoutinueActivity.this);
            api.websiteDomainApi("GET", Constants.WEBSITE_DOMAIN_URL);
        }


        // Registered for both the cached and the network path; on the network path the list fills
        // in only when the reply arrives.
        spinnerLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Guards the lookup while the list is still empty during a fetch.
                if (websiteUrlList.size() > 0) {
                    WebsiteUrl websiteUrl = (WebsiteUrl) websiteUrlList.get(position);
                    selectedLocation = websiteUrl.getUrl();
                    selectedLocationLogo = websiteUrl.getImagePath();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    void initVolleyCallback() {
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);

                try {

                    // The reply must be a JSON array, and each element needs "status"; active ones
                    // also need "name", "url" and "logo2". Any missing key throws and jumps to the
                    // catch, but entries added before the failure stay in the list.
                    JSONArray sites = new JSONArray(response);
                    for (int i = 0; i < sites.length(); i++) {
                        JSONObject siteData = sites.getJSONObject(i);
                        String status = siteData.getString("status");
                        // Only an exact, case-sensitive "active" status is kept.
                        if (status.equals("active")) {
                            String name = siteData.getString("name");
                            String url = siteData.getString("url");
                            String logoPath = siteData.getString("logo2");
                            WebsiteUrl websiteUrl = new WebsiteUrl();
                            websiteUrl.setName(name);
                            websiteUrl.setStatus(status);
                            websiteUrl.setUrl(url);
                            websiteUrl.setImagePath(logoPath);
                            // Appended to the shared list, which is not cleared here, so a later
                            // retry adds to what is already present.
                            websiteUrlList.add(websiteUrl);
                            urlLocation.put(name, url);
                        }
                    }
                    loadingAVI.smoothToHide();
                    loadingAVI.setVisibility(View.GONE);
                    lltBody.setVisibility(View.VISIBLE);
                    llInternetChecker.setVisibility(View.GONE);
                    UrlSpinnerAdapter urlSpinnerAdapter = new UrlSpinnerAdapter(getApplicationContext(), websiteUrlList);
                    spinnerLocation.setAdapter(urlSpinnerAdapter);
                    TinyDB tinydb = new TinyDB(CounterySplashCoutinueActivity.this);
                    // Caching the list lets the next launch skip the network request.
                    tinydb.putListObject("websiteUrl", websiteUrlList);

                } catch (JSONException e) {
                    // An unreadable reply hides the loader and offers the retry panel instead of
                    // the body.
                    e.printStackTrace();
                    loadingAVI.smoothToHide();
                    loadingAVI.setVisibility(View.GONE);
                    llInternetChecker.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");
                Toast.makeText(CounterySplashCoutinueActivity.this, "error" + error.toString(), Toast.LENGTH_SHORT).show();
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);

                // NoConnectionError is a kind of NetworkError in Volley, so it must be tested
                // first to get its own log line. Auth, server and parse errors only log, which
                // leaves neither the body nor the retry panel visible.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(CounterySplashCoutinueActivity.this, "Network error,Check your connection.", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.d(TAG, "Error: ServerError");
                } else if (error instanceof NetworkError) {
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Toast.makeText(CounterySplashCoutinueActivity.this, "Network error,Check your connection.", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error: NetworkError");
                } else if (error instanceof ParseError) {
                    Log.d(TAG, "Error: ParseError");
                }

            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen for any reason ends it, so returning starts onCreate over again.
        finish();
    }
}
