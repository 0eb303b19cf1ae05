/*
 * Asks the server to reset the password for an entered e-mail address. Submitting first checks the
 * field: an empty field shakes the button and shows a toast, and a malformed address shows a
 * different toast. A valid address builds a fresh callback, swaps the form for a loader and posts
 * the address through Api.passwordReset. The callback brings the form back and shows the server's
 * message or an error toast. Leaving the screen finishes it.
 */
package com.belteren.responder.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belteren.responder.R;
import com.belteren.responder.api.Api;
import com.belteren.responder.others.Constants;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends AppCompatActivity {
    @BindView(R.id.loading_avi_forget_password)
    AVLoadingIndicatorView loadingAVI;
    @BindView(R.id.et_forget_password_email)
    EditText etForgetPasswordEmail;
    @BindView(R.id.tv_forget_password_response)
    TextView tvResponse;
    @BindView(R.id.lllt_body_forget_password)
    LinearLayout llltBody;
    Api resetPasswordApi;
    private String TAG = "ForgetPassword";
    /**
     * Null until the first valid submit; it is rebuilt on each submit.
     */
    IResult mResultCallback = null;

    @OnClick(R.id.btn_forget_password_submit)
    public void onClick() {
        // An empty string also fails the pattern, so the empty check below has to come first for
        // the more specific message.
        boolean emailValid = isEmailValid(etForgetPasswordEmail.getText().toString());
        if (etForgetPasswordEmail.getText().toString().equals("")) {
            // Swings the submit button for 700 ms, repeated five times, as a cue that the field is
            // empty.
            YoYo.with(Techniques.Swing)
                    .duration(700)
                    .repeat(5)
                    .playOn(findViewById(R.id.btn_forget_password_submit));
            Toast.makeText(ForgetPasswordActivity.this, "Please Enter Your E-mail Address.", Toast.LENGTH_SHORT).show();
        } else if (!emailValid) {
            Toast.makeText(ForgetPasswordActivity.this, "Please Enter Your Valid E-mail Address.", Toast.LENGTH_SHORT).show();
        } else {
            // Built before the Api, which takes the callback in its constructor.
            initVolleyCallback();
            loadingAVI.smoothToShow();
            loadingAVI.setVisibility(View.VISIBLE);
            llltBody.setVisibility(View.GONE);
            resetPasswordApi = new Api(mResultCallback, ForgetPasswordActivity.this);
            // "POSTCALL" comes back to the callback as requestType, which the shown handlers only
            // log.
            resetPasswordApi.passwordReset("POSTCALL", Constants.RESET_PASSWORD_URL, etForgetPasswordEmail.getText().toString());


        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
    }

    void initVolleyCallback() {
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);
                // The form is restored before parsing, so it reappears even when the reply cannot
                // be read.
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);
                llltBody.setVisibility(View.VISIBLE);

                try {
                    // "email" wins over "status", and with neither key the response text is
                    // cleared; a reply of {"status":"sent"} shows "sent".
                    String status = "";
                    JSONObject responseData = new JSONObject(response);
                    if (responseData.has("email")) {
                        status = responseData.getString("email");
                    } else if (responseData.has("status")) {
                        status = responseData.getString("status");
                    }
                    tvResponse.setText(status);
                } catch (JSONException e) {
                    // A non-JSON reply leaves the previous response text in place.
                    e.printStackTrace();
                }

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);
                llltBody.setVisibility(View.VISIBLE);
                Toast.makeText(ForgetPasswordActivity.this, "Something Wrong happened.", Toast.LENGTH_SHORT).show();
            }
        };
    }

    boolean isEmailValid(CharSequence email) {
        // matches() requires the whole string to fit the address pattern, not just a part of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
