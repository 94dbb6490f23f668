/*
 * Binds the checkable card layout to CheckableCardBinding by mapping each view ID to a fixed slot
 * and then casting the slots into the parent constructor. A dirty-flag word starts non-zero, is
 * set to 1 by invalidateAll and is cleared by executeBindings, so hasPendingBindings reports true
 * until the first binding pass runs. No variables are bound, so a binding pass only clears the
 * flag.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIds;

public class CheckableCardItemBinding extends CheckableCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each ID maps to a slot in the array that mapBindings returns, and the private
        // constructor reads the same indices, so changing a number here means changing the
        // matching cast. The size and count texts are found by itemSizeText and itemCountText.
        sViewsWithIds.put(ResourceIds.thumbnailImage, 1);
        sViewsWithIds.put(ResourceIds.nameText, 2);
        sViewsWithIds.put(ResourceIds.cardView, 3);
        sViewsWithIds.put(ResourceIds.rootLayout, 4);
        sViewsWithIds.put(ResourceIds.itemSizeText, 5);
        sViewsWithIds.put(ResourceIds.selectCheckBox, 6);
        sViewsWithIds.put(ResourceIds.detailsLayout, 7);
        sViewsWithIds.put(ResourceIds.dateText, 8);
        sViewsWithIds.put(ResourceIds.statusText, 9);
        sViewsWithIds.put(ResourceIds.itemCountText, 10);
    }

    public CheckableCardItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Asks for 11 slots: indices 1 to 10 come from the ID table, and slot 0 is what the
        // constructor treats as the outer ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private CheckableCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[3], (AppCompatCheckBox) bindings[6],
                (ImageView) bindings[1], (ConstraintLayout) bindings[4], (LinearLayout) bindings[7],
                (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[9],
                (TextView) bindings[10]);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true from
        // construction until executeBindings runs.
        invalidateAll();
    }
}
