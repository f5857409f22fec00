/*
 * Read-only token pair and its lifetime. Tests build it with Gson from JSON using these exact
 * field names, so renaming a field breaks parsing.
 */
package com.talneto.whitecrow.business.model.accounting;

/**
 * Body of api/OAuth/Token; expires_in is in seconds.
 */
public class TokenModel {
    private String access_token;
    private String refresh_token;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
