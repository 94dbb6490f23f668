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


/**
 * Binding for the views of activity_text_to_image_loading.xml: 2 slots, the root at 0.
 */
public class ActivityTextToImageLoadingBinding extends ViewDataBinding {

    @NonNull
    public final CustomNativeResultBinding layoutNativeAds;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The includes sit under the root (slot 0) and are bound by their own layout tags.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[] {"custom_native_result"},
                new int[] {1},
                new int[] {R.layout.custom_native_result});
        sViewsWithIds = null;
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public ActivityTextToImageLoadingBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/activity_text_to_image_loading_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ActivityTextToImageLoadingBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.layoutNativeAds = (CustomNativeResultBinding) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        layoutNativeAds.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return layoutNativeAds.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        layoutNativeAds.invalidateAll();
        requestRebind();
    }

    @NonNull
    public static ActivityTextToImageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_text_to_image_loading.xml, which the mapper does not list, and binds it
     * here.
     */
    @NonNull
    public static ActivityTextToImageLoadingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_text_to_image_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** The binding already made for this root, else a new one. */
    @NonNull
    public static ActivityTextToImageLoadingBinding bind(@NonNull View view) {
        ActivityTextToImageLoadingBinding bound = DataBindingUtil.getBinding(view);
        if (bound != null) return bound;
        return new ActivityTextToImageLoadingBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
