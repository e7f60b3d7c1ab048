/*
 * Okio Source that decompresses bytes from an upstream buffered source with a java.util.zip
 * Inflater, writing the output straight into the sink's tail segment. read hands the inflater
 * upstream's head segment whenever it needs input, inflates, and then skips exactly the consumed
 * bytes from upstream, tracking the unconsumed count in pendingBytes. close ends the inflater and
 * closes upstream once, and any later read throws IllegalStateException.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.BufferedSource;
import okio.Segment;
import okio.SegmentPool;
import okio.Source;
import okio.Timeout;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements Source {
    public final Inflater inflater;
    /**
     * Bytes of the segment last passed to setInput that the inflater has not yet consumed; zero
     * means no input is outstanding.
     */
    public int pendingBytes;
    public final BufferedSource upstream;
    public boolean closed;

    public InflaterSource(BufferedSource upstream, Inflater inflater) {
        this.upstream = upstream;
        this.inflater = inflater;
    }

    @Override
    public Timeout timeout() {
        return this.upstream.timeout();
    }

    @Override
    public void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.inflater.end();
        this.closed = true;
        this.upstream.close();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // Loops until a pass produces output, the stream ends, or upstream runs dry; a pass that
        // inflates zero bytes goes round again with fresh input.
        while (!this.closed) {
            try {
                if (byteCount == 0L) {
                    return 0L;
                }
                Segment segment = sink.writableSegment$okio(1);
                // Each call fills at most the requested count, capped by the free space of the
                // sink's tail segment: 8192 minus its limit.
                int toRead = (int) Math.min(byteCount, 8192 - segment.limit);
                // New input is supplied only after the inflater has drained the previous buffer,
                // and it points into upstream's head segment without copying.
                if (this.inflater.needsInput() && !this.upstream.exhausted()) {
                    Segment head = this.upstream.getBuffer().head;
                    Intrinsics.checkNotNull(head);
                    int i = head.limit;
                    int i2 = head.pos;
                    int i3 = i - i2;
                    this.pendingBytes = i3;
                    this.inflater.setInput(head.data, i2, i3);
                }
                int inflated = this.inflater.inflate(segment.data, segment.limit, toRead);
                int i4 = this.pendingBytes;
                if (i4 != 0) {
                    // For example, with 100 pending and 30 reported remaining, 70 were consumed,
                    // so 70 are skipped upstream and 30 stay pending.
                    int remaining = i4 - this.inflater.getRemaining();
                    this.pendingBytes -= remaining;
                    this.upstream.skip(remaining);
                }
                if (inflated > 0) {
                    segment.limit += inflated;
                    long j = inflated;
                    sink.setSize$okio(sink.size() + j);
                    return j;
                }
                // A tail segment that is still empty after a zero-byte pass is returned to the
                // pool, so the sink is not left holding an empty segment.
                if (segment.pos == segment.limit) {
                    sink.head = segment.pop();
                    SegmentPool.recycle(segment);
                }
            } catch (DataFormatException e) {
                throw sneakyThrow(new IOException(e));
            }
            // A finished stream, or one that needs a dictionary, reports -1; otherwise an
            // exhausted upstream means the compressed data ended early.
            if (this.inflater.finished() || this.inflater.needsDictionary()) {
                return -1L;
            }
            if (this.upstream.exhausted()) {
                throw sneakyThrow(new EOFException("source exhausted prematurely"));
            }
        }
        throw new IllegalStateException("closed");
    }

    // Rethrows a checked exception without declaring it on read()
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
