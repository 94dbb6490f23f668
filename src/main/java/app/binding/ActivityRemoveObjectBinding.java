/*
 * Holds direct references to the views of activity_remove_object.xml and drives the rebind cycle
 * for it and its two included layouts. The public constructor hands the root to mapBindings, which
 * walks the view tree once and fills a 12-slot array. Slot 0 is the root, slots 1 to 9 are the
 * views listed in sViewsWithIds, and slots 10 and 11 are the bindings of the two includes. The
 * private constructor casts each slot into its final field and then calls invalidateAll, so that
 * call must come after every field is set. invalidateAll, executeBindings and hasPendingBindings
 * each act on this binding's dirty flag first and then pass the same call on to both include
 * bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import com.elrino.genius.classes.main.remove_obj.widget.RemoveObjectView;


/**
 * Binding for the views of activity_remove_object.xml: 12 slots, the root at 0.
 */
public class ActivityRemoveObjectBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView imgReport;

    @NonNull
    public final TextView txtSave;

    @NonNull
    public final RemoveObjectView removeView;

    @NonNull
    public final View viewPreview;

    @NonNull
    public final TextView tvGenFailed;

    @NonNull
    public final RecyclerView rvObjects;

    @NonNull
    public final TextView btnRemoveObject;

    @NonNull
    public final View viewDisableRemove;

    @NonNull
    public final LayoutLoadFailedSegmentObjBinding detectFailPanel;

    @NonNull
    public final LayoutObjectRemovalPreviewBottomSheetBinding resultPanel;

    /**
     * Include table for mapBindings: which slots hold bindings of included layouts, and under
     * which parent slot they sit.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The includes sit under the root (slot 0) and are bound by their own layout tags.
        sIncludes = new IncludedLayouts(12);
        // Parent slot 0 means both includes are direct children of the root. The three arrays line
        // up by index, so the tag at index 0 goes to slot 10 with its resource, and index 1 goes
        // to slot 11. Reordering one array without the others would cast the wrong binding in the
        // constructor.
        sIncludes.setIncludes(0,
                new String[] {"layout_load_failed_segment_obj", "layout_object_removal_preview_bottom_sheet"},
                new int[] {10, 11},
                new int[] {R.layout.layout_load_failed_segment_obj, R.layout.layout_object_removal_preview_bottom_sheet});
        // Maps each view id to the slot mapBindings stores that view in. These slot numbers must
        // match the indexes the private constructor reads, or a cast there fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.imgReport, 2);
        sViewsWithIds.put(R.id.txtSave, 3);
        sViewsWithIds.put(R.id.removeView, 4);
        sViewsWithIds.put(R.id.viewPreview, 5);
        sViewsWithIds.put(R.id.tvGenFailed, 6);
        sViewsWithIds.put(R.id.rvObjects, 7);
        sViewsWithIds.put(R.id.btnRemoveObject, 8);
        sViewsWithIds.put(R.id.viewDisableRemove, 9);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    /**
     * Slot count 12 is the root, plus the 9 id-mapped views, plus the 2 include bindings.
     */
    public ActivityRemoveObjectBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/activity_remove_object_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private ActivityRemoveObjectBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local field ids means this binding observes no variables, so the dirty flag only
        // tracks the single whole-layout rebind.
        super(bindingComponent, view, 0);
        this.btnBack = (ImageView) bindings[1];
        this.imgReport = (ImageView) bindings[2];
        this.txtSave = (TextView) bindings[3];
        this.removeView = (RemoveObjectView) bindings[4];
        this.viewPreview = (View) bindings[5];
        this.tvGenFailed = (TextView) bindings[6];
        this.rvObjects = (RecyclerView) bindings[7];
        this.btnRemoveObject = (TextView) bindings[8];
        this.viewDisableRemove = (View) bindings[9];
        // The include slots hold binding objects rather than views, which is why they are cast to
        // binding types.
        this.detectFailPanel = (LayoutLoadFailedSegmentObjBinding) bindings[10];
        this.resultPanel = (LayoutObjectRemovalPreviewBottomSheetBinding) bindings[11];
        ((View) bindings[0]).setTag(null);
        // This stores the binding on the root, after the root's layout tag was cleared above.
        // DataBindingUtil.getBinding and bind can then find this object later instead of making a
        // second binding.
        setRootTag(view);
        // Called last because it reaches into detectFailPanel and resultPanel. Calling it before
        // those fields are set would throw a NullPointerException.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock marks the pending rebind as done. This layout binds
            // no expressions, so it has nothing else of its own to apply.
            mDirtyFlags = 0;
        }
        // Runs outside the lock. Each include flushes its own pending work, so both panels are
        // current when this binding's flush returns.
        detectFailPanel.executePendingBindings();
        resultPanel.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flag is read under the same lock that invalidateAll and executeBindings
            // write it with.
            if (mDirtyFlags != 0) return true;
        }
        // Pending if either include still has work, so one executePendingBindings call on this
        // binding covers both panels.
        return detectFailPanel.hasPendingBindings() || resultPanel.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; 1 is the only bit this binding uses.
            mDirtyFlags = 1;
        }
        detectFailPanel.invalidateAll();
        resultPanel.invalidateAll();
        // The includes were invalidated first, so they are already dirty when the scheduled
        // executeBindings reaches them.
        requestRebind();
    }

    @NonNull
    public static ActivityRemoveObjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the caller must add the returned root to a window or
        // container itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_remove_object.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static ActivityRemoveObjectBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil and the mapper create the binding from the inflated root's layout tag;
        // this method does not construct it directly.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_remove_object, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRemoveObjectBinding bind(@NonNull View view) {
        // Returns the binding already stored on the view if there is one; otherwise the mapper
        // makes a new one from the view's layout tag.
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
