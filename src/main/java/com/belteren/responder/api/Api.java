/*
 * Wraps every call the app makes to the portal. Each public method picks an HTTP method, a URL,
 * form or query values and an optional token, and hands them to send. send builds one Volley
 * StringRequest with Accept and Authorization headers and queues it on a single queue shared by
 * every Api instance. The answer goes to the IResult held by the instance, so one Api serves one
 * listener, and the caller's request type string comes back unchanged so the listener can tell
 * answers apart. Some methods read the site URL or the token from UserController at call time.
 */
package com.belteren.responder.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.belteren.responder.activities.IResult;
import com.belteren.responder.utils.UserController;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The portal's requests. Each answers the IResult given to the constructor with the request type
 * its caller passed and the raw response body or the VolleyError. Requests the callers call "GET"
 * carry their values in the query string, the others post them as a form.
 */
public class Api {
    /**
     * One queue for the whole app. Volley.newRequestQueue needs Apache HttpClient, which the
     * platform no longer has.
     */
    private static RequestQueue requestQueue;
    /**
     * Every answer from send is delivered here; an Api built with a null callback, as
     * NetworkMonitor does, is only fit for checknetwork.
     */
    IResult mResultCallback;

    /**
     * The context is not kept; all instances share the static queue, so creating one Api per
     * request costs only the object.
     */
    public Api(IResult resultCallback, Context context) {
        mResultCallback = resultCallback;
    }

    /**
     * Synchronized so that two threads calling at once cannot each build and start a queue.
     * NoCache makes every request reach the network, and start launches Volley's dispatcher
     * threads; an unstarted queue would hold requests forever. Nothing here ever stops the queue.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    /**
     * The token, when given, goes in the Authorization header as a Bearer token.
     */
    private void send(int method, final String requestType, String url, final Map<String, String> params, final String token) {
        // Only GET moves params into the URL; POST leaves them for getParams. Example: url
        // "/api/x?a=1" with params {site="A B"} becomes "/api/x?a=1&site=A%20B", keeping the
        // existing query and encoding each value. With null params the URL is sent as given.
        if (method == Request.Method.GET && params != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
            url = builder.build().toString();
        }
        // Volley runs these listeners on the main thread, so callbacks may touch views; the
        // request type string is echoed back unchanged to both.
        StringRequest request = new StringRequest(method, url,
                response -> mResultCallback.notifySuccess(requestType, response),
                error -> mResultCallback.notifyError(requestType, error)) {
            @Override
            protected Map<String, String> getParams() {
                // A null map gives no form body, so GETs and the POST calls that pass no params
                // send an empty body.
                return method == Request.Method.POST ? params : null;
            }

            @Override
            public Map<String, String> getHeaders() {
                // A fresh map is built on each call; Accept asks for JSON even though the response
                // is handed over as a raw string.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
                return headers;
            }
        };
        // Adding returns at once; the answer arrives later through the listeners above.
        getRequestQueue().add(request);
    }

