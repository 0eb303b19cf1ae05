/*
 * Checks the incident map and its filter screen. Triage records are stored straight through
 * Api.inputTriageInformation, as the input triage screen sends them, and the test then reads the
 * Google Maps markers. Each site gets one marker whose icon is a pie. pixels() counts icon pixels
 * of an exact app colour, so slice sizes are compared by pixel counts. Native graphics mode is set
 * so the icon bitmaps are really drawn and their pixels can be read.
 */
package com.belteren.responder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.Spinner;

import com.android.volley.VolleyError;
import com.belteren.responder.JobTest;
import com.belteren.responder.R;
import com.belteren.responder.api.Api;
import com.belteren.responder.others.Constants;
import com.belteren.responder.utils.UserController;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IncidentMapTest extends JobTest {
    private final LocalDate today = LocalDate.now();
    /**
     * A birth date 30 years back, which the adult filter must count as adult.
     */
    private final LocalDate adult = today.minusYears(30);

    @Test
    public void recordsAtTwoSitesGiveOnePieMarkerEachAndTheInfoWindowOpensTheSiteReport() throws Exception {
        logIn("rana@example.org", "secret1");
        store("Riverside Shelter", today, adult, 2); // red
        store("Riverside Shelter", today, adult, 3); // red
        store("Riverside Shelter", today, adult, 21); // green
        store("Central Hospital", today, adult, 1); // purple
        phone.tap("btn_incident_report");
        // Permission is granted between the two taps, and only the second tap must reach the map.
        phone.permissions(true);
        phone.tap("btn_incident_report");

        List<Marker> markers = phone.markers();
        assertEquals(2, markers.size());
        // Riverside has two red factors and one green, so red pixels must be about twice the green
        // ones. Rounding the ratio allows for pixels that do not match exactly.
        int red = pixels(markers.get(0), R.color.colorRed), green = pixels(markers.get(0), R.color.colorGreen1);
        assertTrue(green > 0 && Math.round((float) red / green) == 2);
        // Central Hospital's single factor 1 gives a purple slice and no red.
        assertTrue(pixels(markers.get(1), R.color.colorPerple) > 0 && pixels(markers.get(1), R.color.colorRed) == 0);
        phone.info(2);
        phone.clickInfo(2);
        assertTrue(phone.activity() instanceof IncidentReportDetailsActivity);
        // The report opened from Central Hospital's window must carry that site in the "site"
        // extra.
        assertEquals("Central Hospital", phone.activity().getIntent().getStringExtra("site"));
    }

    @Test
    public void adultButtonWithDatesAfterRetriesMapsOnlyTheAdultRecordsOfThatRange() throws Exception {
        logIn("rana@example.org", "secret1");
        store("Riverside Shelter", today, adult, 2); // red
        store("Central Hospital", today, today.minusYears(10), 1); // a child's
        store("Harbour School", today.minusDays(5), adult, 14); // before the range
        portal.change("api/psformainfopi", reply -> { // a reply without its site list
            ((Map<?, ?>) reply).remove("Site");
            return reply;
        });
        phone.start("IncidentReportActivity");
        phone.permissions(true);
        // The normal reply is restored before the retries, so only the forced failure stands
        // between them and the data.
        portal.change("api/psformainfopi", null);
        portal.failNext("psformainfopi"); // then a server error
        phone.tap("btn_retry"); // each shows the retry panel
        phone.tap("btn_retry");
        assertEquals(3, ((Spinner) phone.find("spinner_incident_report_incident")).getCount()); // each incident once
        LocalDate from = today.minusDays(2);
        phone.tap("iv_incident_report_calender_date_from");
        phone.date(from.getYear(), from.getMonthValue(), from.getDayOfMonth());
        phone.tap("iv_incident_report_calender_date_to");
        phone.date(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        // Adult, with a range from two days back to today, must drop both the child's record and
        // the one from five days back.
        phone.tap("btn_incident_report_adult");

        assertTrue(phone.activity() instanceof IncudentReportMapActivity);
        List<Marker> markers = phone.markers();
        assertEquals(1, markers.size());
        // Only the Riverside record remains, so its marker sits at latitude 36.8.
        assertEquals(36.8, markers.get(0).getPosition().latitude, 0); // Riverside Shelter
        assertTrue(pixels(markers.get(0), R.color.colorRed) > 0 && pixels(markers.get(0), R.color.colorPerple) == 0);
    }

    /** Sends a record of River Flood with one risk factor (1..21) as the input triage screen does. */
    private void store(String site, LocalDate date, LocalDate dob, int factor) {
        // One slot per factor: all blank except the chosen one, which is set to "1". For example,
        // factor 21 sets f[20].
        String[] f = new String[21];
        Arrays.fill(f, "");
        f[factor - 1] = "1";
        // The record count the portal must reach once this record has landed.
        int stored = portal.records().size() + 1;
        // The callbacks are empty because arrival is detected by polling portal.records() below.
        new Api(new IResult() {
            public void notifySuccess(String requestType, String response) {
            }

            public void notifyError(String requestType, VolleyError error) {
            }
        }, phone.activity()).inputTriageInformation("GET", Constants.INPUT_TRIAGE_INFO_URL, UserController.getUserToken(),
                site, dmy(date), "Ann", "Lee", dmy(dob), "Female", "1", f);
        // Waits in up to 100 steps of 0.05 and stops as soon as the new record is there.
        for (int i = 0; i < 100 && portal.records().size() < stored; i++) phone.waitFor(0.05);
    }

    private static String dmy(LocalDate date) {
        return date.getDayOfMonth() + "-" + date.getMonthValue() + "-" + date.getYear();
    }

    /** The marker icon's pixels of that colour. */
    private int pixels(Marker marker, int color) {
        Bitmap icon = marker.getIconBitmap();
        // Only exact ARGB matches are counted, so blended edge pixels fall outside every colour.
        int argb = phone.activity().getResources().getColor(color), n = 0;
        for (int x = 0; x < icon.getWidth(); x++)
            for (int y = 0; y < icon.getHeight(); y++)
                if (icon.getPixel(x, y) == argb) n++;
        return n;
    }
}
