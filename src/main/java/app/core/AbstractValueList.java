/*
 * Wraps a class id and an untyped values object as a ValueHolder, leaving protobuf merging,
 * parsing and validation to subclasses. Every switch on classId takes its default branch except
 * toString. There, id 0 prints the list and any other id falls back to Object's text. Callers
 * reach the same values object through getValues, isEmpty and toString.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class AbstractValueList implements ValueHolder {
    public final int classId;
    /**
     * getValues, isEmpty and toString all cast this to List, so it must hold a List whenever they
     * are called.
     */
    public final Object values;

    public AbstractValueList(int classId, Object values) {
        this.classId = classId;
        this.values = values;
    }

    public abstract MessageLite mergeFrom(MessageLite base);

    public abstract MessageLite parseFrom(ProtoBytes data) throws InvalidProtocolBufferException;

    @Override
    public List getValues() {
        switch (this.classId) {
            default:
                return (List) this.values;
        }
    }

    @Override
    public boolean isEmpty() {
        List<FloatSpanHolder> list = (List<FloatSpanHolder>) this.values;
        // A list whose single element is itself empty counts as empty: a list with one empty
        // FloatSpanHolder returns true, while an empty list returns true at once.
        return list.isEmpty() || list.size() == 1 && list.get(0).isEmpty();
    }

    public Map getExtras() {
        switch (this.classId) {
            default:
                return Collections.EMPTY_MAP;
        }
    }

    @Override
    public String toString() {
        switch (this.classId) {
            case 0:
                StringBuilder builderSb = new StringBuilder();
                List list = (List) this.values;
                if (!list.isEmpty()) {
                    builderSb.append("values=");
                    builderSb.append(Arrays.toString(list.toArray()));
                }
                return builderSb.toString();
            default:
                return super.toString();
        }
    }

    public abstract void validate(MessageLite message) throws GeneralSecurityException;
}
