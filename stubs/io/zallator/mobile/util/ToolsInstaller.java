// Stand-in for the installer that copies the wg and wg-quick tools to the system partition (or a
// Magisk module) through the root shell on a rooted device. Without root, as here, nothing is
// installed and every root step fails the way the root shell does.
package io.zallator.mobile.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public final class ToolsInstaller {
    private final Context context;
    private final RootShell rootShell;

    public ToolsInstaller(final Context context, final RootShell rootShell) {
        this.context = context;
        this.rootShell = rootShell;
    }

    /** The directory the tools are unpacked into before they are used from the root shell. */
    public File getLocalBinaryDir() {
        return new File(context.getCodeCacheDir(), "bin");
    }

    /** Whether wg and wg-quick are installed where the root shell finds them. */
    public boolean areInstalled() {
        return false;
    }

    /** Unpacks the tools for the root shell; needs root. */
    public void ensureToolsAvailable() throws IOException {
        rootShell.start();
    }
}
