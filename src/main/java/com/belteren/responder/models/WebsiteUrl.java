/*
 * Holds one site entry: its name, status, url and image path. UrlSpinnerAdapter labels each
 * spinner item with getName, and the other values are kept as plain text with no checks.
 */
package com.belteren.responder.models;

/**
 * One portal site of the site list.
 */
public class WebsiteUrl {
    private String name;
    private String status;
    private String url;
    private String imagePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
