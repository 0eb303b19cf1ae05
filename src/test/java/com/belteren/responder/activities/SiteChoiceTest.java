/*
 * Drives the site chooser shown after the splash wait. The first test presses back during that
 * wait and expects that no activity ever opens. The second test picks one of the two listed sites
 * and taps continue. It then expects the login screen, and expects that UserController's site and
 * logo addresses and the static Constants.REQUEST_ACCESS_TOKEN_URL are all rebuilt from the
 * portal's base URL plus the site path "/coast". It then logs in and reopens the chooser to see
 * how a saved site is handled.
 */
package com.belteren.responder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.belteren.responder.JobTest;
import com.belteren.responder.others.Constants;
import com.belteren.responder.utils.UserController;

import org.junit.Test;

public class SiteChoiceTest extends JobTest {

    @Test
    public void backDuringTheSplashWaitOpensNothing() throws Exception {
        phone.start(null);
        phone.back();
        // This is the same 3.5-second wait after which the second test finds the chooser open, so
        // if back had not cancelled the handover, an activity would show by now.
        phone.waitFor(3.5);
        assertNull(phone.activity());
    }

    @Test
    public void chooserListsActiveSitesAndContinueSavesTheSiteForLaterRequests() throws Exception {
        phone.start(null);
        phone.waitFor(3.5);
        assertTrue(phone.activity() instanceof CounterySplashCoutinueActivity);
        Spinner sites = (Spinner) phone.find("spinner_location");
        assertEquals(2, sites.getCount());

        phone.choose("spinner_location", "Coast Region");
        phone.tap("btn_continue");

        assertTrue(phone.activity() instanceof LoginActivity);
        // All three addresses come from the chosen site's path. Constants.REQUEST_ACCESS_TOKEN_URL
        // is a static field, so choosing a site rewrites state that later token requests read.
        assertEquals(portal.baseUrl() + "/coast", UserController.getUrl());
        assertEquals(portal.baseUrl() + "/coast/logo.png", UserController.getDomainLogoUrl());
        assertEquals(portal.baseUrl() + "/coast/oauth/token", Constants.REQUEST_ACCESS_TOKEN_URL);
        phone.type("et_login_email", "rana@example.org");
        phone.type("et_login_password", "secret1");
        phone.tap("btn_login");
        assertTrue(phone.activity() instanceof MainActivity);

        // with a site saved, the chooser opens login once
        phone.start("CounterySplashCoutinueActivity");
        assertTrue(phone.activity() instanceof LoginActivity);
        // Back leaves the login screen that the chooser opened and shows MainActivity again.
        phone.back();
        assertTrue(phone.activity() instanceof MainActivity);
    }
}
