/*
 * Checks for a live connection, then reads each unsent row and its selected question indexes from
 * DatabaseHandler, turns those indexes into the 21 f values and sends them through Api. Each row
 * gets its own Api and callback, so the answers arrive later and independently of each other. Each
 * answer then acts only on its own row.
 */
package com.belteren.responder.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.android.volley.VolleyError;
import com.belteren.responder.activities.IResult;
import com.belteren.responder.others.Constants;
import com.belteren.responder.utils.DatabaseHandler;
import com.belteren.responder.utils.UserController;

import java.util.List;

/**
 * MainActivity's receiver for connectivity changes. When the network is connected it sends every
 * input triage row still stored, as the second triage screen does, and removes each row the
 * portal accepted with its selected questions. Rows that fail stay for the next time.
 */
public class NetworkMonitor extends BroadcastReceiver {
    private static final String TAG = "NetworkMonitor";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast also arrives on disconnects, which end here; the Api built with no
        // callback is only used for this check.
        if (!new Api(null, context).checknetwork(context)) {
            return;
        }
        final DatabaseHandler db = new DatabaseHandler(context);
        Cursor cursor = db.getUnsyncedInputTriage();
        // Columns: id 0, firstname 1, lastname 2, dob 3, gender 4, location 5, triage_date 6, incident_id 8.
        while (cursor.moveToNext()) {
            // Captured by the callbacks, so each answer deletes the row it belongs to even after
            // the cursor has moved on.
            final int rowId = cursor.getInt(0);
            List<Integer> storedQuestion = db.getAllSelectedQuestion(rowId, "InputTriage");
            String[] f = new String[21];
            for (int i = 0; i < 21; i++) {
                // Stored entries are zero-based indexes: 0 sets f1 and 20 sets f21. Example:
                // stored [0, 4] gives "1" for f1 and f5 and "" for the other nineteen. Indexes
                // outside 0 to 20 are ignored.
                f[i] = storedQuestion.contains(i) ? "1" : "";
            }
            // No stored selection is sent as "no triage risk factor" (f21).
            if (storedQuestion.isEmpty()) {
                f[20] = "1";
            }
            Api api = new Api(new IResult() {
                @Override
                public void notifySuccess(String requestType, String response) {
                    // Both the triage row and its question rows are removed, so a later broadcast
                    // does not send the row again.
                    db.deleteSingleInputTriage(rowId);
                    db.deleteAllQuestions(rowId, "InputTriage");
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    // Nothing is changed, so the row is tried again on the next connectivity
                    // broadcast.
                    Log.d(TAG, "row " + rowId + " not sent: " + error);
                }
            }, context);
            // Every column value is read now, before the request is queued, so closing the cursor
            // later does not affect the request.
            api.inputTriageInformation("GET", Constants.INPUT_TRIAGE_INFO_URL, UserController.getUserToken(),
                    cursor.getString(5), cursor.getString(6), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), String.valueOf(cursor.getInt(8)), f);
        }
        // The requests are already queued; their answers reach the callbacks after this method
        // returns.
        cursor.close();
    }
}
