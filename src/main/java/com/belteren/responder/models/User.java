/*
 * Holds the logged-in user's id, name, email, agency, loc and ugroup as the portal sent them.
 * ugroup is a bare int whose meaning is left to callers; nothing here maps it to anything. Strings
 * start null and ints start at 0.
 */
package com.belteren.responder.models;

/**
 * The logged-in user as the portal describes it.
 */
public class User {
    private int id;
    private String name;
    private String email;
    private String agency;
    private String loc;
    private int ugroup;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public int getUgroup() {
        return ugroup;
    }

    public void setUgroup(int ugroup) {
        this.ugroup = ugroup;
    }
}
