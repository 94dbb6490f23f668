/*
 * Binds the feature_item layout. The static block gives the imgFree, tvFeature and viewBottom ids
 * slots 1 to 3, and the constructors map the tree into a four-slot array and copy those slots into
 * public fields. mDirtyFlags, under the instance lock, is set by invalidateAll and cleared by
 * executeBindings, which binds nothing else. inflate builds the view itself and then calls bind,
 * which reuses any binding already stored on the root.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;


/**
 * Binding for the views of feature_item.xml: 4 slots, the root at 0.
 */
public class FeatureItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgFree;

    @NonNull
    public final TextView tvFeature;

    @NonNull
    public final View viewBottom;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgFree, 1);
        sViewsWithIds.put(R.id.tvFeature, 2);
        sViewsWithIds.put(R.id.viewBottom, 3);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public FeatureItemBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/feature_item_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private FeatureItemBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // Indexes match the table above: imgFree was registered as 1, so bindings[1] holds that
        // view. Changing a slot number means changing both places.
        this.imgFree = (ImageView) bindings[1];
        this.tvFeature = (TextView) bindings[2];
        this.viewBottom = (View) bindings[3];
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root, which is what lets getBinding in bind find it later.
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
    public static FeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates feature_item.xml, which the mapper does not list, and binds it here.
     */
    @NonNull
    public static FeatureItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets it supply layout params; the view is added only when
        // attachToParent asks for it.
        View root = inflater.inflate(R.layout.feature_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** The binding already made for this root, else a new one. */
    @NonNull
    public static FeatureItemBinding bind(@NonNull View view) {
        // A second bind on the same root therefore returns the first instance rather than mapping
        // the tree again.
        FeatureItemBinding bound = DataBindingUtil.getBinding(view);
        if (bound != null) return bound;
        return new FeatureItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
