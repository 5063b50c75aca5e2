package net.selrelio;

import rpc.RequestHeaders;

public final class FirebaseHeaders {

    // Registers the Firebase request header keys
    static {
        RequestHeaders.ValueMarshaller marshaller = RequestHeaders.STRING_MARSHALLER;
        // Each key is created only for its registration side effect, and the returned keys are not
        // kept.
        RequestHeaders.Key.of("x-firebase-client-log-type", marshaller);
        RequestHeaders.Key.of("x-firebase-client", marshaller);
        RequestHeaders.Key.of("x-firebase-gmpid", marshaller);
    }

}
