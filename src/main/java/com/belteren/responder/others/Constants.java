/*
 * Holds app-wide mutable static settings: a folder name, server endpoint URLs and a shared list of
 * batch entry models. Each endpoint URL is built by appending a fixed path to
 * UserController.getUrl(), so it reflects whatever that call returned the last time setUrls ran.
 */
package com.belteren.responder.others;

import com.belteren.responder.models.BatchEntryModel;
import com.belteren.responder.utils.UserController;

import java.util.ArrayList;

public class Constants {

    public  static  String FOLDER_NAME = "Pystart";
    public static String DYNAMIC_QUESTION_URL, USER_REGISTERATION_URL, REQUEST_ACCESS_TOKEN_URL, RESET_PASSWORD_URL,
            CASELIST_URL, INPUT_TRIAGE_INFO_URL, LOCATION_URL, basicinfo_URL, PRIVILADGE_URL;
    /**
     * setUrls does not assign this field, so it keeps its initial value until other code sets it.
     */
    public static String REPORT_DASHBORD_URL = "";
    /**
     * The site list; the system property responder.siteListUrl points it elsewhere.
     */
    public static String WEBSITE_DOMAIN_URL = System.getProperty("responder.siteListUrl", "https://tn.triage-portal.example/psygen/?type=responder");

    static {
        // Runs after the field initializers above, so the endpoint fields are filled the first
        // time Constants is touched.
        setUrls();
    }

    /**
     * Builds the site's URLs from UserController.getUrl(), when the class is first loaded and
     * again each time a site URL is saved.
     */
    public static void setUrls() {
        DYNAMIC_QUESTION_URL = UserController.getUrl()+"/api/psformainfopi";
        USER_REGISTERATION_URL = UserController.getUrl()+"/api/register";
        REQUEST_ACCESS_TOKEN_URL = UserController.getUrl()+"/oauth/token";
        // Ends with email=, so callers append the address to form the request.
        RESET_PASSWORD_URL =UserController.getUrl()+"/api/passresetapi?email=";
        CASELIST_URL =UserController.getUrl()+"/api/casesres?gender=&sort=dsc&date1=&date2=&page=1";
        INPUT_TRIAGE_INFO_URL =UserController.getUrl()+"/api/psformapi";
        LOCATION_URL =UserController.getUrl()+"/api/locapi";
        basicinfo_URL =UserController.getUrl()+"/api/basicinfo";
        PRIVILADGE_URL = UserController.getUrl()+"/api/prev";
    }

    /**
     * Declared static with no initializer, so it is null until some caller assigns a list, and all
     * users of Constants share that one list.
     */
    public static ArrayList<BatchEntryModel> batchEntryModels;
}
