/*
 * Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime), which is not served on Maven Central; the annotations, Observable and CallbackRegistry come from the served databinding-common jar. Only the members that the project's generated bindings call are here.
 * This is the app-level mapper that the data binding compiler would generate: it adds the bank
 * module's mapper, which names the others. It is looked up by name so that the build stands while
 * that module is out of it.
 */
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MODULE_MAPPERS = {"com.dalveren.bke.biz.sdk.DataBinderMapperImpl",
            // the bank's user screens, each module's mapper by itself
            "com.dalveren.bke.biz.user.user_common.DataBinderMapperImpl",
            "com.dalveren.bke.biz.user.user_extra.DataBinderMapperImpl",
            "com.dalveren.bke.biz.user.user_facial.DataBinderMapperImpl",
            "com.dalveren.bke.biz.user.user_login.DataBinderMapperImpl",
            "com.dalveren.bke.biz.user.user_register.DataBinderMapperImpl",
            "com.dalveren.bke.biz.user.user_updatepwd.DataBinderMapperImpl"};

    DataBinderMapperImpl() {
        for (String name : MODULE_MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                // the module is not in this build
            }
        }
    }
}
