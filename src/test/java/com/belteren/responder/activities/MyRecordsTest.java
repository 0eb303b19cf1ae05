/*
 * Files two triage records, two days back and one day back, then opens the screen behind
 * btn_batch_entry and checks its list. The list holds a leading risk-trend row, then one row per
 * record with its date and a pie. The pie's risk slice is the number of chosen factors out of 20.
 * triage() fills the input triage form and backs out to home, so the calls can be chained.
 */
package com.belteren.responder.activities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belteren.responder.JobTest;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

import org.junit.Test;

public class MyRecordsTest extends JobTest {

    @Test
    public void listShowsTheUsersRecordsWithTheirRiskCounts() throws Exception {
        logIn("rana@example.org", "secret1");
        // The record from two days back is filed first, so it is the portal's record 0 and list
        // row 1.
        LocalDate first = triage(2, "Felt their life was in danger", "Was injured in the event");
        LocalDate second = triage(1, "Speaks of harming self or others", "Saw people killed or badly hurt",
                "A close relative or friend died");
        assertEquals(List.of("f2", "f3"), portal.records().get(0).chosen);
        assertEquals(List.of("f1", "f4", "f5"), portal.records().get(1).chosen);

        phone.tap("btn_batch_entry");

        // the risk-trend row, then one row per record; a pie's risk slice is its count out of 20
        assertEquals(3, ((RecyclerView) phone.find("rv_mypsystart")).getAdapter().getItemCount());
        // Two factors give 2 out of 20, which is 10.
        assertRow(1, first, 10f);
        // Three factors give 3 out of 20, which is 15.
        assertRow(2, second, 15f);
        // the trend's date labels: one per record, under its point
        List<String> labels = new ArrayList<>();
        LineChartView trend = (LineChartView) phone.find("chart_mypsystart_risk_trend");
        for (AxisValue label : trend.getLineChartData().getAxisXBottom().getValues()) {
            labels.add(label.getValue() + " " + new String(label.getLabelAsChars()));
        }
        // The x values start at 1.0, one per record in filing order, with day-month-year labels.
        assertEquals(List.of("1.0 " + text(first), "2.0 " + text(second)), labels);
    }

    private LocalDate triage(int daysAgo, String... factors) {
        LocalDate day = LocalDate.now().minusDays(daysAgo);
        phone.tap("btn_input_triage");
        phone.type("et_input_triage_firstname", "Ana");
        phone.type("et_input_triage_lastname", "Day" + daysAgo);
        phone.tap("iv_input_triage_calender_triage_date");
        phone.date(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        phone.tap("btn_next_input_triage");
        for (String factor : factors) {
            phone.tap(factor);
        }
        phone.tap("btn_input_triage_submit");
        phone.back();
        return day;
    }

    private static String text(LocalDate day) {
        return day.getDayOfMonth() + "-" + day.getMonthValue() + "-" + day.getYear();
    }

    private void assertRow(int n, LocalDate day, float riskPercent) {
        assertEquals(text(day), ((TextView) phone.find("tv_msystart_date#" + n)).getText().toString());
        PieChartView pie = (PieChartView) phone.find("chart_msystart_risk_distribution#" + n);
        assertEquals(riskPercent, pie.getPieChartData().getValues().get(0).getValue(), 0.01f);
    }
}
