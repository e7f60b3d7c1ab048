/*
 * Builds a message on top of a working instance taken from the default instance's d(4).
 * buildPartial freezes that instance through its schema from SchemaRegistry and sets built, so
 * repeated calls return the same object. ensureMutable then swaps in a fresh d(4) object holding
 * the merged contents and clears the flag. build adds a g() check on the frozen result, and clone
 * merges that result into a new builder obtained from d(5).
 */
package app.core;

import androidx.datastore.preferences.protobuf.UninitializedMessageException;

public abstract class MessageBuilder implements Cloneable {
    public final androidx.datastore.preferences.protobuf.d defaultInstance;
    public androidx.datastore.preferences.protobuf.d instance;
    public boolean built;

    public MessageBuilder(androidx.datastore.preferences.protobuf.d defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (androidx.datastore.preferences.protobuf.d) defaultInstance.d(4);
        this.built = false;
    }

    public static void mergeFrom(androidx.datastore.preferences.protobuf.d target, androidx.datastore.preferences.protobuf.d source) {
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        registry.getClass();
        registry.schemaFor(target.getClass()).mergeFrom(target, source);
    }

    public final androidx.datastore.preferences.protobuf.d build() {
        androidx.datastore.preferences.protobuf.d result = buildPartial();
        // The instance is frozen before this check, so a failed build still leaves the builder in
        // the built state.
        if (!result.g()) {
            throw new UninitializedMessageException();
        }
        return result;
    }

    public final androidx.datastore.preferences.protobuf.d buildPartial() {
        if (this.built) {
            return this.instance;
        }
        androidx.datastore.preferences.protobuf.d current = this.instance;
        current.getClass();
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        registry.getClass();
        registry.schemaFor(current.getClass()).makeImmutable(current);
        this.built = true;
        return this.instance;
    }

    /**
     * Must run before instance is changed after buildPartial, because the frozen object has
     * already been handed out; the merge carries its contents into the new working object.
     */
    public final void ensureMutable() {
        if (this.built) {
            androidx.datastore.preferences.protobuf.d copy = (androidx.datastore.preferences.protobuf.d) this.instance.d(4);
            mergeFrom(copy, this.instance);
            this.instance = copy;
            this.built = false;
        }
    }

    @Override
    public final Object clone() {
        MessageBuilder copy = (MessageBuilder) this.defaultInstance.d(5);
        androidx.datastore.preferences.protobuf.d result = buildPartial();
        copy.ensureMutable();
        mergeFrom(copy.instance, result);
        return copy;
    }
}
