/*
 * Binds one picker grid cell: it resolves the photo image, the selection overlay, the check box
 * and the sample badge into final fields. Inflating and binding build this class directly rather
 * than through DataBindingUtil's mapper. A static id-to-slot table tells mapBindings where to put
 * each child view, and the constructor reads the same slots. The layout has no variables, so
 * rebinding only clears a dirty flag.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Binding for layout/item_photo_select.xml (PhotoAdapter): one photo of the picker grid, its selection overlay and check
 * box, and the badge of the sample photo.
 */
public class PhotoSelectItemBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/item_photo_select_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        // Each slot here must match the bindings[] index that the private constructor casts; a
        // renumbered entry would put a view in the wrong field or fail the cast.
        sViewsWithIds.put(R.id.imgPhoto, 1);
        sViewsWithIds.put(R.id.viewSelected, 2);
        sViewsWithIds.put(R.id.cbSelected, 3);
        sViewsWithIds.put(R.id.layoutSample, 4);
    }

    @NonNull
    public final ImageView imgPhoto;

    @NonNull
    public final View viewSelected;

    @NonNull
    public final CheckBox cbSelected;

    @NonNull
    public final FrameLayout layoutSample;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public PhotoSelectItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root in slot 0 and the four ids in slots 1 to 4, so the array
        // length must be one more than the largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PhotoSelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the cell has nothing observable, so it never rebinds by itself.
        super(bindingComponent, root, 0);
        this.imgPhoto = (ImageView) bindings[1];
        this.viewSelected = (View) bindings[2];
        this.cbSelected = (CheckBox) bindings[3];
        this.layoutSample = (FrameLayout) bindings[4];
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
    public static PhotoSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached and added by hand afterwards, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_photo_select, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PhotoSelectItemBinding bind(@NonNull View view) {
        // Builds the binding directly, so every call on the same view creates a new instance.
        return new PhotoSelectItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
