/*
 * Wires the AI photo selection screen to its views by building the binding directly instead of
 * through DataBindingUtil. inflate inflates the layout unattached and adds it to the parent when
 * asked, and bind then runs the constructor. The public constructor lets mapBindings walk the tree
 * into a ten-slot array, and the private one casts each slot into a final field, wrapping the two
 * included layouts in their own bindings. The layout has no variables, so the dirty flag is the
 * only state and a rebind just clears it.
 */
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout/activity_ai_selection_in.xml (INAIGeneratorSelectionActivity): the back and next buttons, the folder name,
 * the photo and folder lists, the native and banner ad containers, the native shimmer and the
 * content section.
 */
public class ActivityBinding2 extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; views with neither a
     * listed id nor the root tag are not captured.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/activity_ai_selection_in_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnNext, 2);
        sViewsWithIds.put(R.id.tvFolderName, 3);
        sViewsWithIds.put(R.id.rcvListPhoto, 4);
        sViewsWithIds.put(R.id.rcvListFolder, 5);
        sViewsWithIds.put(R.id.flNativeAds, 6);
        sViewsWithIds.put(R.id.flBannerAds, 7);
        // The two includes are found by id like plain views, so slots 8 and 9 hold their root
        // views, not bindings.
        sViewsWithIds.put(R.id.includeNative, 8);
        sViewsWithIds.put(R.id.includeContent, 9);
    }

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final TextView tvFolderName;

    @NonNull
    public final RecyclerView rcvListPhoto;

    @NonNull
    public final RecyclerView rcvListFolder;

    @NonNull
    public final FrameLayout flNativeAds;

    @NonNull
    public final FrameLayout flBannerAds;

    @NonNull
    public final LayoutNativeSuccessfullyShimmerBinding includeNative;

    @NonNull
    public final LayoutSelectionContentBinding includeContent;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public ActivityBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnBack = (ImageView) bindings[1];
        this.btnNext = (TextView) bindings[2];
        this.tvFolderName = (TextView) bindings[3];
        this.rcvListPhoto = (RecyclerView) bindings[4];
        this.rcvListFolder = (RecyclerView) bindings[5];
        this.flNativeAds = (FrameLayout) bindings[6];
        this.flBannerAds = (FrameLayout) bindings[7];
        // The nested bind calls turn the included roots into bindings of their own layouts.
        this.includeNative = LayoutNativeSuccessfullyShimmerBinding.bind((View) bindings[8]);
        this.includeContent = LayoutSelectionContentBinding.bind((View) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root's tag so DataBindingUtil.getBinding(root) can find it.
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
    public static ActivityBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ai_selection_in, parent, false);
        // Inflating with attach false returns the layout root itself, so the root is added by hand
        // here when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityBinding2 bind(@NonNull View view) {
        // Always builds a new binding over the view, even one that already carries a binding on
        // its tag.
        return new ActivityBinding2(DataBindingUtil.getDefaultComponent(), view);
    }
}
