/*
 * Holds one map group: fagg, site, district, altname, a gis string, and counts for green, yellow,
 * red and purple. gis is kept as a raw string that nothing here parses, and no value is checked.
 */
package com.belteren.responder.models;

/**
 * One group of triage records on the incident map.
 */
public class MapResult {
    private String fagg;
    private String site;
    private String district;
    private String altname;
    private String gis;
    /**
     * The four counts are independent ints starting at 0; no total is kept, so a caller that needs
     * one must add them up.
     */
    private int green;
    private int yellow;
    private int red;
    private int purple;

    public void setFagg(String fagg) {
        this.fagg = fagg;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAltname(String altname) {
        this.altname = altname;
    }

    public String getGis() {
        return gis;
    }

    public void setGis(String gis) {
        this.gis = gis;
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
