/*
 * Merges ReportsDataBinderMapper into the binding mapper, so the layouts it knows resolve to their
 * binding classes.
 */
package androidx.databinding;

/**
 * DataBindingUtil's static initializer does `new androidx.databinding.DataBinderMapperImpl()`;
 * the Android Gradle plugin normally generates this class in the app. Hand-written here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ui.reports.databinding.ReportsDataBinderMapper());
    }
}
