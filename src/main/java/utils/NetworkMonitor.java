package utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Connectivity changes for the screen that wants them: it registers receiver for
 * "android.net.conn.CONNECTIVITY_CHANGE" and sets itself as listener. The listener type declares
 * no callback, so a change has nothing to hand on.
 */
public final class NetworkMonitor {
    /** The screen that registered receiver; only the latest one is kept. */
    public static NetworkStateListener listener;
    /** True while receiver is registered. */
    public static boolean isRegistered;

    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    private NetworkMonitor() {
    }

    public interface NetworkStateListener {
    }
}
