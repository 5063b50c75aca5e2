package services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Starts (or restarts) one of the app's services. */
public final class ServiceRestarter {
    private ServiceRestarter() {
    }

    /**
     * Starts the service: as a foreground service from Android O on (the service must then call
     * startForeground), as a plain service before.
     */
    public static void start(Context context, Class<?> serviceClass) {
        Intent intent = new Intent(context, serviceClass);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
