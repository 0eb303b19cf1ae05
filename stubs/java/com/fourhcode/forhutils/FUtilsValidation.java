// Stand-in for FUtilsValidation of ForhUtils (com.fourhcode.forhutils), which no registry here serves: the field checks, with the message set as the field's error on failure.
package com.fourhcode.forhutils;

import android.util.Patterns;
import android.widget.EditText;

public class FUtilsValidation {

    /** True when the field holds no text (blanks only count as empty). */
    public static boolean isEmpty(EditText editText, String message) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(message);
            return true;
        }
        return false;
    }

    public static boolean isValidEmail(EditText editText, String message) {
        if (Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString()).matches()) {
            return true;
        }
        editText.setError(message);
        return false;
    }

    /** On a mismatch the error goes on the second (repeated) field. */
    public static boolean isPasswordEqual(EditText password, EditText repeated, String message) {
        if (password.getText().toString().equals(repeated.getText().toString())) {
            return true;
        }
        repeated.setError(message);
        return false;
    }
}
