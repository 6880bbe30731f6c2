/*
 * Warns the user with a short snackbar when the device reports no connected active network. The
 * snackbar is built once in the constructor, anchored to nav_view, and reused on every check.
 * checkInternet returns early when SnackbarManager's a() is true for the snackbar's callback.
 * Otherwise it asks isOffline, which reads the active network from ConnectivityManager through
 * Neso.appContext.
 */
package app.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import e.g.b.e.j0.SnackbarManager;

import org.belvetec.Neso;
import org.belvetec.R;

public class NetworkChecker {
    public enum ConnectionState {OFFLINE, ONLINE}

    public Snackbar snackbar;
    public String tag = "NETWORK_HEALTH";

    public NetworkChecker(View view) {
        // Created once and reused, so checkInternet can test this same instance's managerCallback.
        snackbar = Snackbar.make(view, "Seems like your internet connection \nis not working", Snackbar.LENGTH_SHORT);
        snackbar.setAnchorView(R.id.nav_view);

    }


    public void checkInternet() {
        // Nothing to check while the snackbar is shown or queued.
        if (SnackbarManager.getInstance().a(snackbar.managerCallback)) {
            return;
        }
        // Offline shows the snackbar; online only logs.
        if(isOffline()){
            Log.d(tag,"checkInternet: offline");
            snackbar.g();
        } else {
            Log.d(tag,"checkInternet: Online");
        }
    }

    public boolean isOffline() {
        ConnectivityManager cm =
                (ConnectivityManager) Neso.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network at all counts as offline, as does one that exists but is not
        // connected.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        // The enum round trip changes nothing: the method returns exactly !isConnected.
        ConnectionState connectionState = isConnected ? ConnectionState.ONLINE : ConnectionState.OFFLINE;
        return connectionState.equals(ConnectionState.OFFLINE);
    }
}
