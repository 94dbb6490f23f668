/*
 * Gives typed, final fields for the saved-result screen, including a nested binding for the
 * included native ad layout, all found in one pass over an inflated tree. inflate builds the tree
 * and hands it to bind; the public constructor has mapBindings fill an array, and the private
 * constructor casts fifteen slots into view fields and wraps the sixteenth in its own binding. The
 * dirty flag is the only mutable state: invalidateAll sets it and queues a rebind, executeBindings
 * clears it, hasPendingBindings reports it.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.R;

/**
 * Binding for layout/save_successfully.xml (SaveSuccessfullyActivity): the saved picture or video
 * (with its pause mark), the share buttons, the more-styles button and list, the home and back
 * buttons, and the native ad container with its ad view (an included layout_native_ad_view).
 */
public class SaveSuccessfullyBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/save_successfully_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.imgHome, 2);
        sViewsWithIds.put(R.id.imgResult, 3);
        sViewsWithIds.put(R.id.cvVideoView, 4);
        sViewsWithIds.put(R.id.videoFrame, 5);
        sViewsWithIds.put(R.id.videoView, 6);
        sViewsWithIds.put(R.id.imgPause, 7);
        sViewsWithIds.put(R.id.btnFacebook, 8);
        sViewsWithIds.put(R.id.btnInstagram, 9);
        sViewsWithIds.put(R.id.imgShareTwitter, 10);
        sViewsWithIds.put(R.id.imgShareTikTok, 11);
        sViewsWithIds.put(R.id.btnOthers, 12);
        sViewsWithIds.put(R.id.btnMoreStyle, 13);
        sViewsWithIds.put(R.id.rvStyles, 14);
        sViewsWithIds.put(R.id.flAdNative, 15);
        // The include's id maps to the slot of its root view, which the constructor wraps instead
        // of storing directly; every number here must match the index read in the constructor.
        sViewsWithIds.put(R.id.nativeAdLayout, 16);
    }

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView imgHome;

    @NonNull
    public final ImageView imgResult;

    @NonNull
    public final CardView cvVideoView;

    @NonNull
    public final FrameLayout videoFrame;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final ImageView imgPause;

    @NonNull
    public final ImageView btnFacebook;

    @NonNull
    public final ImageView btnInstagram;

    @NonNull
    public final ImageView imgShareTwitter;

    @NonNull
    public final ImageView imgShareTikTok;

    @NonNull
    public final ImageView btnOthers;

    @NonNull
    public final View btnMoreStyle;

    @NonNull
    public final RecyclerView rvStyles;

    @NonNull
    public final FrameLayout flAdNative;

    /**
     * Holds its own binding object for the included layout, so nativeAdView is reached as
     * nativeAdLayout.nativeAdView.
     */
    @NonNull
    public final LayoutNativeAdViewBinding nativeAdLayout;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public SaveSuccessfullyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots are the 16 ids plus slot 0 for the root; an id not found in the tree leaves its
        // slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private SaveSuccessfullyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnBack = (ImageView) bindings[1];
        this.imgHome = (ImageView) bindings[2];
        this.imgResult = (ImageView) bindings[3];
        this.cvVideoView = (CardView) bindings[4];
        this.videoFrame = (FrameLayout) bindings[5];
        this.videoView = (VideoView) bindings[6];
        this.imgPause = (ImageView) bindings[7];
        this.btnFacebook = (ImageView) bindings[8];
        this.btnInstagram = (ImageView) bindings[9];
        this.imgShareTwitter = (ImageView) bindings[10];
        this.imgShareTikTok = (ImageView) bindings[11];
        this.btnOthers = (ImageView) bindings[12];
        this.btnMoreStyle = (View) bindings[13];
        this.rvStyles = (RecyclerView) bindings[14];
        this.flAdNative = (FrameLayout) bindings[15];
        // Builds the child binding from the included root view; it maps its own subtree with the
        // default component rather than this binding's component, and needs its root to carry its
        // own layout tag, or its constructor reaches a null slot 0 when clearing the tag.
        this.nativeAdLayout = LayoutNativeAdViewBinding.bind((View) bindings[16]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the fields and the child are set; the child's constructor has already queued
        // its own rebind separately.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clears only this binding's flag; the nested nativeAdLayout binding is not rebound from
        // here and keeps its own pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports only this binding's flag, so a pending rebind in nativeAdLayout is not
            // reflected here.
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
    public static SaveSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SaveSuccessfullyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The app's data binding mapper has no entry for this layout, so the class inflates and
        // binds it itself.
        View root = inflater.inflate(R.layout.save_successfully, parent, false);
        // The root was inflated against parent without attaching, so it already has layout params
        // of the parent's type; attachToParent true needs a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SaveSuccessfullyBinding bind(@NonNull View view) {
        // Uses the process-wide default component, which is null unless one has been set.
        return new SaveSuccessfullyBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
