/*
 * Builds the merged data-binding mapper with exactly one mapper added at construction; every
 * layout-to-binding lookup goes through that set.
 */
package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil loads by name (the form the data-binding compiler writes):
 * it merges the app's mapper and, through it, the mappers of the modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telletra.zizhao.DataBinderMapperImpl());
  }
}
