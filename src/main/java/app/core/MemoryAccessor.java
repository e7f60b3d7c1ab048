/*
 * Abstract setters and a list reader, each keyed by a long and an object, plus two shared
 * implementations created once when the class loads.
 */
package app.core;

import java.util.List;

public abstract class MemoryAccessor {
    public static final ProtoListHelper platformAccessor = new ProtoListHelper();
    public static final JavaMemoryAccessor javaAccessor = new JavaMemoryAccessor();

    public abstract void setObject(long j, Object obj);

    public abstract void setObjectIfChanged(long j, Object obj, Object obj2);

    public abstract List getObjects(long j, Object obj);
}
