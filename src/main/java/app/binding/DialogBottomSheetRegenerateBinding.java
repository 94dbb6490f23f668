/*
 * Binds dialog_bottom_sheet_regenerate.xml and exposes a ConstraintLayout, a TextView and an
 * ImageView, found by id in slots 1 to 3. Construction maps the four slots, clears the root's
 * layout tag, stores the binding on the root and schedules one rebind. With no variables, that
 * rebind only clears the dirty flag. Inflation goes through inflateInternal and bind through
 * DataBindingUtil, so the mapper chooses the constructor.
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
 * Binding for the views of dialog_bottom_sheet_regenerate.xml: 4 slots, the root at 0.
 */
public class DialogBottomSheetRegenerateBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clsRegenWithoutPurchased;

    @NonNull
    public final TextView btnRegen;

    @NonNull
    public final ImageView imgIconAdRegen;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts; every slot except the root comes from the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clsRegenWithoutPurchased, 1);
        sViewsWithIds.put(R.id.btnRegen, 2);
        sViewsWithIds.put(R.id.imgIconAdRegen, 3);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public DialogBottomSheetRegenerateBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/dialog_bottom_sheet_regenerate_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private DialogBottomSheetRegenerateBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // Slot numbers match the id table, and each cast assumes the layout's view has that type.
        this.clsRegenWithoutPurchased = (ConstraintLayout) bindings[1];
        this.btnRegen = (TextView) bindings[2];
        this.imgIconAdRegen = (ImageView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        // The last step, taken after the fields are set, so a binding pass scheduled from here
        // sees a complete object.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Runs in the pass that requestRebind scheduled or in an explicit
            // executePendingBindings call.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass runs, and true again after each
            // invalidateAll.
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

    /**
     * Detached root: null parent and attachToParent false.
     */
    @NonNull
    public static DialogBottomSheetRegenerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates dialog_bottom_sheet_regenerate.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static DialogBottomSheetRegenerateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.dialog_bottom_sheet_regenerate, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a root from another inflation, this binds it through the mapper using its layout tag.
     */
    @NonNull
    public static DialogBottomSheetRegenerateBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
