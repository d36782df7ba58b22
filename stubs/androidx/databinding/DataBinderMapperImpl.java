// Stand-in for androidx.databinding.DataBinderMapperImpl, the class the data-binding build plugin
// generates for the application module (not served, and no plugin runs here): it joins the app's
// own mapper, co.galtefen.DataBinderMapperImpl, and through it the mappers it depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new co.galtefen.DataBinderMapperImpl());
    }
}
