/*
 * Builds the binding for dialog_choose_style on top of FragmentChooseStyleBinding, so this layout
 * fills the same two RecyclerView fields that the base class declares. The constructor maps three
 * slots and passes the lists in slots 1 and 2 up to the base. It then clears the root's layout
 * tag, stores itself on the root and requests a first rebind, which only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.R;


/**
 * Binding of dialog_choose_style.xml that the mapper makes: 3 slots, the root at 0.
 */
public class DialogChooseStyleBinding extends FragmentChooseStyleBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each put ties a view id to its index in the array that mapBindings returns. The
        // constructor reads the same indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoryList, 1);
        sViewsWithIds.put(R.id.styleList, 2);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public DialogChooseStyleBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/dialog_choose_style_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private DialogChooseStyleBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order must follow the slot map: categoryList first, then styleList. Both
        // are RecyclerViews, so a swap would still compile but would hand the base class the wrong
        // lists.
        super(bindingComponent, view, 0,
                (RecyclerView) bindings[1],
                (RecyclerView) bindings[2]);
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
        // Set under the lock before requestRebind, so the scheduled executeBindings sees a pending
        // rebind.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