    /**
     * Arguments alternate: name, value, name, value...
     */
    private static Map<String, String> params(String... namesAndValues) {
        // LinkedHashMap keeps insertion order, so query strings and form bodies list values in
        // argument order. An odd number of arguments throws ArrayIndexOutOfBoundsException on the
        // last name, and a repeated name keeps its last value.
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * getActiveNetworkInfo returns null, and the answer is false.
     */
    public boolean checknetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void websiteDomainApi(String requestType, String url) {
        // A plain GET with no values and no token, usable before login.
        send(Request.Method.GET, requestType, url, null, null);
    }

    public void accessToken(String requestType, String url, String email, String password) {
        // The login form posts email and password without a token, since none exists yet.
        send(Request.Method.POST, requestType, url, params("email", email, "password", password), null);
    }

    public void userRegisterApi(String requestType, String url, String name, String email, String agency, String loc,
                                String regcode, String password, String confPassword, String dob, String disc, String gender) {
        // The confirmation is posted as password_confirmation; every other form name matches the
        // argument it comes from.
        send(Request.Method.POST, requestType, url, params("name", name, "email", email, "agency", agency, "loc", loc,
                "regcode", regcode, "password", password, "password_confirmation", confPassword, "dob", dob,
                "disc", disc, "gender", gender), null);
    }

    /**
     * The URL ends with "email=", so the address is appended to it.
     */
    public void passwordReset(String requestType, String url, String email) {
        // Uri.encode percent-escapes characters such as '+' and '@', so the whole address arrives
        // as one query value; the POST carries no body.
        send(Request.Method.POST, requestType, url + Uri.encode(email), null, null);
    }

    public void privilageApi(String requestType, String token, String url) {
        // A token-only GET; nothing beyond the URL and the header is sent.
        send(Request.Method.GET, requestType, url, null, token);
    }

    public void dynamicQuestions(String requestType, String token, String url) {
        // Same shape as privilageApi: a GET carrying only the token.
        send(Request.Method.GET, requestType, url, null, token);
    }

    /**
     * Used for both the location URL (before login) and the basic info URL, which needs the
     * stored token.
     */
    public void locationsApi(String requestType, String url) {
        // The token is read when the call is made; before login it is null, and send then adds no
        // Authorization header. The POST has no body.
        send(Request.Method.POST, requestType, url, null, UserController.getUserToken());
    }

    /**
     * f holds the 21 risk factors f1..f21, each "1" when chosen.
     */
    public void inputTriageInformation(String requestType, String url, String token, String site, String date,
                                       String fname, String lname, String dob, String gender, String incident, String... f) {
        // Because the request is a GET, these values and the f entries all travel in the query
        // string, in this order: the seven named fields, then f1, f2 and onwards.
        Map<String, String> params = params("site", site, "date", date, "fname", fname, "lname", lname, "dob", dob,
                "gender", gender, "incident", incident);
        for (int i = 0; i < f.length; i++) {
            // Entries are numbered from 1, so f[0] becomes f1 and f[20] becomes f21; empty strings
            // are still sent, as "f2=".
            params.put("f" + (i + 1), f[i]);
        }
        send(Request.Method.GET, requestType, url, params, token);
    }

    /**
     * The URL already names gender, date1, date2 and page; their values are replaced.
     */
    public void caseList(String requestType, String url, String token, String gender, String date1, String date2, String page) {
        Map<String, String> values = params("gender", gender, "date1", date1, "date2", date2, "page", page);
        Uri uri = Uri.parse(url);
        // The query is rebuilt name by name in its original order. A name missing from values
        // keeps its old value, and a name in values that the URL lacks is not added. Example:
        // "?gender=&page=1&sort=a" with gender "F" and page "3" becomes "?gender=F&page=3&sort=a".
        // Repeated names collapse to one, keeping the first value.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            builder.appendQueryParameter(name, values.containsKey(name) ? values.get(name) : uri.getQueryParameter(name));
        }
        send(Request.Method.GET, requestType, builder.build().toString(), null, token);
    }

    /**
     * Callers give no URL; it is built from the site URL.
     */
    public void mapApi(String requestType, String url, String token, String fagg, String site, String date1,
                       String date2, String age, String inc) {
        // The six values are posted as a form, with the token in the header.
        send(Request.Method.POST, requestType, UserController.getUrl() + "/api/mapapi",
                params("fagg", fagg, "site", site, "date1", date1, "date2", date2, "age", age, "inc", inc), token);
    }

    public void reportDashboard(String requestType, String token, String url, String site, String date1, String date2,
                                String age, String inc, String fagg) {
        // Same six values as mapApi, but sent as a GET query in the order fagg, site, date1,
        // date2, age, inc, to a fixed path under the site URL.
        send(Request.Method.GET, requestType, UserController.getUrl() + "/api/dashboard",
                params("fagg", fagg, "site", site, "date1", date1, "date2", date2, "age", age, "inc", inc), token);
    }

    public void myBelteRen(String requestType, String token, String url) {
        // A token-only GET to a fixed path under the site URL.
        send(Request.Method.GET, requestType, UserController.getUrl() + "/api/mypsy", null, token);
    }
}
