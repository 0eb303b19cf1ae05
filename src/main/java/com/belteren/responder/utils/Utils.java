/*
 * Checks a Calendar against the current clock. A birth date may be any moment up to now. A triage
 * date must also fall within a window that opens at midnight seven days back.
 */
package com.belteren.responder.utils;

import java.util.Calendar;

/**
 * Date rules of the registration, triage and batch entry screens.
 */
public class Utils {

    /**
     * A birth date is valid when it is not in the future.
     */
    public static boolean isValidDateOfBirth(Calendar date) {
        return !date.after(Calendar.getInstance());
    }

    /**
     * A triage date is valid from the start of the day seven days back up to now.
     */
    public static boolean isDateBetweenTodayAndWeek(Calendar date) {
        Calendar weekAgo = Calendar.getInstance();
        // The day is stepped back first and the time fields are then zeroed, so the window opens
        // at 00:00:00.000 and not seven times 24 hours before now.
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        weekAgo.set(Calendar.HOUR_OF_DAY, 0);
        weekAgo.set(Calendar.MINUTE, 0);
        weekAgo.set(Calendar.SECOND, 0);
        weekAgo.set(Calendar.MILLISECOND, 0);
        // Example: at 15:00 on the 10th the window opens at 00:00 on the 3rd. A date after now
        // fails through the birth-date check it reuses.
        return !date.before(weekAgo) && isValidDateOfBirth(date);
    }
}
