package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;


/**
 * Binding for the views of dialog_native_ad.xml: 3 slots, the root at 0.
 */
public class DialogNativeAdBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flNativeAds;

    @NonNull
    public final CustomNativeShimmerResultBinding shimmer;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The includes sit under the root (slot 0) and are bound by their own layout tags.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"custom_native_shimmer_result"},
                new int[] {2},
                new int[] {R.layout.custom_native_shimmer_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flNativeAds, 1);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public DialogNativeAdBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/dialog_native_ad_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private DialogNativeAdBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.flNativeAds = (FrameLayout) bindings[1];
        this.shimmer = (CustomNativeShimmerResultBinding) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        shimmer.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return shimmer.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        shimmer.invalidateAll();
        requestRebind();
    }

    @NonNull
    public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates dialog_native_ad.xml, which the mapper does not list, and binds it here.
     */
    @NonNull
    public static DialogNativeAdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_native_ad, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** The binding already made for this root, else a new one. */
    @NonNull
    public static DialogNativeAdBinding bind(@NonNull View view) {
        DialogNativeAdBinding bound = DataBindingUtil.getBinding(view);
        if (bound != null) return bound;
        return new DialogNativeAdBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
