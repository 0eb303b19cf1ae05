/*
 * Runs a sign-up form. On start it fetches disciplines and sites from a locations endpoint to fill
 * two spinners, then collects the form fields and posts them to a registration endpoint. Both
 * requests go through Api objects that report back through IResult callbacks built in
 * initVolleyCallback, so those callbacks must exist before any Api is created. The form body, a
 * loading indicator and a retry banner share the screen, and each step toggles them. The spinner
 * listeners, the date dialog and the radio handler fill the fields that signup reads, and a
 * successful registration opens the login screen.
 */
package com.belteren.responder.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.fourhcode.forhutils.FUtilsValidation;
import com.belteren.responder.R;
import com.belteren.responder.adapter.DiscplineSpinnerAdapter;
import com.belteren.responder.adapter.LocationSpinnerAdapter;
import com.belteren.responder.api.Api;
import com.belteren.responder.models.DisciplineModel;
import com.belteren.responder.models.LocationModel;
import com.belteren.responder.models.User;
import com.belteren.responder.others.Constants;
import com.belteren.responder.utils.TinyDB;
import com.belteren.responder.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h2>RegistrationActivity Screen</h2>
 */
public class RegistrationActivity extends AppCompatActivity {
    // Initializing Views
    @BindView(R.id.et_registeration_name)
    EditText etName;
    @BindView(R.id.et_registeration_username)
    EditText etUsername;
    @BindView(R.id.et_registeration_email)
    EditText etEmail;
    @BindView(R.id.et_registeration_sponsoring_agency)
    EditText etAgency;
    @BindView(R.id.et_registeration_password)
    EditText etPassword;
    @BindView(R.id.et_registeration_repeat_password)
    EditText etRepeatedPassword;
    @BindView(R.id.spinnder_registeration_location)
    Spinner spinnerLocation;
    @BindView(R.id.spinnder_registeration_user_desc)
    Spinner spinnerUserDesc;
    @BindView(R.id.et_registeration_regcode)
    EditText etRegcode;
    @BindView(R.id.rllt_body)
    RelativeLayout rlltBody;
    @BindView(R.id.tv_login_dob)
    TextView tvLoginDob;
    /**
     * Retry banner: the locations error handler shows it, and a retry or a successful locations
     * load hides it again.
     */
    @BindView(R.id.ll_internet)
    LinearLayout llInternetChecker;
    @BindView(R.id.loading_avi)
    AVLoadingIndicatorView loadingAVI;
    @BindView(R.id.rb_registeration_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_registeration_male)
    RadioButton rbMale;
    @BindView(R.id.rg_registeration)
    RadioGroup rgGender;

    // Global Declaration
    ArrayList<Object> locationList = new ArrayList<>();
    /**
     * Holds DisciplineModel entries in spinner order; the user description listener casts by
     * position, so these contents must match the adapter given to spinnerUserDesc.
     */
    ArrayList<Object> userDicList = new ArrayList<>();
    /**
     * Set to "Male" by init and switched by the radio handler; signup proceeds only while it is
     * non-empty.
     */
    String gender = "";
    // Initializing Global Variables
    private String TAG = "RegistrationActivity";
    // Volley Api Calling
    IResult mResultCallback = null;
    /**
     * Kept apart from mResultCallback because the locations response fills the spinners, while the
     * registration response opens the login screen.
     */
    IResult mResultLocationCallback = null;
    Api api;
    Api apiLocation;

