/*
 * Binds custom_native_result.xml, three slots in all: a FrameLayout found by id and the nested
 * shimmer binding of an included layout. Invalidation, binding and the pending check each pass
 * through to the child, so the shimmer rebinds together with this parent. Unlike ConfirmAdBinding,
 * its inflate and bind go through inflateInternal and DataBindingUtil, which leave it to the
 * mapper to pick the constructor from the root tag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;


/**
 * Binding for the views of custom_native_result.xml: 3 slots, the root at 0.
 */
public class CustomNativeResultBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flNativeAds;

    @NonNull
    public final CustomNativeShimmerResultBinding includeShimmer;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The includes sit under the root (slot 0) and are bound by their own layout tags.
        sIncludes = new IncludedLayouts(3);
        // The include lives under slot 0 and takes slot 2; flNativeAds, listed next, takes slot 1.
        sIncludes.setIncludes(0,
                new String[] {"custom_native_shimmer_result"},
                new int[] {2},
                new int[] {R.layout.custom_native_shimmer_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flNativeAds, 1);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public CustomNativeResultBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/custom_native_result_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private CustomNativeResultBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.flNativeAds = (FrameLayout) bindings[1];
        // A binding rather than a View, because mapBindings stores the include's own binding at
        // this slot.
        this.includeShimmer = (CustomNativeShimmerResultBinding) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Flushed after the parent's flag is cleared, inside the same executePendingBindings call
        // on the parent.
        includeShimmer.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // With the parent clean, pending depends on the shimmer child alone.
        return includeShimmer.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The child is invalidated first. Its own invalidateAll also calls requestRebind, and the
        // parent's request follows.
        includeShimmer.invalidateAll();
        requestRebind();
    }

    @NonNull
    public static CustomNativeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates custom_native_result.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static CustomNativeResultBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent and the attach flag through, so attachment follows the usual
        // LayoutInflater rules.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.custom_native_result, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomNativeResultBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
