/*
 * A value key pairing a Class with a Bytes identifier. equals compares both fields and hashCode
 * hashes the same two, so equal keys hash alike in maps. toString shows the simple class name and
 * identifier.
 */
package app.core;

import java.util.Objects;
import com.google.crypto.tink.util.Bytes;

public final class TypedKeyId {
    public final Class type;
    public final Bytes objectId;

    public TypedKeyId(Class cls, Bytes byteKey) {
        this.type = cls;
        this.objectId = byteKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TypedKeyId)) {
            return false;
        }
        TypedKeyId typedKeyId = (TypedKeyId) obj;
        return typedKeyId.type.equals(this.type) && typedKeyId.objectId.equals(this.objectId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.type, this.objectId);
    }

    @Override
    public final String toString() {
        return this.type.getSimpleName() + ", object identifier: " + this.objectId;
    }
}
