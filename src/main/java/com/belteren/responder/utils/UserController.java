/*
 * Stores and reads the signed-in user's session data and two server-domain settings through static
 * calls. These calls use two private SharedPreferences files in the application context. Token
 * fields, profile fields, the incident id and the integer user group go to the session file, while
 * the logo URL and URL type go to a separate domain file. Every write goes through commit(), so it
 * blocks until the value is persisted, and every string getter returns null when nothing has been
 * saved. Clearing the session file leaves the domain file untouched.
 */
package com.belteren.responder.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belteren.responder.adapter.MyApplication;
import com.belteren.responder.models.AccessToken;
import com.belteren.responder.models.User;
import com.belteren.responder.others.Constants;

public class UserController {
    /**
     * Two file names keep session data apart from domain settings, so clearing one cannot erase
     * the other.
     */
    private static final String SHARED_PREFS_NAME = "psy_respon_shared_prefs";
    private static final String SHARED_PREFS_DOMAIN_NAME = "psy_respon_shared_prefs_domain";

    private static final String USER_GROUP_PREFS = "is_general_user";
    private static final String LOGO_PATH_PREFS = "logo_path";
    private static final String TOKEN_PREFS = "token";
    private static final String TOKEN_TYPE_PREFS = "token_type";
    private static final String FULL_NAME_PREFS = "psy_full_name";
    private static final String EMAIL_PREFS = "psy_usr_email";
    private static final String AGENCY_PREFS = "agency";
    private static final String TOKEN_EXPIRS_IN_PREFS = "expires_in";
    private static final String USER_NAME_PREFS = "psy_usr_name";
    private static final String URL_PREFS = "url";
    private static final String INCIDENT_ID_PREFS = "incident_id";

    /**
     * A synchronous commit means the value is stored before this returns; the boolean result of
     * commit() is ignored.
     */
    private static void saveStringDomainValue(String key, String value) {
        getSharedPreferencesDomain().edit().putString(key, value).commit();
    }

    private static String getStringDomainValue(String key) {
        return getSharedPreferencesDomain().getString(key, null);
    }

    private static SharedPreferences getSharedPreferencesDomain() {
        return MyApplication.getInstance().getApplicationContext().getSharedPreferences(SHARED_PREFS_DOMAIN_NAME, Context.MODE_PRIVATE);
    }

    public static void saveDomainLogoUrl(String Url) {
        saveStringDomainValue(LOGO_PATH_PREFS, Url);
    }

    public static String getDomainLogoUrl() {
        return getStringDomainValue(LOGO_PATH_PREFS);
    }

    /**
     * The URL is committed before Constants.setUrls() runs, so that call sees the new value if it
     * reads these preferences.
     */
    public static void saveUserUrlType(String Url) {
        saveStringDomainValue(URL_PREFS, Url);
        Constants.setUrls();
    }

    public static String getUrl() {
        return getStringDomainValue(URL_PREFS);
    }

    /**
     * The null default lets callers tell a never-saved key from one saved as an empty string.
     */
    private static String getStringValue(String key) {
        return getSharedPreferences().getString(key, null);
    }

    private static void saveStringValue(String key, String value) {
        getSharedPreferences().edit().putString(key, value).commit();

    }

    private static SharedPreferences getSharedPreferences() {
        return MyApplication.getInstance().getApplicationContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null token throws a NullPointerException before anything is written, and each of the three
     * fields is committed in its own write.
     */
    public static void saveUserAccessToken(AccessToken token) {
        saveUserToken(token.getAccessToken());
        saveUserTokenExpiresIn(token.getExpiersIn());
        saveUserTokenType(token.getTokenType());
    }

    /**
     * Writes only name, email and agency; the full name is saved separately through saveFullName.
     */
    public static void saveLoggedUserData(User user) {
        saveUserName(user.getName());
        saveEmail(user.getEmail());
        saveuserAgency(user.getAgency());
    }

    /**
     * Removes every key in the session file, including the token and user group, but not the logo
     * URL or URL type held in the domain file.
     */
    public static void clearLoggedUserData() {
        getSharedPreferences().edit().clear().commit();
    }

    public static void saveUserToken(String token) {
        saveStringValue(TOKEN_PREFS, token);
    }

    public static void saveUserTokenType(String tokenType) {
        saveStringValue(TOKEN_TYPE_PREFS, tokenType);
    }

    public static void saveUserTokenExpiresIn(String expires_in) {
        saveStringValue(TOKEN_EXPIRS_IN_PREFS, expires_in);
    }

    public static void saveUserName(String userName) {
        saveStringValue(USER_NAME_PREFS, userName);
    }

    public static void saveuserAgency(String agency) {
        saveStringValue(AGENCY_PREFS, agency);
    }

    public static void saveFullName(String fullName) {
        saveStringValue(FULL_NAME_PREFS, fullName);
    }

    public static void saveIncidentId(String id) {
        saveStringValue(INCIDENT_ID_PREFS, id);
    }

    public static void saveEmail(String email) {
        saveStringValue(EMAIL_PREFS, email);
    }

    public static String getIncidentId() {
        return getStringValue(INCIDENT_ID_PREFS);
    }

    public static String getUserName() {
        return getStringValue(USER_NAME_PREFS);
    }

    public static String getUserToken() {
        return getStringValue(TOKEN_PREFS);
    }

    public static String getFullName() {
        return getStringValue(FULL_NAME_PREFS);
    }

    public static String getEmail() {
        return getStringValue(EMAIL_PREFS);
    }

    public static String getAgency() {
        return getStringValue(AGENCY_PREFS);
    }

    /**
     * Returns 0 when no group has been saved, which is also the case after clearLoggedUserData.
     */
    public static int getUserGroup() {
        return getSharedPreferences().getInt(USER_GROUP_PREFS, 0);
    }

    public static void saveUserGroup(int userGroup) {
 getSharedPreferences().edit().putInt(USER_GROUP_PREFS, userGroup).commit();
    }
}
