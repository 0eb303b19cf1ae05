/*
 * Plain holder for one patient row saved under a batch entry: its own id, a name and username, the
 * date and gender, the row's position, and the id of the batch entry it belongs to.
 * batchEntryMainId links the row to its parent entry. Both ids and the position read 0 until set,
 * and nothing here checks that the parent exists.
 */
package com.belteren.responder.models;

/**
 * One stored patient row of a batch entry.
 */
public class BatchEntryRecyListModel {
    private int id;
    private String name;
    private String username;
    private String date;
    private String gender;
    private int rowPostion;
    private int batchEntryMainId;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getRowPostion() {
        return rowPostion;
    }

    public void setRowPostion(int rowPostion) {
        this.rowPostion = rowPostion;
    }

    public int getBatchEntryMainId() {
        return batchEntryMainId;
    }

    public void setBatchEntryMainId(int batchEntryMainId) {
        this.batchEntryMainId = batchEntryMainId;
    }
}
