/*
 * Plain holder for one batch entry row: the shared date, location and incident id, plus one
 * patient's name, birth date, gender and triage indicator text. No method checks or converts a
 * value, dates stay as text, and the int fields id, incidentId and postion read 0 until set.
 */
package com.belteren.responder.models;

/**
 * A stored batch entry, and one patient row of the batch entry screen.
 */
public class BatchEntryModel {
    private int id;
    private String date;
    private String location;
    /**
     * A 0 here can mean a real id of 0 or one never set; the class does not tell them apart.
     */
    private int incidentId;
    private String fname;
    private String lname;
    private String dob;
    private String gender;
    /**
     * Kept as text, not a boolean or number; what it holds is decided by the code that sets it.
     */
    private String triageIndicatorBtn;
    private int postion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getIncidentId() {
        return incidentId;
    }

    public void setIncidentId(int incidentId) {
        this.incidentId = incidentId;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTriageIndicatorBtn() {
        return triageIndicatorBtn;
    }

    public void setTriageIndicatorBtn(String triageIndicatorBtn) {
        this.triageIndicatorBtn = triageIndicatorBtn;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
