/*
 * Stores an access token, a refresh token and an absolute expiry in a private SharedPreferences
 * file. From these it derives the Authorization header value and whether the token still has time
 * left. saveToken writes all three values, and getAuthorizationHeader and isTokenValid read them
 * back.
 */
package com.talneto.whitecrow.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talneto.whitecrow.business.model.accounting.TokenModel;

/**
 * Convenience and helper utility class for SharedPreferences
 */
public class TokenPreferences {
    private SharedPreferences prefs;

    /**
     * Every instance opens the same file name, so separate instances see the same values.
     */
    private String prefsName = "MyPrefs";
    private Context context;

    public TokenPreferences(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.context = context;
    }

    /**
     * @return the stored expire time in epoch seconds, or -1 if none is stored
     */
    public long getTokenExpireTime() {
        long expireIn = prefs.getLong("TOKEN_EXPIRE_TIME", -1);

        if (expireIn != -1) {
            return expireIn;
        }

        return -1;
    }

    public String getAuthorizationHeader(Context context) {
        // Reloads prefs from the given context, which replaces the instance obtained in the
        // constructor.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String tokenType = "bearer ";

        // A missing or empty token gives null instead of a header. Otherwise the value is prefixed
        // with "bearer" and a space.
        if (!prefs.getString("TOKEN", "").equals("")) {
            return tokenType + prefs.getString("TOKEN", "");
        } else {
            return null;
        }
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void saveToken(TokenModel accessToken) {
        putString("TOKEN", accessToken.getAccess_token());
        putString("REFRESH_TOKEN", accessToken.getRefresh_token());

        long currentTime = TimeUtil.nowSeconds();
        // The expiry is stored as an absolute time: saving at 1000 s with expires_in 3600 stores
        // 4600. The writes use apply, so they reach disk in the background.
        putLong("TOKEN_EXPIRE_TIME", currentTime + accessToken.getExpires_in());
    }

    public void putInt(String key, int value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public void putLong(String key, long value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public void putString(String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public int getInt(String key) {
        // Returns -10 when the key is absent.
        return prefs.getInt(key, -10);
    }

    public boolean isTokenValid() {
        long expire = prefs.getLong("TOKEN_EXPIRE_TIME", -1);
        long now = TimeUtil.nowSeconds();
        long validTime = expire - TimeUtil.nowSeconds();

        // The token counts as valid only while at least 5 seconds remain. An expiry of 4600
        // checked at 4596 gives 4, so false. With no stored expiry, -1 minus now is negative,
        // which is also false.
        return (expire - TimeUtil.nowSeconds()) >= 5;
    }
}
