package androidx.databinding;

/**
 * The app's merged data-binding mapper, as the data-binding compiler writes it: it asks the
 * mapper of each module that has binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenrilix.doctorapp.DataBinderMapperImpl());
    addMapper(new com.zenrilix.user.DataBinderMapperImpl());
  }
}
