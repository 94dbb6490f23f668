/*
 * Binds activity_result_enhance.xml by collecting its views into an 8-slot array and passing them
 * to the ActivityBinding superclass constructor in slot order. Slot 0 is the root, slots 1 to 6
 * come from the ids in sViewsWithIds, and slot 7 holds the binding of
 * dialog_bottom_sheet_regenerate. The rebind methods set or read this class's own dirty flag, then
 * pass the call on to regenLayout, the include binding this class reads from its superclass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import app.R;
import com.elrino.genius.widget.SliderView;


/**
 * Binding of activity_result_enhance.xml that the mapper makes: 8 slots, the root at 0.
 */
public class ActivityResultEnhanceBinding extends ActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The includes sit under the root (slot 0) and are bound by their own layout tags.
        sIncludes = new IncludedLayouts(8);
        // Parent slot 0 puts the one include directly under the root. Its layout tag, slot 7 and
        // resource sit at the same index of the three arrays.
        sIncludes.setIncludes(0,
                new String[] {"dialog_bottom_sheet_regenerate"},
                new int[] {7},
                new int[] {R.layout.dialog_bottom_sheet_regenerate});
        // Slots 1 to 6 must stay in the order the private constructor passes them to the
        // superclass, since each slot is cast to the type of the argument at that position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.btnShare, 2);
        sViewsWithIds.put(R.id.ctlDownloadStandard, 3);
        sViewsWithIds.put(R.id.imgIconStandard, 4);
        sViewsWithIds.put(R.id.vEnhanceSlider, 5);
        sViewsWithIds.put(R.id.flBannerAds, 6);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    /**
     * Slot count 8 is the root, plus the 6 id-mapped views, plus the 1 include.
     */
    public ActivityResultEnhanceBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/activity_result_enhance_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ActivityResultEnhanceBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast throws a ClassCastException if the layout puts a view of another type under
        // that id.
        super(bindingComponent, view, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ConstraintLayout) bindings[3],
                (ImageView) bindings[4],
                (SliderView) bindings[5],
                (FrameLayout) bindings[6],
                (DialogBottomSheetRegenerateBinding) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        // Marks this binding and its include dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Flushes the include outside the lock, after the own flag is cleared.
        regenLayout.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // The include's pending work counts as pending for this binding too, so one flush here
        // covers both.
        return regenLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        regenLayout.invalidateAll();
        // Schedules executeBindings instead of running it now. The include was invalidated first,
        // so it is dirty when that flush reaches it.
        requestRebind();
    }
}
