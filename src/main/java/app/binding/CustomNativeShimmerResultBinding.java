/*
 * Binds custom_native_shimmer_result.xml and exposes one ShimmerFrameLayout. It is inflated on its
 * own or used as the included child of ConfirmAdBinding and CustomNativeResultBinding, whose
 * invalidateAll, executeBindings and hasPendingBindings call into it. There are no variables, so a
 * rebind only clears the dirty flag.
 */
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
import com.facebook.shimmer.ShimmerFrameLayout;


/**
 * Binding for the views of custom_native_shimmer_result.xml: 2 slots, the root at 0.
 */
public class CustomNativeShimmerResultBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout shimmerContainerNative;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes; the one id maps to slot 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerContainerNative, 1);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public CustomNativeShimmerResultBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/custom_native_shimmer_result_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through the public constructor with the slots already mapped. The cast at slot 1
     * relies on the view under that id in the layout being a ShimmerFrameLayout.
     */
    private CustomNativeShimmerResultBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.shimmerContainerNative = (ShimmerFrameLayout) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing the flag is what makes hasPendingBindings false,
            // and the parents' pending checks see that too.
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
        // When a parent's invalidateAll calls this, the request here comes before the parent's
        // own.
        requestRebind();
    }

    @NonNull
    public static CustomNativeShimmerResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates custom_native_shimmer_result.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static CustomNativeShimmerResultBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.custom_native_shimmer_result, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must come from this layout with its tag intact so that the mapper can recognise it.
     */
    @NonNull
    public static CustomNativeShimmerResultBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
