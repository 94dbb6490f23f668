/*
 * Gives typed access to the views of an inflated layout_enhance_save_successfully tree and wraps
 * its included shimmer in a nested binding. The public constructor has mapBindings collect the
 * root and 12 tagged views into a 13-slot array. The private constructor casts them, binds slot 12
 * as LayoutNativeSuccessfullyShimmerBinding, attaches this binding to the root tag and calls
 * invalidateAll. With no layout variables, executeBindings only resets the flag that
 * hasPendingBindings reads.
 */
package databinding;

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
import app.binding.LayoutNativeSuccessfullyShimmerBinding;

/**
 * Binding for layout/layout_enhance_save_successfully.xml (EnhanceSaveSuccessfullyActivity,
 * ResourceIdsSetOne.layoutEnhanceSaveSuccessfully): the enhanced picture in clMain, whose ratio
 * the screen sets, the share buttons, the home and enhance-another buttons, the native ad
 * container and its shimmer.
 */
public class EnhanceSaveSuccessfullyBinding extends ViewDataBinding {

    /**
     * Slot 0 is the root and these ids fill 1 to 12. layoutNativeLoading's id is an ordinary entry
     * because no include table is passed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/layout_enhance_save_successfully_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.clMain, 2);
        sViewsWithIds.put(R.id.imgResult, 3);
        sViewsWithIds.put(R.id.imgShareFacebook, 4);
        sViewsWithIds.put(R.id.imgShareInstagram, 5);
        sViewsWithIds.put(R.id.imgShareTwitter, 6);
        sViewsWithIds.put(R.id.imgShareTikTok, 7);
        sViewsWithIds.put(R.id.imgShareDefault, 8);
        sViewsWithIds.put(R.id.imgGoToHome, 9);
        sViewsWithIds.put(R.id.imgEnhanceAnother, 10);
        sViewsWithIds.put(R.id.flNativeAds, 11);
        sViewsWithIds.put(R.id.layoutNativeLoading, 12);
    }

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ImageView imgResult;

    @NonNull
    public final ImageView imgShareFacebook;

    @NonNull
    public final ImageView imgShareInstagram;

    @NonNull
    public final ImageView imgShareTwitter;

    @NonNull
    public final ImageView imgShareTikTok;

    @NonNull
    public final ImageView imgShareDefault;

    @NonNull
    public final ImageView imgGoToHome;

    @NonNull
    public final ImageView imgEnhanceAnother;

    @NonNull
    public final FrameLayout flNativeAds;

    @NonNull
    public final LayoutNativeSuccessfullyShimmerBinding layoutNativeLoading;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public EnhanceSaveSuccessfullyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots hold the root and 12 ids; this count must grow whenever an id with a higher
        // slot is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private EnhanceSaveSuccessfullyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imgBack = (ImageView) bindings[1];
        this.clMain = (ConstraintLayout) bindings[2];
        this.imgResult = (ImageView) bindings[3];
        this.imgShareFacebook = (ImageView) bindings[4];
        this.imgShareInstagram = (ImageView) bindings[5];
        this.imgShareTwitter = (ImageView) bindings[6];
        this.imgShareTikTok = (ImageView) bindings[7];
        this.imgShareDefault = (ImageView) bindings[8];
        this.imgGoToHome = (ImageView) bindings[9];
        this.imgEnhanceAnother = (ImageView) bindings[10];
        this.flNativeAds = (FrameLayout) bindings[11];
        // The included subtree gets its own binding object rather than a view field, so the
        // shimmer's views are reached through layoutNativeLoading.
        this.layoutNativeLoading = LayoutNativeSuccessfullyShimmerBinding.bind((View) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // Storing this binding on the root tag lets DataBindingUtil.getBinding return it instead
        // of building a new one. The setTag(null) just before this drops the marker mapBindings
        // used for slot 0.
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
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // call from another thread sees a settled value.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind runs after the lock is released and defers executeBindings to a later
        // frame.
        requestRebind();
    }

    @NonNull
    public static EnhanceSaveSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnhanceSaveSuccessfullyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The app's data binding mapper has no entry for this layout, so the class inflates and
        // binds it itself.
        View root = inflater.inflate(R.layout.layout_enhance_save_successfully, parent, false);
        // Because the root was inflated with attachToRoot false, it is attached here only on
        // request. A null parent with attachToParent true throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static EnhanceSaveSuccessfullyBinding bind(@NonNull View view) {
        // The default component is used whatever the caller holds, and the view must be a root of
        // this layout for the casts to succeed.
        return new EnhanceSaveSuccessfullyBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
