package net.selrelio;

import rpc.RequestHeaders;

public final class GoogleApiHeaders {

    /**
     * Always 0. It is assigned in the static block, so it is not a compile-time constant and is
     * read at runtime.
     */
    public static final int defaultFlags;

    // Registers the Google API request header keys
    static {
        defaultFlags = 0;
        RequestHeaders.ValueMarshaller marshaller = RequestHeaders.STRING_MARSHALLER;
        RequestHeaders.Key.of("x-goog-api-client", marshaller);
        RequestHeaders.Key.of("google-cloud-resource-prefix", marshaller);
        RequestHeaders.Key.of("x-goog-request-params", marshaller);
    }

}
