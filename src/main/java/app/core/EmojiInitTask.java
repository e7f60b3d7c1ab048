/*
 * Loads EmojiCompat only when it is already configured, inside a named trace section that the
 * finally block closes even if loading throws.
 */
package app.core;

import android.os.Trace;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiInitTask implements Runnable {
    @Override
    public final void run() {
        try {
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiCompat.isConfigured()) {
                EmojiCompat.get().load();
            }
        } finally {
            Trace.endSection();
        }
    }
}
