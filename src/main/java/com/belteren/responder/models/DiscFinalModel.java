/*
 * Holds one tag's name with its green, yellow and red counts; unlike RisktimeseriesModel and
 * MapResult, it has no purple count. The counts are stored as given and start at 0.
 */
package com.belteren.responder.models;

/**
 * Risk counts of one tag of the report's tag distribution.
 */
public class DiscFinalModel {
    private String name;
    private int green;
    private int yellow;
    private int red;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
