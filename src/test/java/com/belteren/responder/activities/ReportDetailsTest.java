/*
 * Files an adult record yesterday and a child record today; each record takes the patient's birth
 * date from the logged-in user. It then opens the report details through the map filter's state
 * view. The dashboard reply is first stripped of Results, so the screen must offer a retry. The
 * retry with the normal reply must give the adult, child and total counts, each factor's share of
 * records, and a time series with one point per day.
 */
package com.belteren.responder.activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.belteren.responder.JobTest;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

public class ReportDetailsTest extends JobTest {

    @Test
    public void anAdultAndAChildRecordOnTwoDaysGiveTheirCountsFactorCountsAndTimeSeriesAfterARetry() throws Exception {
        logIn("rana@example.org", "secret1");
        LocalDate today = LocalDate.now();
        triage("Was injured in the event", today.minusDays(1)); // the patient's birth date is the user's: an adult
        // A second user born ten years ago makes the next record a child's.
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
        triage("Felt their life was in danger", today); // a child

        phone.tap("btn_incident_report");
        phone.permissions(true);
        phone.tap("btn_incident_report");
        phone.tap("btn_map_filter");
        phone.tap("rb_incident_report_map_filter_state_view");
        portal.change("api/dashboard", reply -> { // a reply that lacks its last sections
            ((Map<?, ?>) reply).remove("Results");
            return reply;
        });
        phone.tap("btn_incident_report_map_filter_submit");
        portal.change("api/dashboard", null);
        phone.tap("btn_retry"); // shown in place of the loading indicator

        assertEquals("1", text("tv_report_detail_adult_record"));
        assertEquals("1", text("tv_report_detail_child_record"));
        assertEquals("2", text("tv_report_detail_total_record"));
        // Each of the two records has one of the two factors, so q3 and q2 each show 50.00 % and
        // q4 shows 0.00 %.
        assertEquals(" 50.00 %", text("tv_report_details_loss_home_q3"));
        assertEquals(" 50.00 %", text("tv_report_details_loss_home_q2"));
        assertEquals(" 0.00 %", text("tv_report_details_loss_home_q4"));
        // the risk time series: a date label under each day's point, and the red line's counts
        LineChartData series = ((LineChartView) phone.find("chart_avarage_risk_factor")).getLineChartData();
        List<String> labels = new ArrayList<>();
        for (AxisValue value : series.getAxisXBottom().getValues()) labels.add(value.getValue() + " " + new String(value.getLabelAsChars()));
        // These labels are in LocalDate's ISO form, unlike the day-month-year text elsewhere, and
        // x starts at 0.0.
        assertEquals(List.of("0.0 " + today.minusDays(1), "1.0 " + today), labels);
        List<Float> red = new ArrayList<>();
        // Line index 2 holds the red counts; each day has one record, so both points are 1.
        for (PointValue point : series.getLines().get(2).getValues()) red.add(point.getY());
        assertEquals(List.of(1f, 1f), red);
    }

    private void triage(String factor, LocalDate date) {
        phone.tap("btn_input_triage");
        phone.type("et_input_triage_firstname", "Pat");
        phone.tap("tv_input_triage_first_triage_date");
        phone.date(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        phone.tap("btn_next_input_triage");
        phone.tap(factor);
        phone.tap("btn_input_triage_submit");
        phone.back();
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }
}
