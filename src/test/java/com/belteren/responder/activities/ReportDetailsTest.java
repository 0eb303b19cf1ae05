package com.belteren.responder.activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.belteren.responder.JobTest;

import org.junit.Test;

import java.time.LocalDate;

public class ReportDetailsTest extends JobTest {

    @Test
    public void anAdultAndAChildRecordGiveTheirCountsAndFactorCounts() throws Exception {
        logIn("rana@example.org", "secret1");
        triage("Was injured in the event"); // the patient's birth date is the user's: an adult
        phone.start("RegistrationActivity");
        phone.type("et_registeration_name", "Kim");
        phone.type("et_registeration_username", "kim");
        phone.type("et_registeration_email", "kim@example.org");
        phone.type("et_registeration_password", "secret3");
        phone.type("et_registeration_repeat_password", "secret3");
        phone.tap("iv_login_calender_dob");
        LocalDate child = LocalDate.now().minusYears(10);
        phone.date(child.getYear(), child.getMonthValue(), child.getDayOfMonth());
        phone.tap("btn_signup");
        phone.tap("btn_login");
        triage("Felt their life was in danger"); // a child

        phone.tap("btn_incident_report");
        phone.permissions(true);
        phone.tap("btn_incident_report");
        phone.tap("btn_map_filter");
        phone.tap("rb_incident_report_map_filter_state_view");
        phone.tap("btn_incident_report_map_filter_submit");

        assertEquals("1", text("tv_report_detail_adult_record"));
        assertEquals("1", text("tv_report_detail_child_record"));
        assertEquals("2", text("tv_report_detail_total_record"));
        assertEquals(" 50.00 %", text("tv_report_details_loss_home_q3"));
        assertEquals(" 50.00 %", text("tv_report_details_loss_home_q2"));
        assertEquals(" 0.00 %", text("tv_report_details_loss_home_q4"));
    }

    private void triage(String factor) {
        phone.tap("btn_input_triage");
        phone.type("et_input_triage_firstname", "Pat");
        phone.tap("tv_input_triage_first_triage_date");
        LocalDate today = LocalDate.now();
        phone.date(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        phone.tap("btn_next_input_triage");
        phone.tap(factor);
        phone.tap("btn_input_triage_submit");
        phone.back();
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }
}
