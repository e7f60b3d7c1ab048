package app.core;

import java.util.AbstractList;

/** The base of the primitive-valued list classes (a collections base class R8 renamed). */
public abstract class BaseList extends AbstractList<Object> {
}
