package com.belteren.responder.others;

import com.belteren.responder.models.BatchEntryModel;
import com.belteren.responder.utils.UserController;

import java.util.ArrayList;

public class Constants {

    public  static  String FOLDER_NAME = "Pystart";
    /**
     * These URLs are built once, when the class is first loaded, so a later change in
     * UserController.getUrl() does not reach them.
     */
    public static String DYNAMIC_QUESTION_URL = UserController.getUrl()+"/api/psformainfopi";
    public static String USER_REGISTERATION_URL = UserController.getUrl()+"/api/register";
    public static String REQUEST_ACCESS_TOKEN_URL = UserController.getUrl()+"/oauth/token";
    public static String REPORT_DASHBORD_URL = "";
    /**
     * Callers append the email address to the end of this URL.
     */
    public static String REST_PASSWORD_URL =UserController.getUrl()+"/api/passresetapi?email=";
    public static String CASELIST_URL =UserController.getUrl()+"/api/casesres?gender=&sort=dsc&date1=&date2=&page=1";
    public static String INPUT_TRIAGE_INFO_URL =UserController.getUrl()+"/api/psformapi";
    public static String LOCATION_URL =UserController.getUrl()+"/api/locapi";
    public static String basicinfo_URL =UserController.getUrl()+"/api/basicinfo";
    public static String WEBSITE_DOMAIN_URL ="https://tn.triage-portal.example/psygen/?type=responder";
    public static String PRIVILADGE_URL = UserController.getUrl()+"/api/prev";


    /**
     * Static and shared, and null until something assigns it.
     */
    public static ArrayList<BatchEntryModel> batchEntryModels;
}
