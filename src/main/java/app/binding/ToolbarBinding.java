package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;

/**
 * Binding of the included bar of item_layout.xml (layout/layout_item_toolbar.xml): the shimmer
 * that stands in the native ad's place while it loads.
 */
public class ToolbarBinding extends ViewDataBinding {

    @NonNull
    public final View shimmerContainerNative;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.shimmerContainerNative = root.findViewById(R.id.shimmerContainerNative);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        return new ToolbarBinding(null, view);
    }
}
