package com.talneto.whitecrow.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkUtil {
    /**
     * Checks if the system has any active internet connection.
     *
     * @param context the context to check
     * @return true if there is active connection
     */
    public static boolean isNetworkAvailable(Context context) {
        // Already shows the no-connection toast when there is no active network, so callers need
        // not also call showNoInternetToast.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo == null) {
            Toast.makeText(context, "\u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
        }

        return activeNetworkInfo != null;
    }

    /**
     * Shows a general toast indicating that the user is not connected to internet.
     *
     * @param context the context to use
     */
    public static void showNoInternetToast(Context context) {
        // Same message as the toast in isNetworkAvailable, so change both together.
        Toast.makeText(context, "\u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
    }
}
