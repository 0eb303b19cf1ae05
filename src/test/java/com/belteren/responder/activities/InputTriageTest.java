/*
 * Runs the input triage form from start to end. openRiskFactors fills a name, checks that the
 * triage date is limited to seven days back, and opens the risk factors. One test makes the portal
 * fail the question load and the first submit, then checks the retry path, the stored factors and
 * colour, and the record's PDF download. The other cuts the network during submit and checks that
 * the record stored locally is sent when the network returns, leaving the local table empty.
 */
package com.belteren.responder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belteren.responder.JobTest;
import com.belteren.responder.utils.DatabaseHandler;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

import portal.StubPortal;

public class InputTriageTest extends JobTest {

    /** On the first triage screen: a name and a triage date, then Next to the risk factors. */
    private void openRiskFactors(String name) {
        phone.type("et_input_triage_firstname", name);
        phone.tap("tv_input_triage_first_triage_date");
        // Eight days back must be rejected with a toast, while seven days back, the limit, is
        // accepted.
        LocalDate old = LocalDate.now().minusDays(8);
        phone.date(old.getYear(), old.getMonthValue(), old.getDayOfMonth());
        assertEquals("Accept only 7 days backward and no future date ", phone.toast());
        phone.tap("tv_input_triage_first_triage_date");
        LocalDate day = LocalDate.now().minusDays(7);
        phone.date(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        phone.tap("btn_next_input_triage");
    }

    @Test
    public void submitStoresTheFactorsAndColourAndOffersTheRecordsPdf() throws Exception {
        logIn("rana@example.org", "secret1");
        portal.failNext("psformainfopi");
        phone.tap("btn_input_triage");
        phone.tap("btn_retry"); // the questions failed on the portal
        phone.tap("tv_input_triage_first_dob");
        phone.date(1979, 2, 11);
        openRiskFactors("Lina");
        phone.tap("Speaks of harming self or others");
        phone.tap("Was injured in the event");
        // The first submit fails, so nothing is recorded and the form stays filled for a second
        // submit.
        portal.failNext("psformapi");
        phone.tap("btn_input_triage_submit");
        assertEquals("Something Wrong happened.", phone.toast());
        assertTrue(portal.records().isEmpty());
        phone.tap("btn_input_triage_submit"); // the form is back

        assertEquals("Successfully Added.", phone.toast());
        StubPortal.Record record = portal.records().get(0);
        assertEquals("Lina", record.fname);
        assertEquals("11-2-1979", record.dob);
        // The two ticked factors must be sent as f1 and f3, and together they must give the colour
        // purple.
        assertEquals(Arrays.asList("f1", "f3"), record.chosen);
        assertEquals("purple", record.color);

        phone.tap("iv_input_triage_download");
        phone.permissions(true);
        phone.tap("iv_input_triage_download");
        phone.button("OK");
        // The download's "rec" query parameter must be the new record's id.
        assertEquals(String.valueOf(record.id), phone.downloads().get(0).getQueryParameter("rec"));
    }

    @Test
    public void aSubmissionTheNetworkLostIsSentWhenItReturns() throws Exception {
        logIn("rana@example.org", "secret1");
        phone.tap("btn_input_triage");
        openRiskFactors("Omar");
        phone.tap("Felt their life was in danger");
        portal.stop();
        phone.network(false);
        phone.tap("btn_input_triage_submit");
        assertEquals("Network error,data will be stored.", phone.toast());

        portal.start();
        phone.network(true);
        // Going back must land on MainActivity; by then the held record has been sent and removed
        // from the local table.
        phone.back();

        assertTrue(phone.activity() instanceof MainActivity);
        assertEquals(Collections.singletonList("f2"), portal.records().get(0).chosen);
        assertEquals(0, new DatabaseHandler(phone.activity()).getInputTriageCount());
    }
}
