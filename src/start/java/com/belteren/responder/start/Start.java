/*
 * Runs the app interactively. main passes the optional start activity into the sandbox through a
 * system property, runs run() under JUnitCore and exits with 0 on success or 1 on failure. run
 * starts a StubPortal when no site-list URL is set, opens the first screen through a Phone and
 * prints it. It then maps each input line's first word to a Phone call until end of input or
 * "quit". A failing command is reported and the loop goes on, and a line announces whenever the
 * top activity changes.
 */
package com.belteren.responder.start;

import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import portal.StubPortal;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * The app's start command: boots the app from its manifest under Robolectric, opens the launcher
 * activity (or the declared activity named by the first argument) and reads one command a line from
 * standard input (see README.md). Unless -Dresponder.siteListUrl is given, it starts the stub portal
 * and points the site list at it. It runs through JUnitCore because Robolectric's runner makes the
 * sandbox; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /**
     * Static so the network command can stop and restart the same portal. It stays null when a
     * site list is given from outside.
     */
    private static StubPortal portal;

    public static void main(String[] args) throws Exception {
        // JUnitCore passes no arguments to the test, so the name travels in a system property.
        if (args.length > 0) System.setProperty("responder.startActivity", args[0]);
        Result result = new JUnitCore().run(Start.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        if (System.getProperty("responder.siteListUrl") == null) { // the stub portal, unless a site list is given
            portal = new StubPortal();
            portal.start();
            System.setProperty("responder.siteListUrl", portal.siteListUrl());
        }
        Phone phone = new Phone();
        phone.start(System.getProperty("responder.startActivity"));
        System.out.print(phone.show());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Both "quit" and end of input end the run normally, and main then exits with 0.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // Example: "choose gender Female Other" gives the key "gender" and the item "Female
            // Other", so only the last argument may contain spaces.
            String[] words = line.trim().split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            String[] two = rest.split("\\s+", 2);
            // Compared by identity after the command to report a screen change.
            Object before = phone.activity();
            try {
                switch (words[0]) {
                    case "start": phone.start(rest); break;
                    case "tap": phone.tap(rest); break;
                    // With no text the field is set to the empty string.
                    case "type": phone.type(two[0], two.length > 1 ? two[1] : ""); break;
                    case "choose": phone.choose(two[0], two[1]); break;
                    case "date":
                        // Expects year-month-day with a 1-based month, passed on to Phone.date as
                        // three numbers.
                        String[] d = rest.split("-");
                        phone.date(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
                        break;
                    case "button": phone.button(rest); break;
                    case "back": phone.back(); break;
                    case "menu": phone.menu(rest); break;
                    case "allow": phone.permissions(true); break;
                    case "deny": phone.permissions(false); break;
                    case "scroll": phone.scroll(rest); break;
                    case "network": // the phone's network; with it the stub portal goes out of reach and back
                        boolean on = rest.equals("on");
                        // The portal is back before the broadcast, and gone before the off
                        // broadcast, so the app sees a matching reachability when it reacts.
                        if (portal != null && on) portal.start();
                        if (portal != null && !on) portal.stop();
                        phone.network(on);
                        break;
                    case "wait": phone.waitFor(Double.parseDouble(rest)); break;
                    case "show": System.out.print(phone.show()); break;
                    case "png":
                        phone.png(new File(rest));
                        System.out.println("saved " + new File(rest).getAbsolutePath());
                        break;
                    case "markers":
                        if (phone.markers().isEmpty()) System.out.println("no markers");
                        int n = 1;
                        for (Marker m : phone.markers())
                            System.out.println(n++ + ": " + m.getTitle() + " " + m.getPosition().latitude + ","
                                    + m.getPosition().longitude + (m.getSnippet() == null ? "" : " " + m.getSnippet()));
                        break;
                    case "info": phone.info(Integer.parseInt(rest)); break;
                    case "clickinfo": phone.clickInfo(Integer.parseInt(rest)); break;
                    case "": break;
                    default: System.out.println("! unknown command " + words[0]);
                }
            } catch (Exception | Error e) {
                // Exceptions thrown directly from Phone, such as an unknown view key, print as one
                // line without a stack trace.
                if (!e.getStackTrace()[0].getClassName().equals(Phone.class.getName())) e.printStackTrace(); // the app's failures
                System.out.println("! " + e);
            }
            if (phone.activity() != before)
                System.out.println("=> " + (phone.activity() == null ? "the app has closed" : phone.activity().getClass().getSimpleName()));
        }
    }
}
