/*
 * Binds dialog_unsaved_changes by mapping its seven ids to slots and handing the cast views to the
 * ListItemBinding2 constructor. This subclass keeps only the dirty flag. It has no inflate or bind
 * helpers, so it is made through its public constructor.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import app.R;
import app.binding.ListItemBinding2;

/**
 * Binding for layout/dialog_unsaved_changes.xml (UnsavedChangesDialog): fills the views that
 * {@link ListItemBinding2} declares, found by their ids; slot 0 is the root.
 */
public class DialogUnsavedChangesBinding extends ListItemBinding2 {

    /**
     * Slots 1 to 7 must match the argument order of the super call in the private constructor;
     * slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.iconImage, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.subtitleText, 5);
        sViewsWithIds.put(R.id.detailText, 6);
        sViewsWithIds.put(R.id.actionText, 7);
    }

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public DialogUnsavedChangesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus seven ids; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DialogUnsavedChangesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are cast and passed in slot order 1 to 7, so the superclass parameter order must
        // line up with sViewsWithIds. A type mismatch throws ClassCastException while the
        // arguments are evaluated, before the super constructor runs.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (AppCompatImageView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from the start.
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
}
