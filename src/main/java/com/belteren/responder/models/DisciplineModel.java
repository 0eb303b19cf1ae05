/*
 * Holds one discipline as an id, a name and a description. The name and description stay null
 * until set, the id stays 0, and no value is checked.
 */
package com.belteren.responder.models;

/**
 * One user discipline of the portal.
 */
public class DisciplineModel {
    private int id;
    private String name;
    private String description;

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
}
