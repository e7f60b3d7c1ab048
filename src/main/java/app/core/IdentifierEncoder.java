/*
 * A shared encoder with no state of its own that writes a record's identifier into an object
 * encoder context under the single field key "identifier".
 */
package app.core;

import java.io.IOException;

public final class IdentifierEncoder implements ObjectEncoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor IDENTIFIER_KEY;

    static {
        IDENTIFIER_KEY = FieldDescriptor.of("identifier");
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The value must be an IdentifiedRecordData and the context an ObjectEncoderContext; other
        // types fail here with ClassCastException.
        IdentifiedRecord record = (IdentifiedRecord) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        IdentifiedRecordData recordData = (IdentifiedRecordData) record;
        objectEncoderContext.add(IDENTIFIER_KEY, recordData.identifier);
    }
}
