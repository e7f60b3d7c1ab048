/*
 * Closes a socket when its okio AsyncTimeout fires and turns timeouts into SocketTimeoutException.
 * Close failures are logged at WARNING with the socket in the message instead of being thrown out
 * of the timeout callback.
 */
package app.core;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;
import okio.AsyncTimeout;

public final class TimedOutSocketCloser extends AsyncTimeout {
    public final Socket socket;

    public TimedOutSocketCloser(Socket socket) {
        this.socket = socket;
    }

    @Override // a.bm
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (AssertionError e) {
            // An AssertionError is logged like the other failures only when ch1.H accepts it; any
            // other AssertionError propagates out of timedOut.
            if (!ch1.H(e)) {
                throw e;
            }
            Logger logger = OkioLogger.logger;
            Level level = Level.WARNING;
            StringBuilder sb = new StringBuilder("Failed to close timed out socket ");
            sb.append(socket);
            logger.log(level, sb.toString(), e);
        } catch (Exception e2) {
            Logger logger2 = OkioLogger.logger;
            Level level2 = Level.WARNING;
            StringBuilder sb2 = new StringBuilder("Failed to close timed out socket ");
            sb2.append(socket);
            logger2.log(level2, sb2.toString(), e2);
        }
    }

    /**
     * Returns a fresh SocketTimeoutException with message "timeout"; a non-null cause is chained
     * onto it, and a null one leaves the cause unset.
     */
    public final IOException wrapTimeout(IOException cause) {
        SocketTimeoutException timeoutException = new SocketTimeoutException("timeout");
        if (cause != null) {
            timeoutException.initCause(cause);
        }
        return timeoutException;
    }
}
