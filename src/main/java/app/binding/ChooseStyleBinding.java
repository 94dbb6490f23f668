/*
 * Binds choose_style.xml and exposes its two RecyclerViews. Its inflate always inflates detached,
 * attaches by hand when asked, and hands the root to bind. bind reuses a binding already stored on
 * the root or else constructs a new one. The constructor maps three slots by id and root tag,
 * clears the root's layout tag, stores itself on the root and schedules a rebind that only resets
 * the dirty flag.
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
 * Binding for the views of choose_style.xml: 3 slots, the root at 0.
 */
public class ChooseStyleBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView categoryRecyclerView;

    @NonNull
    public final RecyclerView stylesRecyclerView;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the ids to slots 1 and 2; mapBindings finds each view by id and stores it at that
        // index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoryRecyclerView, 1);
        sViewsWithIds.put(R.id.stylesRecyclerView, 2);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public ChooseStyleBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/choose_style_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ChooseStyleBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // The casts follow the slot numbers in the static map. If the layout holds a view of a
        // different type under one of these ids, construction fails here with ClassCastException.
        this.categoryRecyclerView = (RecyclerView) bindings[1];
        this.stylesRecyclerView = (RecyclerView) bindings[2];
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
    public static ChooseStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates choose_style.xml, which the mapper does not list, and binds it here.
     */
    @NonNull
    public static ChooseStyleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false so that the root, not the parent, comes back;
        // it is added to the parent only on the next line.
        View root = inflater.inflate(R.layout.choose_style, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** The binding already made for this root, else a new one. */
    @NonNull
    public static ChooseStyleBinding bind(@NonNull View view) {
        // getBinding returns null when the root carries no binding. A second bind on the same root
        // therefore yields the same instance instead of mapping the root twice.
        ChooseStyleBinding bound = DataBindingUtil.getBinding(view);
        if (bound != null) return bound;
        return new ChooseStyleBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
