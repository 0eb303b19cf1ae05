/*
 * Test base that gives each test a new StubPortal and Phone. The first portal's reported port is
 * stored in a static and its site-list URL becomes the system property; later portals are started
 * on that same port so the property stays right.
 */
package com.belteren.responder;

import com.belteren.responder.start.Phone;
import com.belteren.responder.utils.UserController;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

import portal.StubPortal;

/**
 * Base of the job tests: a fresh stub portal for each test, always on the same loopback port (the
 * app reads the site-list setting once), and a Phone to drive the app as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    private static int port;
    protected StubPortal portal;
    protected Phone phone;

    @Before
    public void startPortal() throws Exception {
        portal = new StubPortal();
        portal.start(port);
        // Only the first test in the run records the port and sets the property.
        if (port == 0) {
            port = URI.create(portal.baseUrl()).getPort();
            System.setProperty("responder.siteListUrl", portal.siteListUrl());
        }
        phone = new Phone();
    }

    @After
    public void stopPortal() {
        portal.stop();
    }

    /** Logs in at the North site through the login screen; home is on top afterwards. */
    protected void logIn(String email, String password) throws Exception {
        // The North site URL is stored before the login screen opens.
        UserController.saveUserUrlType(portal.baseUrl() + "/north");
        phone.start("LoginActivity");
        phone.type("et_login_email", email);
        phone.type("et_login_password", password);
        // tap settles, so the portal's reply has been handled when this returns.
        phone.tap("btn_login");
    }
}
