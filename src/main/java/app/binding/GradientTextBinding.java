/*
 * Binds a layout holding a headline, an icon, two gradient text views, a subtitle and an image
 * into the fields of GradientTextBaseBinding. mapBindings fills an eight-slot array using the
 * ID-to-index table, and the private constructor casts each slot to its expected view type. A
 * dirty-flag word tracks pending work: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it to 0, and hasPendingBindings reports whether it is non-zero.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIds;

import com.veeyaar.supergradienttextview.GradientTextView;

public class GradientTextBinding extends GradientTextBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices here must match the slots read in the private constructor. For example,
        // gradientTextTwo goes to slot 7, which is passed as the second GradientTextView argument.
        sViewsWithIds.put(ResourceIds.headlineText, 1);
        sViewsWithIds.put(ResourceIds.leadingIcon, 2);
        sViewsWithIds.put(ResourceIds.gradientText, 3);
        sViewsWithIds.put(ResourceIds.container, 4);
        sViewsWithIds.put(ResourceIds.subtitleText, 5);
        sViewsWithIds.put(ResourceIds.imageView, 6);
        sViewsWithIds.put(ResourceIds.gradientTextTwo, 7);
    }

    public GradientTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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

    private GradientTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[6],
                (AppCompatImageView) bindings[2], (RelativeLayout) bindings[4], (TextView) bindings[1],
                (GradientTextView) bindings[3], (GradientTextView) bindings[7], (TextView) bindings[5]);
        // Slot 0 is not in the ID table and is passed as the root ConstraintLayout. Its tag is
        // cleared once mapping is done, and setRootTag then ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
