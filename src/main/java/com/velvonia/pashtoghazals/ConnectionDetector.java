/*
 * Asks the system ConnectivityManager, through the Context it holds, whether the active network is
 * connected.
 */
package com.velvonia.pashtoghazals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    // True when the device has a connected network
    public boolean isConnectingToInternet() {
        NetworkInfo info = ((ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, info is null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
