/*
 * Checks the case list screen's gender filter, totals, paging and retry against cases filed
 * through the input triage screen. submitCases logs in, files n cases dated yesterday, waits until
 * the portal holds all of them and then opens the list. The tests search, scroll to pull in
 * further pages, and use portal.failNext so that page requests fail and the retry button must
 * bring them. shownCases reads each visible row and checks its Q1 mark against whether the case
 * number is odd.
 */
package com.belteren.responder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belteren.responder.JobTest;
import com.belteren.responder.R;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class CaseListTest extends JobTest {
    /**
     * Yesterday is used both for filing and for the filter dates, so every case falls inside the
     * searched range.
     */
    private final LocalDate day = LocalDate.now().minusDays(1);

    /** Submits cases P1..Pn dated yesterday, women but the last `men`; odd ones with factor f1 (Q1), even ones f2. */
    private void submitCases(int n, int men) throws Exception {
        logIn("rana@example.org", "secret1");
        phone.tap("btn_input_triage");
        phone.tap("tv_input_triage_first_triage_date");
        phone.date(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        phone.tap("rb_input_triage_female");
        for (int i = 1; i <= n; i++) {
            // Switches to male before case n-men+1. For example, with n=7 and men=1 the switch
            // comes before P7, leaving P1 to P6 female.
            if (i == n - men + 1) phone.tap("rb_input_triage_male");
            phone.type("et_input_triage_firstname", "P" + i);
            phone.tap("btn_next_input_triage");
            // Odd cases tick the factor recorded as f1 and even cases the one recorded as f2.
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
        // Only a from date is set here, so the search must be refused with a toast.
        assertEquals("Chose date please.", phone.toast()); // one date alone is no range
        phone.tap("tv_case_list_date_to");
        phone.date(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        phone.tap("btn_case_list_search");

        // The six women give a total of 6 cases shown over 2 pages.
        assertEquals("6", ((TextView) phone.find("tv_case_list_total_cases")).getText().toString());
        assertEquals("2", ((TextView) phone.find("tv_case_list_total_page")).getText().toString());
        for (int i = 0; i < 4; i++) phone.scroll("rv_case_list"); // to the end
        // Page 2 is appended to page 1 rather than replacing it, so all 6 cases end up in the
        // adapter.
        assertEquals(6, ((RecyclerView) phone.find("rv_case_list")).getAdapter().getItemCount());
        phone.find("P1"); // the oldest case, from page 2, is on screen
    }

    @Test
    public void failedPagesComeOnRetryAndLaterPagesKeepTheListInPlace() throws Exception {
        submitCases(11, 0);
        // Page 1 and page 2 each fail once, and each retry tap fetches one failed page again.
        portal.failNext("casesres"); // page 1
        portal.failNext("page=2"); // asked for as soon as page 1 shows
        phone.tap("btn_case_list_search");
        phone.tap("btn_retry_case_list"); // page 1 again
        phone.tap("btn_retry_case_list"); // page 2 again

        RecyclerView list = (RecyclerView) phone.find("rv_case_list");
        Set<String> seen = new TreeSet<>(shownCases(list));
        // Scrolls at most 10 times until all 11 cases are loaded. Names are gathered on every pass
        // because rows are reused and drop off screen.
        for (int i = 0; i < 10 && list.getAdapter().getItemCount() < 11; i++) {
            phone.scroll("rv_case_list"); // page 3 comes as the end nears
            seen.addAll(shownCases(list));
        }
        assertEquals(11, list.getAdapter().getItemCount());
        assertNotEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition()); // not back at the top
        // Keeps scrolling until P1 has been seen; the set check below then shows every case was on
        // screen at some point.
        for (int i = 0; i < 10 && !seen.contains("P1"); i++) {
            phone.scroll("rv_case_list");
            seen.addAll(shownCases(list));
        }
        assertEquals(new TreeSet<>(Arrays.asList("P1", "P2", "P3", "P4", "P5", "P6", "P7", "P8", "P9", "P10", "P11")), seen);
    }

    /** The cases on screen; each row shows Q1's strong mark exactly when its case has f1 (odd cases). */
    private List<String> shownCases(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tv_case_list_row_name)).getText().toString();
            BitmapDrawable q1 = (BitmapDrawable) ((ImageView) row.findViewById(R.id.iv_case_list_row_q1)).getDrawable();
            // Odd case numbers expect red_mark and even ones red; for example, P10 gives 10 % 2 =
            // 0 and so red.
            int mark = Integer.parseInt(name.substring(1)) % 2 == 1 ? R.drawable.red_mark : R.drawable.red;
            // The case name is the assertion message, so a failure names the row.
            assertEquals(name, mark, shadowOf(q1.getBitmap()).getCreatedFromResId());
            names.add(name);
        }
        return names;
    }
}
