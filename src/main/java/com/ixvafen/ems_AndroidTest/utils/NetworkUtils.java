/*
 * Answers connectivity questions by fetching the system ConnectivityManager from the injected
 * context on each call and asking it about the active network.
 */
package com.ixvafen.ems_AndroidTest.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkUtils {
    private final Context _context;

    @Inject
    public NetworkUtils(Context context) {
        _context = context;
    }

    public boolean isOnline() {
        NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }

    public boolean isNetworkMetered() {
        return getConnectivityManager().isActiveNetworkMetered();
    }

    private ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
