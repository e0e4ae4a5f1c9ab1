/*
 * Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler
 * generates into the app (the runtime is not served here): the mapper DataBindingUtil uses. It
 * merges the app's own mapper, LayoutBinderMapper, with the mappers that one depends on.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selvalor.readonly.LayoutBinderMapper());
    }
}
