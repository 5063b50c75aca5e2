package messaging;

import android.content.Intent;

/**
 * A connection to a service within the app to which intents are handed for processing (the
 * messaging library's within-app service connection).
 */
public final class ServiceBinding {

    /** One intent handed to the service; finished once processed (or given up on). */
    public static final class Request {
        public final Intent intent;
        private final Runnable onFinished;
        private boolean finished;

        public Request(Intent intent, Runnable onFinished) {
            this.intent = intent;
            this.onFinished = onFinished;
        }

        /** Marks the request done and runs its completion step once. */
        public void finish() {
            synchronized (this) {
                if (finished) {
                    return;
                }
                finished = true;
            }
            onFinished.run();
        }
    }
}
