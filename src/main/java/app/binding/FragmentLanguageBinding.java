/*
 * Binds the inflated fragment_language layout to two typed fields: a RecyclerView placed through
 * an id-to-slot table, and a nested header binding looked up by id. Construction maps the view
 * tree, records this binding on the root and queues one rebind. No variables are bound, so each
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
import androidx.recyclerview.widget.RecyclerView;
import app.R;


/**
 * Binding for the views of fragment_language.xml: 2 slots, the root at 0.
 */
public class FragmentLanguageBinding extends ViewDataBinding {

    /**
     * Taken from slot 1 of the mapped array, which is filled because sViewsWithIds sends
     * R.id.rvLanguage to that slot.
     */
    @NonNull
    public final RecyclerView rvLanguage;

    /** The included header bar (layout_header.xml). */
    @NonNull
    public final LayoutHeaderBinding layoutHeader;

    /**
     * Null, so mapBindings does not handle the header include; the constructor binds it by id
     * instead.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Id-to-slot table read by mapBindings. Slot 0 is kept for the root, so the array size 2
        // covers indices 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvLanguage, 1);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public FragmentLanguageBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/fragment_language_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private FragmentLanguageBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // The cast assumes the view with id rvLanguage is a RecyclerView; a view of another type
        // throws ClassCastException here.
        this.rvLanguage = (RecyclerView) bindings[1];
        // Searched from the root by id, so the include must keep the id layoutHeader in the
        // layout.
        this.layoutHeader = LayoutHeaderBinding.bind(view.findViewById(R.id.layoutHeader));
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so a later bind on the same view returns it instead of
        // building a new one.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Runs when the queued rebind fires. With no variables it only resets the flag and leaves
     * rvLanguage and layoutHeader untouched.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Scheduled through the base class rather than calling executeBindings at once.
        requestRebind();
    }

    @NonNull
    public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_language.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static FragmentLanguageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_language, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLanguageBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
