package keepalive;

import android.content.Context;

/** The name under which AppNotificationService restarts itself: services.ServiceRestarter. */
public final class ServiceRestarter {
    private ServiceRestarter() {
    }

    /** Starts the service again (services.ServiceRestarter.start). */
    public static void restart(Context context, Class<?> serviceClass) {
        services.ServiceRestarter.start(context, serviceClass);
    }
}
