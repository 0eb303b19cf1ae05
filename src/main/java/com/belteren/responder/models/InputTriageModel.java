/*
 * Mirrors one locally stored input triage row: the patient's names, birth date and gender, the
 * location, the triage data text, a sync flag and the incident id. Values are held as given, with
 * no conversion or checks, and getters return null or 0 until set.
 */
package com.belteren.responder.models;

/**
 * One input triage row of the local store.
 */
public class InputTriageModel {
    private int id;
    private String firstname;
    private String lastname;
    private String dob;
    private String gender;
    private String location;
    private String triageData;
    /**
     * An int rather than a boolean; which values mean synced is decided by the code that writes
     * it, not here.
     */
    private int sync;
    /**
     * Named with an underscore, unlike incidentId in the other models, so Gson or other
     * field-name-based code sees the key incident_id.
     */
    private int incident_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTriageData() {
        return triageData;
    }

    public void setTriageData(String triageData) {
        this.triageData = triageData;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getIncident_id() {
        return incident_id;
    }

    public void setIncident_id(int incident_id) {
        this.incident_id = incident_id;
    }
}
