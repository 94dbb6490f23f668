package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;


/**
 * Binding for footer_item.xml. No caller reads its views, so it maps the root (slot 0) alone.
 */
public class FooterItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public FooterItemBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/footer_item_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private FooterItemBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static FooterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates footer_item.xml, which the mapper does not list, and binds it here.
     */
    @NonNull
    public static FooterItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** The binding already made for this root, else a new one. */
    @NonNull
    public static FooterItemBinding bind(@NonNull View view) {
        FooterItemBinding bound = DataBindingUtil.getBinding(view);
        if (bound != null) return bound;
        return new FooterItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
