/*
 * Wraps the inflated fragment_onboarding_1_segment_3 layout in a binding without view fields or
 * variables. The constructor maps the root alone, records the binding on it and queues one rebind.
 * That rebind only resets the dirty flag.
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


/**
 * Binding for fragment_onboarding_1_segment_3.xml. No caller reads its views, so it maps the root
 * (slot 0) alone.
 */
public class FragmentOnboarding1Segment3Binding extends ViewDataBinding {

    /**
     * Null because no included layout receives its own binding.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null, so no view is collected by id and the array keeps only the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    /**
     * Takes an already inflated root; the count 1 sizes the array to index 0.
     */
    public FragmentOnboarding1Segment3Binding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/fragment_onboarding_1_segment_3_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private FragmentOnboarding1Segment3Binding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 registers no observable fields with the base class.
        super(bindingComponent, view, 0);
        ((View) bindings[0]).setTag(null);
        // Puts this binding on the root so a later bind of that view returns the same object.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Runs from the queued rebind. With no views to write, it only sets the flag back to 0.
     */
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

    /**
     * Sets the flag to 1 under the lock, then has the base class schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static FragmentOnboarding1Segment3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_onboarding_1_segment_3.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static FragmentOnboarding1Segment3Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_onboarding_1_segment_3, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through the default component; if the view already carries a binding from setRootTag,
     * that one is returned.
     */
    @NonNull
    public static FragmentOnboarding1Segment3Binding bind(@NonNull View view) {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
