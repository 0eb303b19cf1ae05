/*
 * Holds one question or incident with its id, name, description and colour, plus the incident it
 * belongs to. Items order by id alone, and no other field takes part in sorting.
 */
package com.belteren.responder.models;

import java.io.Serializable;

/**
 * A risk-factor question or an incident of the portal. Sorted by id, and passed between screens
 * inside a Serializable list.
 */
public class QuestionMenuItem implements Serializable, Comparable<QuestionMenuItem> {
    private int id;
    private String name;
    private String description;
    private String color;
    private int incidentId;
    private String incidentName;

    /**
     * Leaves id and incidentId at 0 and the strings null, for code that fills the item through
     * setters.
     */
    public QuestionMenuItem() {
    }

    /**
     * incidentId and incidentName are not set here and keep 0 and null.
     */
    public QuestionMenuItem(int id, String name, String description, String color) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.color = color;
    }

    @Override
    public int compareTo(QuestionMenuItem other) {
        // Integer.compare cannot overflow the way id - other.id could. Example: ids 3 and 7 give a
        // negative result, so 3 sorts first. Two items with the same id compare as equal, so a
        // sorted set keeps only one of them.
        return Integer.compare(id, other.id);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getIncidentId() {
        return incidentId;
    }

    public void setIncidentId(int incidentId) {
        this.incidentId = incidentId;
    }

    public String getIncidentName() {
        return incidentName;
    }

    public void setIncidentName(String incidentName) {
        this.incidentName = incidentName;
    }
}
