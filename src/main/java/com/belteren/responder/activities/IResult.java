package com.belteren.responder.activities;

import com.android.volley.VolleyError;

/* Callback for Volley request results, passed to another class. */
public interface IResult
{
    /**
     * Receives the raw response body, with requestType identifying the request.
     */
    void notifySuccess(String requestType, String response);
    void notifyError(String requestType, VolleyError error);
}
