/*
 * Holds typed references to the views of an inflated activity_in_save_successfully tree, plus a
 * nested binding for its included native ad shimmer layout. The public constructor has mapBindings
 * fill a 17-slot array from the ids in sViewsWithIds. The private constructor casts the slots into
 * fields, wraps slot 16 in its own binding, tags the root and requests a rebind. No layout
 * variables exist, so the only state is the dirty flag, which invalidateAll sets and
 * executeBindings clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.binding.LayoutNativeSuccessfullyShimmerBinding;

/**
 * Binding for layout/activity_in_save_successfully.xml (INSaveSuccessfullyActivity): the saved
 * picture or video (with its pause mark), the share buttons, the more-styles button and list,
 * the home and back buttons, the native ad container and its shimmer.
 */
public class ActivityInSaveSuccessfullyBinding extends ViewDataBinding {

    /**
     * Slot 0 is the root and the ids take 1 to 16. nativeShimmer is listed as an ordinary id, so
     * its slot holds a view, not a binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/activity_in_save_successfully_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.imgHome, 2);
        sViewsWithIds.put(R.id.imgResult, 3);
        sViewsWithIds.put(R.id.flVideoView, 4);
        sViewsWithIds.put(R.id.videoContainer, 5);
        sViewsWithIds.put(R.id.videoView, 6);
        sViewsWithIds.put(R.id.imgPause, 7);
        sViewsWithIds.put(R.id.imgShareFacebook, 8);
        sViewsWithIds.put(R.id.imgShareInstagram, 9);
        sViewsWithIds.put(R.id.imgShareTwitter, 10);
        sViewsWithIds.put(R.id.imgShareTikTok, 11);
        sViewsWithIds.put(R.id.imgShareOthers, 12);
        sViewsWithIds.put(R.id.btnMoreStyle, 13);
        sViewsWithIds.put(R.id.rvStyles, 14);
        sViewsWithIds.put(R.id.flNativeAds, 15);
        sViewsWithIds.put(R.id.nativeShimmer, 16);
    }

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView imgHome;

    @NonNull
    public final ImageView imgResult;

    @NonNull
    public final FrameLayout flVideoView;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final ImageView imgPause;

    @NonNull
    public final ImageView imgShareFacebook;

    @NonNull
    public final ImageView imgShareInstagram;

    @NonNull
    public final ImageView imgShareTwitter;

    @NonNull
    public final ImageView imgShareTikTok;

    @NonNull
    public final ImageView imgShareOthers;

    @NonNull
    public final View btnMoreStyle;

    @NonNull
    public final RecyclerView rvStyles;

    @NonNull
    public final FrameLayout flNativeAds;

    @NonNull
    public final LayoutNativeSuccessfullyShimmerBinding nativeShimmer;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public ActivityInSaveSuccessfullyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover the root and the 16 ids. Because null is passed for includes, the shimmer
        // arrives as a plain view rather than an already built binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ActivityInSaveSuccessfullyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields the base class tracks; this layout tracks none.
        super(bindingComponent, root, 0);
        this.btnBack = (ImageView) bindings[1];
        this.imgHome = (ImageView) bindings[2];
        this.imgResult = (ImageView) bindings[3];
        this.flVideoView = (FrameLayout) bindings[4];
        this.videoContainer = (FrameLayout) bindings[5];
        this.videoView = (VideoView) bindings[6];
        this.imgPause = (ImageView) bindings[7];
        this.imgShareFacebook = (ImageView) bindings[8];
        this.imgShareInstagram = (ImageView) bindings[9];
        this.imgShareTwitter = (ImageView) bindings[10];
        this.imgShareTikTok = (ImageView) bindings[11];
        this.imgShareOthers = (ImageView) bindings[12];
        this.btnMoreStyle = (View) bindings[13];
        this.rvStyles = (RecyclerView) bindings[14];
        this.flNativeAds = (FrameLayout) bindings[15];
        // LayoutNativeSuccessfullyShimmerBinding.bind builds a separate binding over the included
        // subtree rooted at slot 16. The shimmer's own views are therefore reached through
        // nativeShimmer rather than through fields here.
        this.nativeShimmer = LayoutNativeSuccessfullyShimmerBinding.bind((View) bindings[16]);
        ((View) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it. The
        // setTag(null) on slot 0 just before this drops the layout marker that mapBindings
        // matched.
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
            // Reports true from construction until the first executeBindings, because the flag
            // starts at -1 and the constructor's invalidateAll sets it to 1.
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
    public static ActivityInSaveSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInSaveSuccessfullyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The app's data binding mapper has no entry for this layout, so the class inflates and
        // binds it itself.
        View root = inflater.inflate(R.layout.activity_in_save_successfully, parent, false);
        // inflate uses parent only for layout params, and addView attaches the root when asked.
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityInSaveSuccessfullyBinding bind(@NonNull View view) {
        // Always binds with DataBindingUtil's default component. The view passed must be this
        // layout's root, or the slot casts will not hold.
        return new ActivityInSaveSuccessfullyBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
