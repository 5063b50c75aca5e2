/*
 * Builds gRPC metadata keys for three Firebase client request headers, each with the ASCII string
 * marshaller, once when the class is first loaded.
 */
package net.selrelio;

import io.grpc.Metadata;

public final class FirebaseHeaders {

    // Registers the Firebase request header keys
    static {
        Metadata.AsciiMarshaller<String> marshaller = Metadata.ASCII_STRING_MARSHALLER;
        Metadata.Key.of("x-firebase-client-log-type", marshaller);
        Metadata.Key.of("x-firebase-client", marshaller);
        Metadata.Key.of("x-firebase-gmpid", marshaller);
    }

}
