package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/**
 * Stand-in for the databinding runtime's baseAdapters mapper (the runtime is not served): a module
 * with no layouts of its own and no dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
