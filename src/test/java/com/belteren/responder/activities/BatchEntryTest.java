package com.belteren.responder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belteren.responder.JobTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Arrays;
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
        String date = day.getDayOfMonth() + "-" + day.getMonthValue() + "-" + day.getYear();
        for (StubPortal.Record r : records) {
            assertEquals("Central Hospital|" + date + "|2", r.site + "|" + r.date + "|" + r.incidentId);
        }
        assertEquals("Amal amal.1 12-4-1990 Female [f2, f4]", line(records.get(0)));
        assertEquals("Omar omar2 3-11-1985 Male [f21]", line(records.get(1)));
    }

    private static String line(StubPortal.Record r) {
        return String.join(" ", Arrays.asList(r.fname, r.lname, r.dob, r.gender, r.chosen.toString()));
    }
}
