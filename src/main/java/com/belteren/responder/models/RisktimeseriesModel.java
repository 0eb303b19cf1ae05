/*
 * Holds one date's total and its green, yellow, red and purple counts, with the date kept as text.
 * total is stored as given and is never computed from or checked against the four colour counts;
 * every count starts at 0.
 */
package com.belteren.responder.models;

/**
 * Risk counts of one date of the report's time series.
 */
public class RisktimeseriesModel {
    /**
     * Kept as text, so sorting by this field follows string order, which matches date order only
     * if the strings are written that way.
     */
    private String date;
    private int total;
    private int green;
    private int yellow;
    private int red;
    private int purple;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public int getYellow() {
        return yellow;
    }

    public void setYellow(int yellow) {
        this.yellow = yellow;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getPurple() {
        return purple;
    }

    public void setPurple(int purple) {
        this.purple = purple;
    }
}
