/*
 * Gives the video-unavailable result screen its ten views as typed final fields. inflate and bind
 * lead to the public constructor, where mapBindings walks the view tree once and fills an 11-slot
 * array: slot 0 is the root, and sViewsWithIds places the rest. The private constructor then casts
 * each slot into its field. mDirtyFlags is shared, under the instance lock, by invalidateAll,
 * which sets it, executeBindings, which clears it, and hasPendingBindings, which reads it.
 */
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout/activity_result_video_unavailable_in.xml (InResultVideoUnavailableActivity):
 * the result picture in layoutRoot, whose ratio the screen sets, the watermark group and its
 * remove buttons, the style info, feedback, download and back buttons, and the banner container.
 */
public class ResultVideoUnavailableBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. It is filled once in the
     * static block and shared by every instance.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/activity_result_video_unavailable_in_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id btnBack lands in slot 1 and is cast to ImageView for the
        // btnBack field.
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.layoutRoot, 2);
        sViewsWithIds.put(R.id.imgResult, 3);
        sViewsWithIds.put(R.id.groupWatermark, 4);
        sViewsWithIds.put(R.id.btnRemoveWatermark, 5);
        sViewsWithIds.put(R.id.btnRemoveWatermarkAlt, 6);
        sViewsWithIds.put(R.id.btnStyleInfo, 7);
        sViewsWithIds.put(R.id.btnSendFeedback, 8);
        sViewsWithIds.put(R.id.btnDownload, 9);
        sViewsWithIds.put(R.id.frAds, 10);
    }

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final SimpleDraweeView imgResult;

    @NonNull
    public final Group groupWatermark;

    @NonNull
    public final View btnRemoveWatermark;

    @NonNull
    public final View btnRemoveWatermarkAlt;

    @NonNull
    public final ImageView btnStyleInfo;

    @NonNull
    public final View btnSendFeedback;

    @NonNull
    public final MaterialButton btnDownload;

    @NonNull
    public final FrameLayout frAds;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public ResultVideoUnavailableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots are the root plus the ten ids; the layout has no included layouts, so the
        // includes argument is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ResultVideoUnavailableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so the binding watches no observable values.
        super(bindingComponent, root, 0);
        // Each cast assumes the view under that id has the field's type; a view of another type
        // throws ClassCastException here.
        this.btnBack = (ImageView) bindings[1];
        this.layoutRoot = (ConstraintLayout) bindings[2];
        this.imgResult = (SimpleDraweeView) bindings[3];
        this.groupWatermark = (Group) bindings[4];
        this.btnRemoveWatermark = (View) bindings[5];
        this.btnRemoveWatermarkAlt = (View) bindings[6];
        this.btnStyleInfo = (ImageView) bindings[7];
        this.btnSendFeedback = (View) bindings[8];
        this.btnDownload = (MaterialButton) bindings[9];
        this.frAds = (FrameLayout) bindings[10];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so a later lookup of the root's binding returns
        // this instance.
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
            // This is true from construction until the first pass runs, because the field starts
            // at -1 and invalidateAll sets it to 1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Runs after the flag is set and outside the lock, so the pass it schedules finds the
        // binding dirty.
        requestRebind();
    }

    @NonNull
    public static ResultVideoUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build the root's layout params from a parent, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResultVideoUnavailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Bound here as this class; through the app's mapper the layout gets its subclass.
        View root = inflater.inflate(R.layout.activity_result_video_unavailable_in, parent, false);
        // The inflater is always told not to attach, so attaching happens here; attachToParent set
        // to true needs a non-null parent, since addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ResultVideoUnavailableBinding bind(@NonNull View view) {
        // Builds this class directly with the default component instead of asking DataBindingUtil
        // to choose one.
        return new ResultVideoUnavailableBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
