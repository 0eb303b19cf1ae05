/*
 * Runs the login screen. A login press checks that both fields are filled, builds a fresh result
 * callback, swaps the form for a loading indicator and sends the credentials through Api; the two
 * links open the signup and reset screens. The callback made by initVolleyCallback completes the
 * exchange. On success it parses the token and user from the JSON reply, saves them through
 * UserController and replaces this screen with MainActivity. On any error or bad reply it restores
 * the form and shows a toast.
 */
package com.belteren.responder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.fourhcode.forhutils.FUtilsValidation;
import com.belteren.responder.R;
import com.belteren.responder.api.Api;
import com.belteren.responder.models.AccessToken;
import com.belteren.responder.models.User;
import com.belteren.responder.others.Constants;
import com.belteren.responder.utils.UserController;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the user in with email and password, saves the token and the user, and opens home.
 */
public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.et_login_email)
    EditText etEmail;
    @BindView(R.id.et_login_password)
    EditText etPassword;
    @BindView(R.id.loading_avi_login)
    AVLoadingIndicatorView loadingAVI;
    @BindView(R.id.ll_login_body)
    LinearLayout llBody;
    private String TAG = "LoginActivity";
    /**
     * Null until the first login press; each press replaces it with a new callback.
     */
    IResult mResultCallback = null;
    /**
     * A new Api is created on each login press.
     */
    Api api;

    @OnClick({R.id.btn_login, R.id.tv_login_signup, R.id.tv_login_forget_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The request goes out only when neither field counts as empty to
                // FUtilsValidation.isEmpty; the password check runs only after the email check
                // passes.
                if (!FUtilsValidation.isEmpty(etEmail, getString(R.string.enter_email))) {
                    if (!FUtilsValidation.isEmpty(etPassword, getString(R.string.enter_password))) {
                        // Must come before new Api below, which is handed mResultCallback; without
                        // this call the first press would pass Api a null callback.
                        initVolleyCallback();
                        loadingAVI.smoothToShow();
                        // The loader and the form swap visibility so the form cannot be pressed
                        // again while the request is pending; both callbacks swap them back.
                        loadingAVI.setVisibility(View.VISIBLE);
                        llBody.setVisibility(View.GONE);
                        api = new Api(mResultCallback, this);
                        api.accessToken("POSTCALL", Constants.REQUEST_ACCESS_TOKEN_URL,
                                etEmail.getText().toString(), etPassword.getText().toString());
                    }
                }
                break;
            case R.id.tv_login_signup:
                startActivity(new Intent(this, RegistrationActivity.class));
                break;
            case R.id.tv_login_forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Filled in by RegistrationActivity after a signup; empty otherwise.
        etEmail.setText(getIntent().getStringExtra("email"));
        etPassword.setText(getIntent().getStringExtra("password"));
    }

    void initVolleyCallback() {
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                // requestType is only logged; in this activity the callback is built only for the
                // access token call.
                Log.d(TAG, "Volley requester " + requestType);
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);
                llBody.setVisibility(View.VISIBLE);
                // Every field is read before anything is saved. A reply missing any key, or with a
                // non-numeric id or ugroup, therefore throws JSONException before UserController
                // is touched and leaves the user on this screen with a toast.
                try {
                    JSONObject data = new JSONObject(response);
                    AccessToken accessToken = new AccessToken();
                    accessToken.setAccessToken(data.getString("access_token"));
                    accessToken.setTokenType(data.getString("token_type"));
                    // getString also accepts a numeric expires_in and turns it into its text form.
                    accessToken.setExpiersIn(data.getString("expires_in"));
                    JSONObject user = data.getJSONObject("user");
                    User userInfo = new User();
                    userInfo.setId(user.getInt("id"));
                    userInfo.setName(user.getString("name"));
                    userInfo.setEmail(user.getString("email"));
                    userInfo.setAgency(user.getString("agency"));
                    userInfo.setLoc(user.getString("loc"));
                    userInfo.setUgroup(user.getInt("ugroup"));
                    UserController.saveUserAccessToken(accessToken);
                    // Saves the email that SplashScreenActivity routes on.
                    UserController.saveLoggedUserData(userInfo);
                    UserController.saveFullName(userInfo.getName());
                    UserController.saveUserGroup(userInfo.getUgroup());
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing removes the login screen from the back stack, so Back from
                    // MainActivity does not return here.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "Something Wrong happened.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);
                llBody.setVisibility(View.VISIBLE);
                // A wrong email or password answers 401, which Volley reports as AuthFailureError.
                if (error instanceof AuthFailureError) {
                    // Volley raises AuthFailureError for 403 as well, so a 403 reply also shows
                    // this message.
                    Toast.makeText(LoginActivity.this, "Wrong email or password.", Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError || error instanceof NetworkError) {
                    // Volley's NoConnectionError is a NetworkError, so a missing connection gets
                    // this message too, as does a timeout.
                    Toast.makeText(LoginActivity.this, "Network error,Check your connection.", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other failure, such as another error status or a reply Volley could not
                    // parse, lands here.
                    Toast.makeText(LoginActivity.this, "Something Wrong happened.", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
