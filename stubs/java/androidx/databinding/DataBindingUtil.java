// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime, not served): binds a view inflated from a data-binding layout, found by the layout tag of its root, through the build's binder mapper.
package androidx.databinding;

import android.view.View;

public final class DataBindingUtil {

    private DataBindingUtil() {
    }

    /** The binding of root, whose tag is "layout/NAME_0" as data binding tags a layout's root; null for another view. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            return null;
        }
        String layout = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
        return (T) DataBinderMapperImpl.getDataBinder(root, layout);
    }
}
