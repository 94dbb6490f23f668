/*
 * Binds the item_language row and exposes its container, flag image, name text and check image as
 * typed final fields. The public constructor has mapBindings fill a five-slot array, with the root
 * in slot 0 and each id in the slot sViewsWithIds gives it. The private constructor casts each
 * slot into its field, tags the root and marks a rebind pending. The fields are set once and never
 * rebound, since executeBindings only clears the mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;

/**
 * Binding for layout/item_language.xml: one language row with its flag, name and check mark.
 */
public class ItemLanguageBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/item_language_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        // Each slot number must equal the index the private constructor reads: R.id.tvName goes to
        // slot 3, so bindings[3] becomes tvName.
        sViewsWithIds.put(R.id.layoutContainer, 1);
        sViewsWithIds.put(R.id.imgFlag, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.imgCheck, 4);
    }

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final ImageView imgFlag;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView imgCheck;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public ItemLanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one for the root plus one per entry in sViewsWithIds; no included layouts
        // are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast relies on the view type in the XML; if the layoutContainer view there became
        // another class, this cast would throw ClassCastException.
        this.layoutContainer = (ConstraintLayout) bindings[1];
        this.imgFlag = (ImageView) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.imgCheck = (ImageView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_language, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View view) {
        // Returns the binding already stored on the view if there is one; otherwise
        // DataBindingUtil builds one from the layout tag the view carries.
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
