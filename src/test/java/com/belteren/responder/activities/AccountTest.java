/*
 * Tests registration, login and password reset against the stub portal, driving the screens by id
 * entry names. Each test opens the login screen at the North site and acts through the Phone. It
 * then checks what the screen shows, the toast, what the portal stored and what UserController
 * saved.
 */
package com.belteren.responder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.belteren.responder.JobTest;
import com.belteren.responder.utils.UserController;

import org.junit.Test;

import java.time.LocalDate;

import portal.StubPortal;

public class AccountTest extends JobTest {

    private String text(String key) {
        return ((TextView) phone.find(key)).getText().toString();
    }

    private void openLogin() throws Exception {
        UserController.saveUserUrlType(portal.baseUrl() + "/north");
        phone.start("LoginActivity");
    }

    @Test
    public void completeFormRegistersAndOpensLoginFilledIn() throws Exception {
        openLogin();
        phone.tap("tv_login_signup");
        phone.type("et_registeration_name", "Noor New");
        phone.type("et_registeration_username", "noor");
        phone.type("et_registeration_email", "noor@example.org");
        phone.type("et_registeration_password", "pass123");
        phone.type("et_registeration_repeat_password", "pass124");
        phone.tap("btn_signup");
        // A mismatch is marked on the repeat field and keeps the form open.
        assertEquals("The passwords are not the same", ((EditText) phone.find("et_registeration_repeat_password")).getError());
        // The portal still holds only its two starting users, so the registered user will be at
        // index 2.
        assertEquals(2, portal.users().size());

        phone.type("et_registeration_repeat_password", "pass123");
        // A birth date a month ahead is rejected with a toast and leaves the date field empty.
        LocalDate future = LocalDate.now().plusMonths(1);
        phone.tap("iv_login_calender_dob");
        phone.date(future.getYear(), future.getMonthValue(), future.getDayOfMonth());
        assertEquals("Enter Valid BirthDate.", phone.toast());
        assertEquals("", text("tv_login_dob"));
        phone.tap("iv_login_calender_dob");
        // The month counts from 1 here; Phone.date converts it for the dialog.
        phone.date(1990, 3, 5);
        phone.tap("rb_registeration_female");
        phone.choose("spinnder_registeration_user_desc", "Volunteer");
        phone.tap("btn_signup");

        assertTrue(phone.activity() instanceof LoginActivity);
        assertEquals("noor@example.org", text("et_login_email"));
        assertEquals("pass123", text("et_login_password"));
        StubPortal.User user = portal.users().get(2);
        assertEquals("noor@example.org", user.email);
        assertEquals("Noor New", user.name);
        // The portal receives the birth date as day-month-year without leading zeros.
        assertEquals("5-3-1990", user.dob);
        assertEquals("Female", user.gender);
        assertEquals("Volunteer", user.disc);
    }

    @Test
    public void rightPasswordSavesTokenAndUserAndOpensHome() throws Exception {
        logIn("vik@example.org", "wrong");
        // A wrong password keeps the login screen up and saves no email.
        assertEquals("Wrong email or password.", phone.toast());
        assertTrue(phone.activity() instanceof LoginActivity);
        assertNull(UserController.getEmail());

        // Only the password is retyped; the email typed by logIn is still in its field.
        phone.type("et_login_password", "secret2");
        phone.tap("btn_login");
        assertTrue(phone.activity() instanceof MainActivity);
        assertNotNull(UserController.getUserToken());
        assertEquals("vik@example.org", UserController.getEmail());
        assertEquals(3, UserController.getUserGroup());
    }

    @Test
    public void resetShowsThePortalsReply() throws Exception {
        openLogin();
        phone.tap("tv_login_forget_password");
        phone.type("et_forget_password_email", "vik@example.org");
        phone.tap("btn_forget_password_submit");
        // The portal's reply text is shown on the screen as it is.
        assertEquals("We have e-mailed your password reset link!", text("tv_forget_password_response"));
    }
}
