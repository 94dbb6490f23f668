/*
 * Binds the style preview layout. The constructor looks up each view by id, hands the included
 * shimmer's root to its own binding, clears the root's layout tag, records itself on the root and
 * marks itself dirty. No expressions are bound, so executeBindings only clears the flag that
 * invalidateAll sets, and hasPendingBindings is true in between. The static inflate and bind
 * methods reach the constructor through DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;
import com.facebook.drawee.view.SimpleDraweeView;


/**
 * Binding for activity_ai_art_preview_in.xml, the style preview screen: back, the style's name,
 * thumbnail and prompt, Next, and the native ad slot with its included shimmer, found by id.
 */
public class ActivityAlleDorPreviewInBinding extends ViewDataBinding {

    @NonNull public final ImageView btnBack;
    @NonNull public final TextView btnNext;
    @NonNull public final TextView tvStyleName;
    @NonNull public final TextView tvPrompt;
    @NonNull public final SimpleDraweeView imgThumbnail;
    @NonNull public final FrameLayout flNativeAds;
    /**
     * The included shimmer's views are reached through this nested binding, not through fields
     * here.
     */
    @NonNull public final ToolbarBinding layoutNativeShimmer;

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public ActivityAlleDorPreviewInBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Zero local fields: nothing is observed, so only invalidateAll marks this binding dirty.
        super(bindingComponent, view, 0);
        btnBack = view.findViewById(R.id.btnBack);
        btnNext = view.findViewById(R.id.btnNext);
        tvStyleName = view.findViewById(R.id.tvStyleName);
        tvPrompt = view.findViewById(R.id.tvPrompt);
        imgThumbnail = view.findViewById(R.id.imgThumbnail);
        flNativeAds = view.findViewById(R.id.flNativeAds);
        // The included layout's root is found by its id and handed to ToolbarBinding, which owns
        // its views.
        layoutNativeShimmer = ToolbarBinding.bind(view.findViewById(R.id.layoutNativeShimmer));
        // The root was found by its "layout/activity_ai_art_preview_in_0" tag.
        view.setTag(null);
        // Stores the binding on the root so that bind on this view returns this instance.
        setRootTag(view);
        // Leaves the flag at 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The lock is shared with invalidateAll, which may set the flag from another thread.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The nested shimmer binding is not asked here; only this binding's own flag counts.
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @NonNull
    public static ActivityAlleDorPreviewInBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: nothing is attached and the root's layout params are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_ai_art_preview_in.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static ActivityAlleDorPreviewInBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_ai_art_preview_in, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAlleDorPreviewInBinding bind(@NonNull View view) {
        // Reuses a binding already stored on the view; otherwise the view is mapped by its layout
        // tag.
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
