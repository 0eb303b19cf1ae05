/*
 * Collects case-list filters, which are a gender choice and an optional from/to date range, and
 * opens CaseListSeconedActivity with them as the extras "gender", "dateFrom" and "dateTo". The
 * gender handler and the date dialog write into this activity's fields. The search click reads
 * those fields when it runs, so the extras hold whatever was chosen last. A shared pointer field
 * tells the date dialog's callback which of the two dates it is filling, and onClick sets it just
 * before opening the dialog. A location spinner is also set up on create.
 */
package com.belteren.responder.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belteren.responder.R;
import com.belteren.responder.adapter.LocationSpinnerAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class CaseListActivity extends AppCompatActivity {
    String TAG = "caseList"; // for class tag
    /**
     * An empty string means no gender filter, and it is the value kept when the all button is
     * chosen.
     */
    String gender = ""; // for hending gender option
    /**
     * Stays empty until a date is set from the dialog, and the search step treats empty as unset.
     */
    String dateSelectedFrom = ""; // for handling date from
    String dateSelectedTo = ""; // for handling date to
    /**
     * The date dialog's callback reads this when the date is set, so it must be assigned before
     * datePicker is called; the value 0 matches neither branch there.
     */
    int pointer = 0; // for set event,, 1 = date from, 2 = date to.
    ArrayList<Object> locationList = new ArrayList<>();
    @BindView(R.id.tv_case_list_date_from)
    TextView tvCaseListtDateFrom;
    @BindView(R.id.tv_case_list_date_to)
    TextView tvCaseListDateTo;
    @BindView(R.id.rg_case_list)
    RadioGroup rgCaseList;
    @BindView(R.id.rb_case_list_male)
    RadioButton rbMale;
    @BindView(R.id.rb_case_list_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_case_list_all)
    RadioButton rbAll;

    /**
     * When user selects a gender radio button
     */
    @OnCheckedChanged({R.id.rb_case_list_all, R.id.rb_case_list_male, R.id.rb_case_list_female})
    public void onRadioButtonCheckChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking the other two buttons below re-enters this handler with isChecked false, and
        // this guard makes those calls do nothing, so only the newly checked button sets gender.
        if (isChecked) {
            switch (compoundButton.getId()) {
                case R.id.rb_case_list_all:
                    // gender_all selected
                    rbAll.setChecked(true);
                    rbFemale.setChecked(false);
                    rbMale.setChecked(false);
                    gender = "";
                    break;
                case R.id.rb_case_list_female:
                    //gender_female selected
                    rbAll.setChecked(false);
                    rbFemale.setChecked(true);
                    rbMale.setChecked(false);
                    gender = "Female";
                    break;
                case R.id.rb_case_list_male:
                    //gender_male selected
                    rbAll.setChecked(false);
                    rbFemale.setChecked(false);
                    rbMale.setChecked(true);
                    gender = "Male";
                    break;
            }
        }
    }

    /**
     * When user press on a date field, a calendar icon or the search button
     * @param view
     */
    @OnClick({R.id.tv_case_list_date_from, R.id.iv_case_list_calender_date_from, R.id.tv_case_list_date_to, R.id.iv_case_list_calender_date_to, R.id.btn_case_list_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_case_list_date_from:
                //date picker from
                pointer = 1;
                datePicker();

                break;
            case R.id.iv_case_list_calender_date_from:
                //date picker from
                pointer = 1;
                datePicker();
                break;
            case R.id.tv_case_list_date_to:
                //date picker to
                pointer = 2;
                datePicker();
                break;
            case R.id.iv_case_list_calender_date_to:
                //date picker to
                pointer = 2;
                datePicker();
                break;
            case R.id.btn_case_list_search:
                //goto check button
                if (!dateSelectedFrom.equals("") || !dateSelectedTo.equals("")) {
                    if (dateSelectedFrom.equals("") || dateSelectedTo.equals("")) {
                        Toast.makeText(this, "Chose date please.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    //    send to activity seconed
                    Intent intent = new Intent(this, CaseListSeconedActivity.class);
                    intent.putExtra("gender", gender);
                    intent.putExtra("dateFrom", dateSelectedFrom);
                    intent.putExtra("dateTo", dateSelectedTo);
                    startActivity(intent);
                } else if (gender.equals("")) {
                    // if both dates are not selected, we send empty dates. that's mean we will get all dates.
                    Intent intent = new Intent(this, CaseListSeconedActivity.class);
                    intent.putExtra("gender", "");
                    intent.putExtra("dateFrom", "");
                    intent.putExtra("dateTo", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, CaseListSeconedActivity.class);
                    intent.putExtra("gender", gender);
                    intent.putExtra("dateFrom", "");
                    intent.putExtra("dateTo", "");
                    startActivity(intent);
                }


                break;


        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_list);
        // Must come after setContentView, since the bound views are looked up in the layout just
        // set; this also wires the click and checked-change handlers above.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Case List 1/2");

        Spinner spin = (Spinner) findViewById(R.id.spinner_case_list__location);
        // Both selection callbacks are empty, so picking a location changes no state and never
        // reaches the search extras.
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        // The adapter gets locationList as it stands here; nothing in this class adds to it.
        LocationSpinnerAdapter locationSpinnerAdapter = new LocationSpinnerAdapter(getApplicationContext(), locationList);
        spin.setAdapter(locationSpinnerAdapter);
    }

    /**
     * For date picker popup function
     */
    public void datePicker() {
        //   Get Current Date
        final Calendar c = Calendar.getInstance();
        // The dialog opens on today's date each time, not on a date picked earlier.
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // pointer 1 for handling date from, where pointer 2 for handling date to
                if (pointer == 1) {
                    // The dialog's monthOfYear counts from 0, hence the +1. Parts are not
                    // zero-padded, so monthOfYear 2 and day 7 are written as year-3-7.
                    dateSelectedFrom = year + "-"
                            + (monthOfYear + 1) + "-" + dayOfMonth;
                    tvCaseListtDateFrom.setText(dateSelectedFrom);
                } else if (pointer == 2) {
                    dateSelectedTo = year + "-"
                            + (monthOfYear + 1) + "-" + dayOfMonth;
                    tvCaseListDateTo.setText(dateSelectedTo);
                }

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


}
