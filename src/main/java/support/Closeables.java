package support;

import java.io.IOException;
import java.net.Socket;

/**
 * Closing without failing.
 */
public final class Closeables {
    private Closeables() {
    }

    /** Closes the socket, if any; an IOException from closing is ignored. */
    public static void closeQuietly(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
