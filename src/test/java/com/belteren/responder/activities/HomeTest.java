/*
 * Logs in as a user whose portal group was changed just before and checks the home screen built
 * from that group's sections. With group 5 only some cards appear, and logout confirmed with YES
 * returns to LoginActivity with UserController's token and email cleared. With group 9 the portal
 * answers 500 and a retry button must be shown.
 */
package com.belteren.responder.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belteren.responder.JobTest;
import com.belteren.responder.utils.UserController;

import org.junit.Test;

public class HomeTest extends JobTest {

    @Test
    public void groupSectionsHideCardsAndLogoutClearsTheUser() throws Exception {
        // Index 1 is the account logged in below, so the group change applies to that login.
        portal.users().get(1).ugroup = 5; // no "Input Triage Information", no "Incident Report"
        logIn("vik@example.org", "secret2");
        assertTrue(phone.activity() instanceof MainActivity);
        // The screen is checked as text, where a missing id means the card is hidden.
        String home = phone.show();
        assertFalse(home.contains("btn_input_triage"));
        assertFalse(home.contains("btn_incident_report"));
        assertTrue(home.contains("btn_batch_entry"));

        phone.tap("fab_call");
        phone.button("YES");
        assertTrue(phone.activity() instanceof LoginActivity);
        assertNull(UserController.getUserToken());
        assertNull(UserController.getEmail());
    }

    @Test
    public void sectionsServerErrorOffersRetry() throws Exception {
        portal.users().get(1).ugroup = 9; // a group the portal holds no sections for: it answers 500
        logIn("vik@example.org", "secret2");
        assertTrue(phone.activity() instanceof MainActivity);
        assertTrue(phone.show().contains("btn_retry"));
    }
}
