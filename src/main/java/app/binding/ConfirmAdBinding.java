/*
 * Binds confirm_ad.xml: eight views found by id plus a nested CustomNativeShimmerResultBinding
 * from an included layout. The parent keeps the child in step. invalidateAll invalidates the child
 * before scheduling its own rebind, and executeBindings clears its own flag and then flushes the
 * child. hasPendingBindings is true while either binding is dirty. inflate and bind skip the
 * mapper and build the binding here, reusing one already stored on the root.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;


/**
 * Binding for the views of confirm_ad.xml: 10 slots, the root at 0.
 */
public class ConfirmAdBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final LinearLayout layoutPositive;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final ImageView imgAdReward;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final FrameLayout flNativeAds;

    @NonNull
    public final CustomNativeShimmerResultBinding includeShimmer;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The includes sit under the root (slot 0) and are bound by their own layout tags.
        sIncludes = new IncludedLayouts(10);
        // Index 0 names the parent slot that contains the include. Slot 9 receives the binding
        // that mapBindings creates for custom_native_shimmer_result, not a plain View.
        sIncludes.setIncludes(0,
                new String[] {"custom_native_shimmer_result"},
                new int[] {9},
                new int[] {R.layout.custom_native_shimmer_result});
        // The ids take slots 1 to 8, slot 9 is left to the include and slot 0 to the root, which
        // gives the 10 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.layoutPositive, 3);
        sViewsWithIds.put(R.id.tvPositive, 4);
        sViewsWithIds.put(R.id.imgAdReward, 5);
        sViewsWithIds.put(R.id.tvNegative, 6);
        sViewsWithIds.put(R.id.btnClose, 7);
        sViewsWithIds.put(R.id.flNativeAds, 8);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public ConfirmAdBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/confirm_ad_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ConfirmAdBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.tvTitle = (TextView) bindings[1];
        this.tvMessage = (TextView) bindings[2];
        this.layoutPositive = (LinearLayout) bindings[3];
        this.tvPositive = (TextView) bindings[4];
        this.imgAdReward = (ImageView) bindings[5];
        this.tvNegative = (TextView) bindings[6];
        this.btnClose = (ImageView) bindings[7];
        this.flNativeAds = (FrameLayout) bindings[8];
        // Cast to a binding, not a view, because mapBindings stores the child's binding at an
        // include's slot.
        this.includeShimmer = (CustomNativeShimmerResultBinding) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs after the parent's own flag reset, so the child's pending work is done in the same
        // pass.
        includeShimmer.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Once the parent is clean, the answer falls to the shimmer child.
        return includeShimmer.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Marks the child dirty before requestRebind, so the scheduled pass on the parent also
        // finds child work to flush.
        includeShimmer.invalidateAll();
        requestRebind();
    }

    @NonNull
    public static ConfirmAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates confirm_ad.xml, which the mapper does not list, and binds it here.
     */
    @NonNull
    public static ConfirmAdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirm_ad, parent, false);
        // When attachToParent is true, parent must be non-null, since the root is added to it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** The binding already made for this root, else a new one. */
    @NonNull
    public static ConfirmAdBinding bind(@NonNull View view) {
        ConfirmAdBinding bound = DataBindingUtil.getBinding(view);
        if (bound != null) return bound;
        return new ConfirmAdBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
