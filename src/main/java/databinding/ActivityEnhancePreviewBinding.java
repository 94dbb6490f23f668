/*
 * Inflates the enhance preview layout and exposes its fourteen id-bearing views as typed final
 * fields. The constructor takes the fifteen-slot array that mapBindings fills from sViewsWithIds
 * and casts each slot in index order, so each field's type must match the view the layout declares
 * under that id. No variables are bound: the dirty flag starts at -1, invalidateAll sets it to 1
 * and requests a rebind, and executeBindings only resets it to 0.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;
import com.lyrebirdstudio.croppylib.cropview.CropView;

/**
 * Binding for layout/activity_enhance_preview.xml (EnhancePreviewActivity): the crop view, the
 * four ratio buttons, the remove-ads and watch-ad buttons with their icons and labels, the
 * failure message and the banner container.
 */
public class ActivityEnhancePreviewBinding extends ViewDataBinding {

    /**
     * Maps each id to a slot index from 1 through 14; mapBindings stores each found view at its
     * index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/activity_enhance_preview_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.cropView, 2);
        sViewsWithIds.put(R.id.rbCrop11, 3);
        sViewsWithIds.put(R.id.rbCrop45, 4);
        sViewsWithIds.put(R.id.rbCrop916, 5);
        sViewsWithIds.put(R.id.rbCrop169, 6);
        sViewsWithIds.put(R.id.ctlRemoveAdsToEnhance, 7);
        sViewsWithIds.put(R.id.imgRemoveAdsToEnhance, 8);
        sViewsWithIds.put(R.id.tvRemoveAdsToEnhance, 9);
        sViewsWithIds.put(R.id.ctlWatchAdsToEnhance, 10);
        sViewsWithIds.put(R.id.imgWatchAdsToEnhance, 11);
        sViewsWithIds.put(R.id.tvWatchAdsToEnhance, 12);
        sViewsWithIds.put(R.id.tvGenerateFailed, 13);
        // ctlBanner takes the highest slot, 14, which is why the array length below is 15.
        sViewsWithIds.put(R.id.ctlBanner, 14);
    }

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final CropView cropView;

    @NonNull
    public final TextView rbCrop11;

    @NonNull
    public final TextView rbCrop45;

    @NonNull
    public final TextView rbCrop916;

    @NonNull
    public final TextView rbCrop169;

    @NonNull
    public final ConstraintLayout ctlRemoveAdsToEnhance;

    @NonNull
    public final ImageView imgRemoveAdsToEnhance;

    @NonNull
    public final TextView tvRemoveAdsToEnhance;

    @NonNull
    public final ConstraintLayout ctlWatchAdsToEnhance;

    @NonNull
    public final ImageView imgWatchAdsToEnhance;

    @NonNull
    public final TextView tvWatchAdsToEnhance;

    @NonNull
    public final TextView tvGenerateFailed;

    @NonNull
    public final FrameLayout ctlBanner;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public ActivityEnhancePreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 15 covers indices 0 to 14; adding an id needs both a new slot above and a larger
        // count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    /**
     * Passes zero observed fields to the base constructor, since the layout binds no live data.
     */
    private ActivityEnhancePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imgBack = (ImageView) bindings[1];
        // CropView comes from the cropping library; the cast fails at construction if the layout
        // puts another view type under this id.
        this.cropView = (CropView) bindings[2];
        this.rbCrop11 = (TextView) bindings[3];
        this.rbCrop45 = (TextView) bindings[4];
        this.rbCrop916 = (TextView) bindings[5];
        this.rbCrop169 = (TextView) bindings[6];
        this.ctlRemoveAdsToEnhance = (ConstraintLayout) bindings[7];
        this.imgRemoveAdsToEnhance = (ImageView) bindings[8];
        this.tvRemoveAdsToEnhance = (TextView) bindings[9];
        this.ctlWatchAdsToEnhance = (ConstraintLayout) bindings[10];
        this.imgWatchAdsToEnhance = (ImageView) bindings[11];
        this.tvWatchAdsToEnhance = (TextView) bindings[12];
        this.tvGenerateFailed = (TextView) bindings[13];
        this.ctlBanner = (FrameLayout) bindings[14];
        ((View) bindings[0]).setTag(null);
        // Tags the root so DataBindingUtil.getBinding can return this instance for the view.
        setRootTag(root);
        // Sets the flag so that the first pending rebind clears it; no view values change.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zero means nothing is pending, and there is nothing else to apply.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules the rebind that will call executeBindings and clear the flag.
        requestRebind();
    }

    @NonNull
    public static ActivityEnhancePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEnhancePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The app's data binding mapper has no entry for this layout, so the class inflates and
        // binds it itself.
        View root = inflater.inflate(R.layout.activity_enhance_preview, parent, false);
        // Inflation never attaches, so attaching happens here; a null parent with attachToParent
        // true throws a NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityEnhancePreviewBinding bind(@NonNull View view) {
        // view must be this layout's root, because the ids above are looked up beneath it.
        return new ActivityEnhancePreviewBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
