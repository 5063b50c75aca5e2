package utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches connectivity changes (the screen that wants them registers receiver for
 * "android.net.conn.CONNECTIVITY_CHANGE" and sets itself as listener) and tells the listener
 * whether the device is online.
 */
public final class NetworkMonitor {
    /** The screen told about connectivity changes; only the latest one is kept. */
    public static NetworkStateListener listener;
    /** True while receiver is registered. */
    public static boolean isRegistered;

    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkStateListener current = listener;
            if (current == null) {
                return;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            current.onNetworkStateChanged(info != null && info.isConnected());
        }
    };

    private NetworkMonitor() {
    }

    public interface NetworkStateListener {
        /** Called on each connectivity change; does nothing unless the listener overrides it. */
        default void onNetworkStateChanged(boolean connected) {
        }
    }
}
