/*
 * Fills the camera capture screen's binding from activity_camerax_take_photo.xml. mapBindings
 * places the viewfinder, the three buttons and the included result layout into six slots, and the
 * private constructor hands them to the superclass. The dirty flag is kept in step with the nested
 * result binding, which executeBindings, hasPendingBindings and invalidateAll each forward to.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.R;


/**
 * Binding of activity_camerax_take_photo.xml that the mapper makes: 6 slots, the root at 0.
 */
public class ActivityCameraxTakePhotoBinding extends CameraXTakePhotoActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The includes sit under the root (slot 0) and are bound by their own layout tags.
        sIncludes = new IncludedLayouts(6);
        // The root (index 0) holds one include, layout_camerax_result, whose binding object is
        // stored in slot 5 in place of its view.
        sIncludes.setIncludes(0,
                new String[] {"layout_camerax_result"},
                new int[] {5},
                new int[] {R.layout.layout_camerax_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewFinder, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.cameraCaptureButton, 3);
        sViewsWithIds.put(R.id.cameraSwitchButton, 4);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public ActivityCameraxTakePhotoBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/activity_camerax_take_photo_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ActivityCameraxTakePhotoBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts must match the view types in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, view, 0,
                (FrameLayout) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (LayoutCameraxResultBinding) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Running the nested binding after clearing the flag makes one pass update both layouts.
        resultLayout.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending is true if either this binding's flag or the nested binding's flag is set.
        return resultLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The nested binding is invalidated too, so a full rebind also redoes the result layout.
        resultLayout.invalidateAll();
        requestRebind();
    }
}
