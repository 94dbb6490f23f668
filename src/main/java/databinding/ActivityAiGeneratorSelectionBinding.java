/*
 * Inflates the photo and folder selection layout and exposes its seven id-bearing views as typed
 * final fields. mapBindings fills an eight-slot array by the indices in sViewsWithIds, and the
 * constructor casts each slot in turn, wrapping the included shimmer layout in its own binding.
 * The layout has no variables, so the only state is the dirty flag, which invalidateAll sets and
 * executeBindings clears.
 */
package databinding;

import android.util.SparseIntArray;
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
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.binding.LayoutNativeSuccessfullyShimmerBinding;

/**
 * Binding for layout/activity_ai_generator_selection.xml (AIGeneratorSelectionActivity): the
 * back and next buttons, the folder name, the photo and folder lists, the native ad container
 * and its shimmer.
 */
public class ActivityAiGeneratorSelectionBinding extends ViewDataBinding {

    /**
     * Slot numbers 1 to 7 must match the bindings indices that the private constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/activity_ai_selection_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.tvFolderName, 2);
        sViewsWithIds.put(R.id.txtNext, 3);
        sViewsWithIds.put(R.id.rcvListPhoto, 4);
        sViewsWithIds.put(R.id.rcvListFolder, 5);
        sViewsWithIds.put(R.id.flNativeAds, 6);
        // shimmerAds is an include, so its slot holds the included root view rather than a
        // binding.
        sViewsWithIds.put(R.id.shimmerAds, 7);
    }

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvFolderName;

    @NonNull
    public final TextView txtNext;

    @NonNull
    public final RecyclerView rcvListPhoto;

    @NonNull
    public final RecyclerView rcvListFolder;

    @NonNull
    public final FrameLayout flNativeAds;

    @NonNull
    public final LayoutNativeSuccessfullyShimmerBinding shimmerAds;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public ActivityAiGeneratorSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root and the seven ids; the count must exceed the highest index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityAiGeneratorSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnBack = (ImageView) bindings[1];
        this.tvFolderName = (TextView) bindings[2];
        this.txtNext = (TextView) bindings[3];
        this.rcvListPhoto = (RecyclerView) bindings[4];
        this.rcvListFolder = (RecyclerView) bindings[5];
        this.flNativeAds = (FrameLayout) bindings[6];
        // Wraps the included root in its own binding, so the shimmer's views are reached through
        // shimmerAds.
        this.shimmerAds = LayoutNativeSuccessfullyShimmerBinding.bind((View) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this instance from the root view.
        setRootTag(root);
        // Starts dirty, so hasPendingBindings is true until the first rebind runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flag is read and written only under the instance lock, here and in the two methods
        // below.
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
        // Asks for a rebind that will run executeBindings and clear the flag.
        requestRebind();
    }

    @NonNull
    public static ActivityAiGeneratorSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiGeneratorSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The app's data binding mapper has no entry for this layout, so the class inflates and
        // binds it itself.
        View root = inflater.inflate(R.layout.activity_ai_generator_selection, parent, false);
        // Attaches only when asked; parent must then be non-null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityAiGeneratorSelectionBinding bind(@NonNull View view) {
        // Uses the default binding component; the ids are found beneath view, which should be this
        // layout's root.
        return new ActivityAiGeneratorSelectionBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
