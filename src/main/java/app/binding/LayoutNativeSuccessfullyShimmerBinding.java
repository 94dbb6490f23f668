/*
 * Wraps layout_native_successfully_shimmer and exposes its single ShimmerFrameLayout as
 * shimmerContainerNative. The constructor gets a two-slot array from mapBindings, with the root in
 * slot 0 and the shimmer in slot 1, the slot given to its id by sViewsWithIds. It clears the
 * root's layout tag, stores the binding on the root and schedules one rebind, which only resets
 * the dirty flag. Besides standalone use, LayoutLoadingGeneratingBinding wraps two included copies
 * of this layout through bind.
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
 * Binding for layout/layout_native_successfully_shimmer.xml: the shimmer placeholder shown while a
 * native ad loads. Screens include it and read shimmerContainerNative.
 */
public class LayoutNativeSuccessfullyShimmerBinding extends ViewDataBinding {

    /**
     * Tells mapBindings which array slot each id fills. It is built once in the static block and
     * shared by all instances.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/layout_native_successfully_shimmer_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        // The shimmer view's id maps to slot 1, so bindings[1] is the ShimmerFrameLayout cast in
        // the constructor.
        sViewsWithIds.put(R.id.shimmerContainerNative, 1);
    }

    @NonNull
    public final ShimmerFrameLayout shimmerContainerNative;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public LayoutNativeSuccessfullyShimmerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 2 is the root plus the one id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutNativeSuccessfullyShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count; no fields are observed.
        super(bindingComponent, root, 0);
        // Reads the view mapBindings placed in slot 1. The cast requires that id to be a
        // ShimmerFrameLayout in the layout.
        this.shimmerContainerNative = (ShimmerFrameLayout) bindings[1];
        ((View) bindings[0]).setTag(null);
        // Clearing the root's layout tag first keeps it from being mapped again. setRootTag stores
        // this binding on the root.
        setRootTag(root);
        // Schedules the first rebind, which clears the flag set at construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push into the shimmer view; a rebind only zeroes the flag under
            // the shared lock.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction (flag -1) and after invalidateAll, until executeBindings
            // runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Asks for executeBindings to be scheduled instead of running it now.
        requestRebind();
    }

    @NonNull
    public static LayoutNativeSuccessfullyShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach; the caller adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeSuccessfullyShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The library inflates R.layout.layout_native_successfully_shimmer with the default
        // component and returns this binding.
        return inflateInternal(inflater, R.layout.layout_native_successfully_shimmer, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutNativeSuccessfullyShimmerBinding bind(@NonNull View view) {
        // The view's layout tag must name this layout; an included copy inside another layout
        // qualifies.
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
