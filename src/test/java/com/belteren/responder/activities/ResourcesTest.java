/*
 * Checks that, once logged in and on NextStepActivity, tapping iv_cdc leaves exactly one
 * ACTION_VIEW intent for the mental-health page in phone.outside() and does not change the current
 * activity.
 */
package com.belteren.responder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belteren.responder.JobTest;

import org.junit.Test;

public class ResourcesTest extends JobTest {

    @Test
    public void anIconOpensItsHelpPageOutsideTheApp() throws Exception {
        logIn("rana@example.org", "secret1");
        phone.tap("btn_next_step");
        assertTrue(phone.activity() instanceof NextStepActivity);

        phone.tap("iv_cdc");
        assertEquals(1, phone.outside().size());
        Intent page = phone.outside().get(0);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.cdc.gov/mentalhealth/", page.getDataString());
        // This is checked again after the tap because opening the page must neither replace nor
        // finish the screen.
        assertTrue(phone.activity() instanceof NextStepActivity);
    }
}
