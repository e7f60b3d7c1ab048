/*
 * Discards skipCount bytes from the given stream, then sends a reset with code 9 for the stream
 * key through the owner's writer. Finally it drops that key from the owner's stream table.
 */
package app.core;

import java.io.IOException;

public final class ChunkSkipTask extends ChunkTask {
    public final int key;
    public final ReaderCache owner;
    public final ByteSource stream;
    public final int skipCount;

    public ChunkSkipTask(String name, ReaderCache reader, int key, ByteSource stream, int skipCount, boolean daemon) {
        super(name, true);
        this.owner = reader;
        this.key = key;
        this.stream = stream;
        this.skipCount = skipCount;
    }

    @Override
    public final long execute() {
        try {
            if (false) {
                throw (IOException) null;
            }
            CacheLock lock = this.owner.lock;
            ByteSource stream = this.stream;
            int n = this.skipCount;
            lock.getClass();
            stream.skip(n);
            this.owner.writer.writeRstStream(this.key, 9);
            // Removal runs under the owner's monitor and only after the reset is written, so an
            // IOException from skip or write leaves the entry in place.
            synchronized (this.owner) {
                this.owner.streams.remove(this.key);
            }
        } catch (IOException ignored) {}
        // The result is -1 whether or not the steps succeeded.
        return -1L;
    }
}
