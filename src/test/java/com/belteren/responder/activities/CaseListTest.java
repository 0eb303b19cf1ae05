package com.belteren.responder.activities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belteren.responder.JobTest;

import org.junit.Test;

import java.time.LocalDate;

public class CaseListTest extends JobTest {
    private final LocalDate day = LocalDate.now().minusDays(1);

    /** Submits cases P1..Pn dated yesterday, women but the last `men`; odd ones with factor f1, even ones f2. */
    private void submitCases(int n, int men) throws Exception {
        logIn("rana@example.org", "secret1");
        phone.tap("btn_input_triage");
        phone.tap("tv_input_triage_first_triage_date");
        phone.date(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        phone.tap("rb_input_triage_female");
        for (int i = 1; i <= n; i++) {
            if (i == n - men + 1) phone.tap("rb_input_triage_male");
            phone.type("et_input_triage_firstname", "P" + i);
            phone.tap("btn_next_input_triage");
            phone.tap(i % 2 == 1 ? "Speaks of harming self or others" : "Felt their life was in danger");
            phone.tap("btn_input_triage_submit");
        }
        assertEquals(n, portal.records().size());
        phone.start("CaseListActivity");
    }

    @Test
    public void femaleFilterShowsItsTotalsAndAppendsTheSecondPage() throws Exception {
        submitCases(7, 1); // six women, then one man
        phone.tap("rb_case_list_female");
        phone.tap("tv_case_list_date_from");
        phone.date(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        phone.tap("btn_case_list_search");
        assertEquals("Chose date please.", phone.toast()); // one date alone is no range
        phone.tap("tv_case_list_date_to");
        phone.date(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        phone.tap("btn_case_list_search");

        assertEquals("6", ((TextView) phone.find("tv_case_list_total_cases")).getText().toString());
        assertEquals("2", ((TextView) phone.find("tv_case_list_total_page")).getText().toString());
        for (int i = 0; i < 4; i++) phone.scroll("rv_case_list"); // to the end
        assertEquals(6, ((RecyclerView) phone.find("rv_case_list")).getAdapter().getItemCount());
        phone.find("P1"); // the oldest case, from page 2, is on screen
    }
}
