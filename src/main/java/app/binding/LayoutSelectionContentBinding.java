/*
 * Wraps layout_selection_content and exposes its ConstraintLayout as clRoot. Unlike the other
 * bindings here, it inflates the layout with a plain LayoutInflater and constructs itself
 * directly, rather than asking the data binding library to pick the class. The constructor gets a
 * two-slot array from mapBindings, with the root in slot 0 and clRoot in the slot its id is given
 * in sViewsWithIds. It clears the root's layout tag, stores the binding on the root and schedules
 * one rebind, which only resets the dirty flag.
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
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for layout/layout_selection_content.xml: the content section of the photo picker (INAIGeneratorSelectionActivity), which the screen
 * hides or shows through clRoot.
 */
public class LayoutSelectionContentBinding extends ViewDataBinding {

    /**
     * Gives mapBindings the array slot for each id. It is built once in the static block and
     * shared by every instance.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/layout_selection_content_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        // R.id.clRoot maps to slot 1, so bindings[1] holds that view and the constructor casts it
        // to ConstraintLayout.
        sViewsWithIds.put(R.id.clRoot, 1);
    }

    @NonNull
    public final ConstraintLayout clRoot;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public LayoutSelectionContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 2 covers the root plus the single entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutSelectionContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count; no fields are observed.
        super(bindingComponent, root, 0);
        // The cast requires the view with id clRoot to be a ConstraintLayout.
        this.clRoot = (ConstraintLayout) bindings[1];
        ((View) bindings[0]).setTag(null);
        // The root's layout tag is cleared just above so it is not mapped again. setRootTag then
        // stores this binding on the root.
        setRootTag(root);
        // Schedules the first rebind, which only clears the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to clRoot; a rebind just zeroes the flag under the shared lock.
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
        // Requests that executeBindings be scheduled rather than run now.
        requestRebind();
    }

    @NonNull
    public static LayoutSelectionContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectionContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach false so the root is returned, not the parent. When a parent
        // is given, it still supplies layout params.
        View root = inflater.inflate(R.layout.layout_selection_content, parent, false);
        // Adds the root manually when asked, so attachToParent true needs a parent.
        if (attachToParent) parent.addView(root);
        // Binds the freshly inflated root directly instead of going through DataBindingUtil.
        return bind(root);
    }

    @NonNull
    public static LayoutSelectionContentBinding bind(@NonNull View view) {
        // Calls the constructor directly, so the view must have been inflated from
        // layout_selection_content for mapBindings to find the root and clRoot.
        return new LayoutSelectionContentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
