/*
 * Abstract base joining two contracts that subclasses fill in: a protobuf-style field reader
 * covering tags, varints, fixed-width values, strings, nested messages and limits, and a block
 * keystream. For the keystream, a subclass supplies mixBlock and nonceSize. chachaBlock turns a
 * nonce and counter into one 64-byte little-endian block, and xorStream applies consecutive
 * blocks, starting at initialCounter, across a buffer of any length.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.List;

public abstract class StreamCipherBase {
    public Object state;
    /**
     * The counter of the first keystream block, which the no-argument constructor leaves at 0.
     */
    public int initialCounter;

    public abstract int getPosition();

    public abstract boolean isAtEnd();

    public abstract int[] mixBlock(int[] words, int counter);

    public abstract int nonceSize();

    public abstract boolean readBool();

    public abstract ByteView readBytes();

    public abstract ByteStringView readByteString();

    public abstract double readDouble();

    public abstract int readEnumValue();

    public abstract float readFloat();

    public abstract void readGroup(FieldSink builder);

    public abstract int readIntFixed();

    public abstract int readIntLength();

    public abstract int readIntTagged();

    public abstract int readIntVarint();

    public abstract long readLongFixed();

    public abstract long readLongLength();

    public abstract long readLongSigned();

    public abstract long readLongVarint();

    public abstract MessageValue readMessageList(MessageValue builder, List extensionRegistry);

    public abstract MessagePart readMessageInto(MessagePart builder);

    public abstract int readRawFixed32();

    public abstract long readRawFixed64();

    public abstract int readRawTag();

    public abstract int readRawVarint(int value) throws androidx.datastore.preferences.protobuf.InvalidProtocolBufferException,
            InvalidProtocolBufferException;

    public abstract String readStringUtf8();

    public abstract String readStringValue();

    public abstract void resetInput();

    public abstract boolean skipField(int tag) throws IOException;

    public StreamCipherBase(int i) {
        this.initialCounter = i;
    }

    public StreamCipherBase() {}

    /**
     * An InvalidProtocolBufferException from q is rethrown as IllegalArgumentException, so callers
     * see only an unchecked failure.
     */
    public static com.google.crypto.tink.shaded.protobuf.b wrapBytes(byte[] bArr, int i, int i2, boolean z) {
        com.google.crypto.tink.shaded.protobuf.b input = new com.google.crypto.tink.shaded.protobuf.b(bArr, i, i2, z);
        try {
            input.q(i2);
            return input;
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public abstract void popLimit(int limit);

    public abstract void setSizeLimit(int limit) throws androidx.datastore.preferences.protobuf.InvalidProtocolBufferException, InvalidProtocolBufferException;

    public ByteBuffer chachaBlock(int i, byte[] bArr) {
        // Each mixed word is added to the matching word of its shuffled copy, and int addition
        // wraps on overflow. mixBlock must return at least 16 words, since exactly 16 are written.
        int[] mixBlock = mixBlock(ChaChaCore.bytesToInts(bArr), i);
        int[] clone = mixBlock.clone();
        ChaChaCore.shuffle(clone);
        for (int i2 = 0; i2 < mixBlock.length; i2++) {
            mixBlock[i2] = mixBlock[i2] + clone[i2];
        }
        // Words are written low byte first. Writing through the int view leaves the byte buffer at
        // position 0, ready to read.
        ByteBuffer order = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        order.asIntBuffer().put(mixBlock, 0, 16);
        return order;
    }

    public void xorStream(byte[] bArr, ByteBuffer byteBuffer, ByteBuffer byteBuffer2) throws GeneralSecurityException {
        // The nonce length is checked before any block is computed, so a wrong length leaves both
        // buffers untouched.
        int nonceSize = nonceSize();
        int length = bArr.length;
        if (length != nonceSize) {
            StringBuilder sb = new StringBuilder("The nonce length (in bytes) must be ");
            sb.append(nonceSize());
            throw new GeneralSecurityException(sb.toString());
        }
        // The length comes from byteBuffer2. For example, 130 bytes give i = 2, so blocks with
        // counters initialCounter, +1 and +2 cover 64, 64 and 2 bytes. For an exact multiple of
        // 64, the last block covers 0 bytes but is still computed.
        int remaining = byteBuffer2.remaining();
        int i = remaining / 64;
        for (int i2 = 0; i2 <= i; i2++) {
            ByteBuffer byteBuffer3 = chachaBlock(this.initialCounter + i2, bArr);
            if (i2 == i) {
                int i3 = remaining % 64;
                LazyFactory.xorInto(byteBuffer, byteBuffer2, byteBuffer3, i3);
            } else {
                LazyFactory.xorInto(byteBuffer, byteBuffer2, byteBuffer3, 64);
            }
        }
    }

    /**
     * 3 decodes to -2 and 4 to 2. The unsigned shift keeps the sign bit from spreading before the
     * XOR.
     */
    public static int decodeZigZag32(int n) {
        return (n >>> 1) ^ -(n & 1);
    }

    /**
     * The 64-bit form of the same mapping, where 1L keeps the mask long.
     */
    public static long decodeZigZag64(long n) {
        return (n >>> 1) ^ -(n & 1L);
    }
}
