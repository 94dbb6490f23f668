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
import android.widget.FrameLayout;

/**
 * Binding for layout/activity_out_painting_generating.xml (SyneVanGeneratingActivity): the native
 * ad container and the two native shimmer placeholders (default layout and third layout).
 */
public class ActivityOutPaintingGeneratingBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/activity_out_painting_generating_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flNativeAds, 1);
        sViewsWithIds.put(R.id.includeNative, 2);
        sViewsWithIds.put(R.id.includeNativeThird, 3);
    }

    @NonNull
    public final FrameLayout flNativeAds;

    @NonNull
    public final LayoutNativeSuccessfullyShimmerBinding includeNative;

    @NonNull
    public final LayoutNativeSuccessfullyShimmerBinding includeNativeThird;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public ActivityOutPaintingGeneratingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityOutPaintingGeneratingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.flNativeAds = (FrameLayout) bindings[1];
        this.includeNative = LayoutNativeSuccessfullyShimmerBinding.bind((View) bindings[2]);
        this.includeNativeThird = LayoutNativeSuccessfullyShimmerBinding.bind((View) bindings[3]);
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
    public static ActivityOutPaintingGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOutPaintingGeneratingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates and binds directly, as the synevan module's data binding mapper
        // (com.elrino.synevan.DataBinderMapperImpl) does for this layout.
        View root = inflater.inflate(R.layout.activity_out_painting_generating, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityOutPaintingGeneratingBinding bind(@NonNull View view) {
        return new ActivityOutPaintingGeneratingBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
