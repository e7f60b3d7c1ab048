package androidx.databinding;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the databinding runtime's DataBinderMapper (the runtime is not served): a module's
 * mapper, which names the mappers of the modules it depends on.
 */
public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
