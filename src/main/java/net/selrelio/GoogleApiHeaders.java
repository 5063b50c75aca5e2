/*
 * Sets defaultFlags to zero and builds gRPC metadata keys for three Google API request headers
 * with the ASCII string marshaller, all in one static initializer that runs when the class is
 * first loaded.
 */
package net.selrelio;

import io.grpc.Metadata;

public final class GoogleApiHeaders {

    /**
     * Assigned only in the static block below, where it is set to 0.
     */
    public static final int defaultFlags;

    // Registers the Google API request header keys
    static {
        defaultFlags = 0;
        Metadata.AsciiMarshaller<String> marshaller = Metadata.ASCII_STRING_MARSHALLER;
        Metadata.Key.of("x-goog-api-client", marshaller);
        Metadata.Key.of("google-cloud-resource-prefix", marshaller);
        Metadata.Key.of("x-goog-request-params", marshaller);
    }

}
