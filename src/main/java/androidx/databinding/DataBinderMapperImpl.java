package androidx.databinding;

/**
 * The mapper that DataBindingUtil looks up: it hands on to the app's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tellerel.core.DataBinderMapperImpl());
    }
}
