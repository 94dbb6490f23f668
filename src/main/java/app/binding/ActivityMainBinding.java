/*
 * Binds activity_main.xml as a subclass of MainActivityBinding that adds no view fields of its
 * own. The public constructor maps only the root, and the private one passes the root to the
 * superclass, clears its layout tag, stores the binding and calls invalidateAll. The rebind cycle
 * only toggles mDirtyFlags under the instance lock. The static inflate and bind methods go through
 * the library's default component and mapper.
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
 * Binding for activity_main.xml. No caller reads its views, so it maps the root (slot 0) alone.
 */
public class ActivityMainBinding extends MainActivityBinding {

    /**
     * Null because no included layouts need expanding.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no views are looked up by id, so the array has just the root slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public ActivityMainBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/activity_main_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The third argument is the count of locally observed fields; this class observes none.
        super(bindingComponent, view, 0);
        ((View) bindings[0]).setTag(null);
        // The plain layout tag only served the mapping and is cleared above; this stores the
        // binding so later lookups for the root return it.
        setRootTag(view);
        // Called last so the first scheduled rebind acts on a fully built object.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to views here, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the same lock writers use; there are no child bindings to ask.
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag first, then requestRebind, so any pass or check after this sees pending work.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout params unresolved, and the caller attaches the
        // root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_main.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static ActivityMainBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_main, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // Gives back any binding already on the view, or else one the mapper makes from the view's
        // layout tag.
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
