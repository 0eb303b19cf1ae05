/*
 * Holds the three values of a login answer as text: the token string, its expiry and its type.
 * Nothing here parses expiersIn or checks the type, and each getter returns null until set.
 */
package com.belteren.responder.models;

/**
 * Access token the portal answers to a login.
 */
public class AccessToken {
    private String accessToken;
    private String expiersIn;
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpiersIn() {
        return expiersIn;
    }

    public void setExpiersIn(String expiersIn) {
        this.expiersIn = expiersIn;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
