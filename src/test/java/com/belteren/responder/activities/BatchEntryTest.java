/*
 * Drives the batch entry screens and then checks what the portal recorded and what the activity
 * shows. Each test logs in and picks a batch date two days back. openRows also sets the row count
 * and presses Next; the test then fills rows on the second screen and submits. Views in later rows
 * are addressed by keys with a "#n" suffix, and row() turns an adapter position into that suffix
 * by scrolling until the row is bound. Records sent together may reach the portal in any order, so
 * tests sort them or compare sorted lists.
 */
package com.belteren.responder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.belteren.responder.JobTest;
import com.belteren.responder.R;
import com.belteren.responder.utils.DatabaseHandler;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import portal.StubPortal;

// the start command's screen, which shows both rows
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BatchEntryTest extends JobTest {

    @Test
    public void twoRowBatchReachesThePortalAsTwoRecordsWithTheirFactors() throws Exception {
        logIn("rana@example.org", "secret1");
        phone.start("BatchEntryFirstActivity");
        LocalDate day = LocalDate.now().minusDays(2);
        phone.tap("iv_batch_entry_calender");
        phone.date(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        phone.choose("spinner_location", "Central Hospital");
        phone.choose("spinner_batch_entry_incident", "Hill Fire");
        // One tap on plus gives two rows, because the screen starts with one row.
        phone.tap("btn_batch_entry_plus");
        phone.tap("btn_next_batch_entry");

        phone.type("et_batch_entry_name", "Amal");
        phone.type("et_batch_entry_username", "amal1");
        phone.tap("iv_batch_entry_calender");
        phone.date(1990, 4, 12);
        phone.tap("rb_batch_entry_female");
        phone.tap("btn_triage_indicators");
        phone.tap("Felt their life was in danger");
        phone.tap("Saw people killed or badly hurt");
        phone.button("Yes");
        // The "#2" suffix picks the second row on screen; two rows fit on screen, so no scrolling
        // through row() is needed here.
        phone.type("et_batch_entry_name#2", "Omar");
        phone.type("et_batch_entry_username#2", "omar2");
        phone.tap("iv_batch_entry_calender#2");
        phone.date(1985, 11, 3);
        phone.tap("rb_batch_entry_male#2");
        phone.tap("btn_triage_indicators#2");
        phone.button("No");
        // a correction in the first row, after its gender and the second row's birth date were chosen
        phone.type("et_batch_entry_username", "amal.1");
        phone.tap("btn_batch_entry_submit");

        assertTrue(phone.activity() instanceof BatchEntryFirstActivity);
        assertEquals("Successfully Added.", phone.toast());
        assertTrue(phone.find("iv_batch_entry_download").isShown());
        List<StubPortal.Record> records = portal.records();
        assertEquals(2, records.size());
        // the rows are sent at once, so they may arrive in either order
        records.sort(Comparator.comparing(r -> r.fname));
        // The expected date is day-month-year without zero padding, in the same form as
        // "12-4-1990" below.
        String date = day.getDayOfMonth() + "-" + day.getMonthValue() + "-" + day.getYear();
        for (StubPortal.Record r : records) {
            // Both records must carry the batch's site, date and incident, with Hill Fire expected
            // as incident id 2.
            assertEquals("Central Hospital|" + date + "|2", r.site + "|" + r.date + "|" + r.incidentId);
        }
        // After sorting by fname, Amal comes first, with her two ticked indicators as f2 and f4.
        // Her lname must be the corrected "amal.1", so the late edit has to survive the later
        // changes in both rows.
        assertEquals("Amal amal.1 12-4-1990 Female [f2, f4]", line(records.get(0)));
        // Omar answered No in the indicator dialog, which must be sent as f21 alone.
        assertEquals("Omar omar2 3-11-1985 Male [f21]", line(records.get(1)));
    }

    @Test
    public void rowViewsReusedWhileScrollingKeepEachNameInItsOwnRow() throws Exception {
        logIn("rana@example.org", "secret1");
        phone.start("BatchEntryFirstActivity");
        openRows(7); // more than the screen holds, so row views are reused
        for (int i = 0; i < 7; i++) {
            // row() scrolls each row into view before typing, so a reused view must not carry
            // another row's text.
            phone.type(row("et_batch_entry_name", i), "P" + i);
            phone.type(row("et_batch_entry_username", i), "p" + i);
            phone.tap(row("iv_batch_entry_calender", i));
            phone.date(1990, 1, i + 1);
            phone.tap(row("btn_triage_indicators", i));
            phone.button("No");
        }
        phone.tap("btn_batch_entry_submit");

        List<String> names = new ArrayList<>();
        // lname holds what was typed into the username field, and dob holds the picked date as
        // day-month-year.
        for (StubPortal.Record r : portal.records()) names.add(r.fname + " " + r.lname + " " + r.dob);
        Collections.sort(names);
        // Day i+1 of January 1990 gives P0 1-1-1990 through P6 7-1-1990, so any mix-up between
        // reused views breaks a pairing.
        assertEquals(Arrays.asList("P0 p0 1-1-1990", "P1 p1 2-1-1990", "P2 p2 3-1-1990", "P3 p3 4-1-1990",
                "P4 p4 5-1-1990", "P5 p5 6-1-1990", "P6 p6 7-1-1990"), names);
    }

    @Test
    public void theStoredNoRiskFactorShowsMarkedAndGivesWayToARiskFactor() throws Exception {
        logIn("rana@example.org", "secret1");
        phone.start("BatchEntryFirstActivity");
        openRows(1);
        phone.type("et_batch_entry_name", "Amal");
        phone.type("et_batch_entry_username", "amal1");
        phone.tap("iv_batch_entry_calender");
        phone.date(1990, 4, 12);
        phone.tap("btn_triage_indicators");
        indicatorsToTheEnd();
        phone.tap("Witnessed the event"); // item 20, which the dialog takes for no risk factor
        phone.button("Yes");
        phone.tap("btn_triage_indicators");
        indicatorsToTheEnd();
        // Adapter position 19 is item 20, the one ticked above; on reopening, the dialog must
        // still show it marked.
        ImageView mark = ((RecyclerView) phone.find("rv_batch_entry_triage_indicator_main"))
                .findViewHolderForAdapterPosition(19).itemView.findViewById(R.id.iv_input_triage_row_check);
        assertEquals(R.drawable.green_mark, resourceOf(mark));
        // Ticking a real risk factor afterwards must replace the stored no-risk choice, so only
        // f17 is sent.
        phone.tap("Felt intense fear");
        phone.button("Yes");
        phone.tap("btn_batch_entry_submit");

        assertEquals(Collections.singletonList("f17"), portal.records().get(0).chosen);
    }

    @Test
    public void aLostConnectionDuplicatesNoListOnRetryAndKeepsTheUnsentRowWithItsBatch() throws Exception {
        logIn("rana@example.org", "secret1");
        portal.hold("api/locapi"); // the questions arrive, the locations are lost
        phone.start("BatchEntryFirstActivity");
        // The portal and network go down and come back, so the Retry tap reloads both lists.
        portal.stop();
        phone.network(false);
        portal.hold(null);
        portal.start();
        phone.network(true);
        phone.tap("btn_retry");
        // After the retry each list must hold its entries once: 2 incidents and 3 locations, not
        // twice as many.
        assertEquals(2, ((Spinner) phone.find("spinner_batch_entry_incident")).getCount());
        assertEquals(3, ((Spinner) phone.find("spinner_location")).getCount());

        openRows(2);
        for (int i = 0; i < 2; i++) {
            String name = i == 0 ? "Amal" : "Omar";
            phone.type(row("et_batch_entry_name", i), name);
            phone.type(row("et_batch_entry_username", i), name.toLowerCase());
            phone.tap(row("iv_batch_entry_calender", i));
            phone.date(1990, 4, 12);
            phone.tap(row("btn_triage_indicators", i));
            phone.button("No");
        }
        portal.hold("fname=Omar"); // Amal's row is sent, Omar's is under way when the network goes
        phone.tap("btn_batch_entry_submit");
        // Omar's request is still held when the portal and network go down, so it fails. Only
        // Amal's record reaches the portal, and Omar's row is kept in the local database.
        portal.stop();
        phone.network(false);

        assertEquals("Network error,data will be stored.", phone.toast());
        assertEquals(1, portal.records().size());
        DatabaseHandler db = new DatabaseHandler(phone.activity());
        assertEquals(1, db.getBatchEntryCount()); // the batch's date, site and incident
        assertEquals("Omar", db.getAllBatchEntryListData().get(0).getName());
    }

    /** On the first screen: a date two days back, that many rows, then Next. */
    private void openRows(int rows) {
        LocalDate day = LocalDate.now().minusDays(2);
        phone.tap("iv_batch_entry_calender");
        phone.date(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        // The loop starts at 1 because the screen begins with one row, so openRows(1) never taps
        // plus.
        for (int i = 1; i < rows; i++) phone.tap("btn_batch_entry_plus");
        phone.tap("btn_next_batch_entry");
    }

    /** The key of the view with that id in the row at that position (from 0), scrolled to first. */
    private String row(String id, int position) {
        RecyclerView rows = (RecyclerView) phone.find("rv_batch_entry_seconed_main");
        while (rows.findViewHolderForAdapterPosition(position) == null) phone.scroll("rv_batch_entry_seconed_main");
        // n is one plus the number of on-screen rows with a smaller adapter position, giving a
        // 1-based index among visible rows. For example, with positions 3 to 6 bound and position
        // 5 asked for, n is 3 and the key ends in "#3".
        int n = 1;
        for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAdapterPosition(rows.getChildAt(i)) < position) n++;
        return id + "#" + n;
    }

    /** Scrolls the open dialog's list of triage indicators to its end. */
    private void indicatorsToTheEnd() {
        // Two scrolls bring the list to its end, where adapter position 19 is bound.
        phone.scroll("rv_batch_entry_triage_indicator_main");
        phone.scroll("rv_batch_entry_triage_indicator_main");
    }

    /** The drawable resource the image view shows. */
    private static int resourceOf(ImageView view) {
        // Uses Robolectric's bitmap shadow to report the resource id the bitmap was created from;
        // the cast requires the view to hold a BitmapDrawable.
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private static String line(StubPortal.Record r) {
        // Joins fname, lname, dob, gender and the chosen factors with spaces, giving for example
        // "Omar omar2 3-11-1985 Male [f21]".
        return String.join(" ", Arrays.asList(r.fname, r.lname, r.dob, r.gender, r.chosen.toString()));
    }
}
