/*
 * Holds a site location's id, name and alias.
 */
package com.belteren.responder.models;

/**
 * One site location of the portal.
 */
public class LocationModel {
    /**
     * A boxed Integer that may be null; unboxing a null id into an int throws
     * NullPointerException.
     */
    private Integer id;
    private String name;
    private String alias;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
