package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name, as a data binding compiler would generate it: it hands on to the app's
 * com.renrovia.geosystem.DataBinderMapperImpl, which adds its libraries' mappers itself.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renrovia.geosystem.DataBinderMapperImpl());
    }
}
