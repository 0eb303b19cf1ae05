/*
 * Holds one of the user's records: an id, the site, the date, the incident id, a total and counts
 * per colour. It only stores values, and the total is not checked against the counts.
 */
package com.belteren.responder.models;

/**
 * One of the user's own triage records.
 */
public class MsyStartModel {
    private int id;
    private String site;
    private String date;
    private int incidentId;
    private int total;
    private int red;
    private int yellow;
    /**
     * green is held as a String while red and yellow are ints, so it must be parsed, for example
     * with Integer.parseInt, before any sum; a non-numeric value would throw NumberFormatException
     * there.
     */
    private String green;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIncidentId() {
        return incidentId;
    }

    public void setIncidentId(int incidentId) {
        this.incidentId = incidentId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getYellow() {
        return yellow;
    }

    public void setYellow(int yellow) {
        this.yellow = yellow;
    }

    public String getGreen() {
        return green;
    }

    public void setGreen(String green) {
        this.green = green;
    }
}
