package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates (the data-binding compiler writes it into
 * every app; the runtime library ships none). It registers the app module's mapper; that mapper's
 * collectDependencies adds libAds', epoxy-databinding's and the base adapters' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torvaren.photosquare.DataBinderMapperImpl());
  }
}
