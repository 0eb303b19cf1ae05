package com.belteren.responder.activities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belteren.responder.JobTest;

import org.junit.Test;

import java.time.LocalDate;

public class CaseListTest extends JobTest {

    @Test
    public void femaleFilterShowsItsTotalsAndAppendsTheSecondPage() throws Exception {
        logIn("rana@example.org", "secret1");
        phone.tap("btn_input_triage");
        LocalDate day = LocalDate.now().minusDays(1);
        phone.tap("tv_input_triage_first_triage_date");
        phone.date(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        phone.tap("rb_input_triage_female");
        for (int i = 1; i <= 7; i++) { // six women, then one man
            if (i == 7) phone.tap("rb_input_triage_male");
            phone.type("et_input_triage_firstname", "P" + i);
            phone.tap("btn_next_input_triage");
            phone.tap("Felt their life was in danger");
            phone.tap("btn_input_triage_submit");
        }
        assertEquals(7, portal.records().size());

        phone.start("CaseListActivity");
        phone.tap("rb_case_list_female");
        phone.tap("btn_case_list_search");

        assertEquals("6", ((TextView) phone.find("tv_case_list_total_cases")).getText().toString());
        assertEquals("2", ((TextView) phone.find("tv_case_list_total_page")).getText().toString());
        for (int i = 0; i < 4; i++) phone.scroll("rv_case_list"); // to the end
        assertEquals(6, ((RecyclerView) phone.find("rv_case_list")).getAdapter().getItemCount());
        phone.find("P1"); // the oldest case, from page 2, is on screen
    }
}
