package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name. The app mapper lists its own
 * dependencies (the base adapters and the social module), which the merged mapper adds in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zalletor.zalletor.DataBinderMapperImpl());
  }
}
