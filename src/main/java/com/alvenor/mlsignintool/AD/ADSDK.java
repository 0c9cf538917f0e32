/*
 * Process-wide singleton that holds the web pages' base address and checks whether any network is
 * currently connected.
 */
package com.alvenor.mlsignintool.AD;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ADSDK {
    /**
     * Base address of the app's web pages (private.html, server.html).
     */
    public static final String HOST = "https://www.feedback.example";

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, so that case counts as not connected.
        return info != null && info.isConnected();
    }
}
