package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;

/**
 * Binding for layout/generate_loading.xml (INGenerateLoadingActivity): the picture being
 * generated, in a frame whose ratio the screen sets inside clContent, the exit button, the ad
 * containers and the shimmers of the two native ad layouts.
 */
public class GenerateLoadingBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/generate_loading_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.clContent, 2);
        sViewsWithIds.put(R.id.layoutImage, 3);
        sViewsWithIds.put(R.id.imgPreview, 4);
        sViewsWithIds.put(R.id.flBannerAds, 5);
        sViewsWithIds.put(R.id.flNativeAds, 6);
        sViewsWithIds.put(R.id.includeNativeFirst, 7);
        sViewsWithIds.put(R.id.includeNativeSecond, 8);
    }

    @NonNull
    public final ImageView btnExit;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final FrameLayout layoutImage;

    @NonNull
    public final ImageView imgPreview;

    @NonNull
    public final FrameLayout flBannerAds;

    @NonNull
    public final FrameLayout flNativeAds;

    @NonNull
    public final LayoutNativeSuccessfullyShimmerBinding includeNativeFirst;

    @NonNull
    public final LayoutNativeSuccessfullyShimmerBinding includeNativeSecond;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public GenerateLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private GenerateLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnExit = (ImageView) bindings[1];
        this.clContent = (ConstraintLayout) bindings[2];
        this.layoutImage = (FrameLayout) bindings[3];
        this.imgPreview = (ImageView) bindings[4];
        this.flBannerAds = (FrameLayout) bindings[5];
        this.flNativeAds = (FrameLayout) bindings[6];
        this.includeNativeFirst = LayoutNativeSuccessfullyShimmerBinding.bind((View) bindings[7]);
        this.includeNativeSecond = LayoutNativeSuccessfullyShimmerBinding.bind((View) bindings[8]);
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
    public static GenerateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenerateLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The app's data binding mapper has no entry for this layout, so the class inflates and
        // binds it itself.
        View root = inflater.inflate(R.layout.generate_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static GenerateLoadingBinding bind(@NonNull View view) {
        return new GenerateLoadingBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
