/*
 * Random-access list base that requires subclasses to accept a double through setValue.
 */
package app.core;

import java.util.RandomAccess;

public abstract class AbstractDoubleList extends BaseList implements RandomAccess, PlaceholderMarker {
    public abstract void setValue(double value);
}