    /**
     * Stays empty until a date passes the check in datePicker, and signup stops with a toast while
     * it is empty.
     */
    String dateSelectedDOB = "";
    /**
     * The site id as a string, taken from the spinner's current LocationModel; it stays null until
     * the spinner reports a selection.
     */
    String selectedLocation;
    /**
     * The discipline's name, not its id, taken from the current DisciplineModel and sent as the
     * user description.
     */
    String selectedUserDic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registeration);
        ButterKnife.bind(this);
        // init and initVolleyCallback run before the first Api is built, because the Api receives
        // mResultLocationCallback when it is constructed and would otherwise get null.
        init();
        initVolleyCallback();
        TinyDB tinydb1 = new TinyDB(this);
        tinydb1.getListObject("locationList", LocationModel.class);
        loadingAVI.smoothToShow();
        loadingAVI.setVisibility(View.VISIBLE);
        // The form stays hidden until the locations response arrives and the spinners have been
        // filled.
        rlltBody.setVisibility(View.GONE);
        apiLocation = new Api(mResultLocationCallback, this);
        apiLocation.locationsApi("POSTCALL", Constants.LOCATION_URL);
    }

    // Sets the default gender and the spinner selection listeners
    public void init() {
        // Gives gender a value before any radio button fires, so the signup gender check passes
        // when the user never touches the radio buttons.
        gender = "Male";
        spinnerUserDesc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes userDicList directly, which holds because the locations
                // callback builds this spinner's adapter from that same list.
                DisciplineModel disciplineModel = (DisciplineModel) userDicList.get(i);
                selectedUserDic = String.valueOf(disciplineModel.getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // This casts by position, so the spinner's adapter must be backed by locationList.
                LocationModel locationModel = (LocationModel) locationList.get(i);
                selectedLocation = String.valueOf(locationModel.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Handles the clicks of this screen.
     * For the signup button it has two parts
     * Part 1
     * We put validations to make sure that user has entered all fields that are required.
     * Part 2
     * When all the fields are filled, we make call to the function userRegisterApi on Api class
     * for user registration with all the information provided
     *
     * @param v this is the view you for which you get the id of view
     */
    @OnClick({R.id.btn_signup, R.id.tv_already_have_account, R.id.iv_login_calender_dob, R.id.tv_login_dob, R.id.btn_retry})
    public void onClick(View v) {
        Intent intent;
        // Get the id of view
        switch (v.getId()) {
            // Retries only the locations request; the form stays hidden until that request
            // succeeds.
            case R.id.btn_retry:
                loadingAVI.smoothToShow();
                llInternetChecker.setVisibility(View.GONE);
                // A new Api is built for each attempt, reusing the same location callback.
                apiLocation = new Api(mResultLocationCallback, this);
                apiLocation.locationsApi("POSTCALL", Constants.LOCATION_URL);
                break;
            // The date text and the calendar icon both open the same dialog.
            case R.id.tv_login_dob:
                datePicker();
                break;
            case R.id.iv_login_calender_dob:
                datePicker();
                break;
            // The checks are nested, so the first one that fails stops the chain and later fields
            // go unchecked. Name, agency and registration code are never checked, and the username
            // is checked but not sent.
            case R.id.btn_signup:
                // Validating username
                if (!FUtilsValidation.isEmpty(etUsername, getString(R.string.enter_username))) {
                    // Validating Email Address
                    if (!FUtilsValidation.isEmpty(etEmail, getString(R.string.enter_email))) {
                        // Validating Email Address
                        if (FUtilsValidation.isValidEmail(etEmail, getString(R.string.enter_valid_email))) {
                            // Validating Password
                            if (!FUtilsValidation.isEmpty(etPassword, getString(R.string.enter_password))) {
                                // Validating Repeated Password
                                if (!FUtilsValidation.isEmpty(etRepeatedPassword, getString(R.string.enter_password_again))) {
                                    // Validating both passwords are equal or not
                                    if (FUtilsValidation.isPasswordEqual(etPassword, etRepeatedPassword, getString(R.string.password_isnt_equal))) {
                                        // Validating date of birth
                                        if (!dateSelectedDOB.equals("")) {
                                            if (!gender.equals("")) {
                                                // Hides the form and shows the loader;
                                                // mResultCallback restores the form on both success
                                                // and error.
                                                rlltBody.setVisibility(View.GONE);
                                                loadingAVI.setVisibility(View.VISIBLE);
                                                loadingAVI.smoothToShow();
                                                String name = String.valueOf(etName.getText());
                                                String email = String.valueOf(etEmail.getText());
                                                String agency = String.valueOf(etAgency.getText());
                                                String regcod = String.valueOf(etRegcode.getText());
                                                String password = String.valueOf(etPassword.getText());
                                                String confPassword = String.valueOf(etRepeatedPassword.getText());
                                                // Rebuilds both callbacks before creating the Api,
                                                // so each registration attempt gets a fresh
                                                // mResultCallback.
                                                initVolleyCallback();
                                                api = new Api(mResultCallback, this);
                                                // selectedLocation and selectedUserDic come from the
                                                // spinner listeners, and dateSelectedDOB is in the
                                                // day-month-year form built in datePicker.
                                                api.userRegisterApi("POSTCALL", Constants.USER_REGISTERATION_URL,
                                                        name, email, agency, selectedLocation, regcod, password,
                                                        confPassword, dateSelectedDOB, selectedUserDic, gender);
                                            }
                                        } else {
                                            Toast.makeText(this, "Enter your date of birth.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            case R.id.tv_already_have_account:
                intent = new Intent(this, LoginActivity.class);
                // CLEAR_TOP reuses a LoginActivity that is already in the back stack and removes
                // the activities above it, instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_left);
                break;
        }
    }

    void initVolleyCallback() {
        // Registration result: expects a JSON object with name, agency, loc, ugroup, email and id.
        // A missing key or a wrong type raises JSONException, which skips the login launch but
        // still restores the form below.
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, response);

                try {
                    JSONObject user = new JSONObject(response);
                    String name = user.getString("name");
                    String agency = user.getString("agency");
                    String loc = user.getString("loc");
                    int ugroup = user.getInt("ugroup");
                    String email = user.getString("email");
                    int id = user.getInt("id");
                    User userInfo = new User();
                    userInfo.setName(name);
                    userInfo.setAgency(agency);
                    userInfo.setEmail(email);
                    userInfo.setId(id);
                    userInfo.setLoc(loc);
                    userInfo.setUgroup(ugroup);

                    // Email and password come from the form fields, not from the response, so the
                    // login screen receives what the user typed.
                    Intent intent = new Intent(RegistrationActivity.this, LoginActivity.class);

                    intent.putExtra("email", etEmail.getText().toString());
                    intent.putExtra("password", etPassword.getText().toString());
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the form is shown again whether parsing succeeded
                // or not.
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);
                rlltBody.setVisibility(View.VISIBLE);
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");
                // Every registration failure gets the same toast, whatever the error type.
                Toast.makeText(RegistrationActivity.this, "Check your data.", Toast.LENGTH_SHORT).show();
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);
                rlltBody.setVisibility(View.VISIBLE);
            }
        };
        // Locations result: expects an object with a disc array of name, id and description and a
        // Site array of alias, id and name. Each entry becomes a model that is appended to its
        // list before that spinner's adapter is set.
        mResultLocationCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);

                try {
                    JSONObject data = new JSONObject(response);
                    // If this array is missing, the exception skips both spinners, because the
                    // Site array is read later in the same try.
                    JSONArray disc = data.getJSONArray("disc");
                    for (int i = 0; i < disc.length(); i++) {
                        JSONObject discData = disc.getJSONObject(i);
                        String name = discData.getString("name");
                        int id = discData.getInt("id");
                        String description = discData.getString("description");
                        DisciplineModel disciplineModel = new DisciplineModel();
                        disciplineModel.setName(name);
                        disciplineModel.setId(id);
                        disciplineModel.setDescription(description);
                        // Entries are appended without clearing the list first, so the list keeps
                        // anything added by earlier responses.
                        userDicList.add(disciplineModel);
                        Log.d("dicpppp", "name  >>" + name);
                    }
                    DiscplineSpinnerAdapter userDescSpinnerAdapter = new DiscplineSpinnerAdapter(
                            getApplicationContext(), userDicList);
                    spinnerUserDesc.setAdapter(userDescSpinnerAdapter);
                    JSONArray sites = data.getJSONArray("Site");
                    for (int i = 0; i < sites.length(); i++) {
                        JSONObject sitesData = sites.getJSONObject(i);
                        String alias = sitesData.getString("alias");
                        String id = sitesData.getString("id");
                        String name = sitesData.getString("name");

                        LocationModel locationModel = new LocationModel();
                        locationModel.setName(name);
                        // Site ids arrive as strings and are converted to int here: "12" becomes
                        // 12, and the spinner listener later turns it back into the string "12".
                        locationModel.setId(Integer.valueOf(id));
                        locationModel.setAlias(alias);
                        locationList.add(locationModel);
                        Log.d(TAG, name);
                    }
                    LocationSpinnerAdapter locationSpinnerAdapter = new LocationSpinnerAdapter(
                            getApplicationContext(), locationList);
                    spinnerLocation.setAdapter(locationSpinnerAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached whether or not parsing threw, so the form appears and the banner hides
                // even if a spinner could not be filled.
                loadingAVI.smoothToHide();
                loadingAVI.setVisibility(View.GONE);
                rlltBody.setVisibility(View.VISIBLE);
                llInternetChecker.setVisibility(View.GONE);

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");
                loadingAVI.smoothToHide();
                // The form is not shown again here, so an error of a type that matches none of the
                // branches leaves both the form and the banner hidden.
                loadingAVI.setVisibility(View.GONE);
                // Each error type shows the retry banner, and the form stays hidden.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                } else if (error instanceof AuthFailureError) {
                    Log.d(TAG, "Error: AuthFailureError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                } else if (error instanceof ServerError) {
                    Log.d(TAG, "Error: ServerError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                } else if (error instanceof NetworkError) {
                    // In Volley, NoConnectionError is a subclass of NetworkError, so the first
                    // branch catches it before this one is reached.
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Log.d(TAG, "Error: NetworkError");
                } else if (error instanceof ParseError) {
                    Log.d(TAG, "Error: ParseError");
                    llInternetChecker.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @OnCheckedChanged({R.id.rb_registeration_male, R.id.rb_registeration_female})
    public void onRadioButtonCheckChanged(CompoundButton button, boolean selected) {
        // The selected guard ignores the unchecked callbacks that the setChecked(false) calls
        // below trigger on the other button, so the handler does not recurse.
        if (selected) {
            switch (button.getId()) {
                case R.id.rb_registeration_male:
                    // Setting both buttons keeps exactly one checked and keeps gender in step with
                    // it.
                    rbFemale.setChecked(false);
                    rbMale.setChecked(true);
                    gender = "Male";
                    break;
                case R.id.rb_registeration_female:
                    rbFemale.setChecked(true);
                    rbMale.setChecked(false);
                    gender = "Female";
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause ends the activity, including the pause caused by opening LoginActivity after a
        // successful registration, so back navigation does not return to this form.
        finish();
    }

    public void datePicker() {
        // The dialog opens on today's date as its starting point.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar tmp = Calendar.getInstance();
                        tmp.set(year, monthOfYear, dayOfMonth);
                        // Utils.isValidDateOfBirth decides acceptance; a rejected date leaves
                        // dateSelectedDOB and the label unchanged.
                        if (Utils.isValidDateOfBirth(tmp)) {
                            // monthOfYear is zero-based, so 1 is added: picking 5 March 1990 gives
                            // monthOfYear 2 and the string "5-3-1990", with no zero padding.
                            dateSelectedDOB = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                            tvLoginDob.setText(dateSelectedDOB);
                        } else {
                            Toast.makeText(RegistrationActivity.this, "Enter Valid BirthDate.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

}
