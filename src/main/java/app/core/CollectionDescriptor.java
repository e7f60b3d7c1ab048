/*
 * Describes a list-shaped value to kotlinx.serialization: kind LIST, one element slot whose
 * descriptor is the same for every index, and element names that are the decimal index. Subclasses
 * supply only the serial name. Equality and hashing combine that name with the element descriptor,
 * so two different subclasses with the same name and element compare equal.
 */
package app.core;

import java.util.Collections;
import java.util.List;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

/**
 * Descriptor of a list-like collection with one element descriptor (kotlinx.serialization's
 * internal ListLikeDescriptor, which Java cannot extend); subclasses give the serial name.
 */
public abstract class CollectionDescriptor implements SerialDescriptor {
    public final SerialDescriptor elementDescriptor;

    public CollectionDescriptor(SerialDescriptor elementDescriptor) {
        this.elementDescriptor = elementDescriptor;
    }

    public abstract String serialName();

    @Override
    public String getSerialName() {
        return serialName();
    }

    @Override
    public SerialKind getKind() {
        return StructureKind.LIST.INSTANCE;
    }

    @Override
    public int getElementsCount() {
        // The count is one even though a list holds any number of items, because it describes the
        // single element slot that every index maps to.
        return 1;
    }

    @Override
    public String getElementName(int index) {
        return String.valueOf(index);
    }

    @Override
    public int getElementIndex(String name) {
        try {
            // This reverses getElementName: "3" gives 3, and any non-numeric name is rejected with
            // an exception.
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " is not a valid list index");
        }
    }

    @Override
    public boolean isElementOptional(int index) {
        // Only negative indices are rejected; any non-negative index is accepted because list
        // length is open, and no element is optional.
        if (index < 0) {
            throw new IllegalArgumentException("Illegal index " + index + ", " + getSerialName() + " expects only non-negative indices");
        }
        return false;
    }

    @Override
    public List<java.lang.annotation.Annotation> getElementAnnotations(int index) {
        // It is called only for its range check, and its false result is ignored.
        isElementOptional(index);
        return Collections.emptyList();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        isElementOptional(index);
        return elementDescriptor;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public List<java.lang.annotation.Annotation> getAnnotations() {
        return Collections.emptyList();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CollectionDescriptor && elementDescriptor.equals(((CollectionDescriptor) other).elementDescriptor)
                && getSerialName().equals(((CollectionDescriptor) other).getSerialName());
    }

    @Override
    public int hashCode() {
        // It uses the same two fields as equals, so equal descriptors always have equal hashes.
        return elementDescriptor.hashCode() * 31 + getSerialName().hashCode();
    }

    @Override
    public String toString() {
        // For example, a subclass named "Items" prints as "Items(" followed by its element
        // descriptor's text and ")".
        return getSerialName() + "(" + elementDescriptor + ")";
    }
}
