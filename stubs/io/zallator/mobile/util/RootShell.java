// Stand-in for the root shell (a long-lived `su` process) that WgQuickBackend and ToolsInstaller use
// on a rooted device. Root is a capability of the device; this one answers as a device without root
// does: starting the shell fails with NoRootException, and so does every command.
package io.zallator.mobile.util;

import android.content.Context;

import java.io.IOException;
import java.util.Collection;

public class RootShell {
    private final Context context;

    public RootShell(final Context context) {
        this.context = context;
    }

    public static class NoRootException extends IOException {
        public NoRootException(final String message) {
            super(message);
        }
    }

    public boolean isRunning() {
        return false;
    }

    /** No su binary answers with uid 0 here. */
    public void start() throws IOException {
        throw new NoRootException("Root access is not available on this device");
    }

    public void stop() {
    }

    /** Runs command as root, adding its output lines to output; returns its exit status. */
    public int run(final Collection<String> output, final String command) throws IOException {
        start();
        return -1;
    }
}
