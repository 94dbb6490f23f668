/*
 * Fills the pager-screen fields declared by PagerLayoutBinding from the Art tab's inflated views.
 * mapBindings places the views named in sViewsWithIds at their slots. The private constructor
 * casts each slot, wraps slot 5 in an EmptyStateBinding and passes them all to the superclass in
 * order. After handling its own flag, each of executeBindings, hasPendingBindings and
 * invalidateAll forwards to emptyInclude, so the included binding follows this one. Instances come
 * from inflate or bind through DataBindingUtil.
 */
package app.binding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binding of fragment_in_ai_art.xml (the Art tab) that the mapper makes: the views of
 * PagerLayoutBinding in 15 slots, the root at 0 and the included empty state's root at 5.
 */
public class FragmentInAlleDorBinding extends PagerLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every slot must stay below 15, the array size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.pagerFrame, 4);
        // The app's mapper has no entry for layout_empty_state: its root is bound here
        sViewsWithIds.put(R.id.emptyInclude, 5);
        sViewsWithIds.put(R.id.backIcon, 6);
        sViewsWithIds.put(R.id.menuIcon, 7);
        sViewsWithIds.put(R.id.addIcon, 8);
        sViewsWithIds.put(R.id.pageIndicator, 9);
        sViewsWithIds.put(R.id.gridLayout, 10);
        sViewsWithIds.put(R.id.firstRecycler, 11);
        sViewsWithIds.put(R.id.secondRecycler, 12);
        sViewsWithIds.put(R.id.subtitleText, 13);
        sViewsWithIds.put(R.id.viewPager, 14);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    /**
     * Null is passed for includes, so the included layout is captured as a plain view through its
     * emptyInclude id rather than as an include.
     */
    public FragmentInAlleDorBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/fragment_in_ai_art_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 15, null, sViewsWithIds));
    }

    private FragmentInAlleDorBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order must match PagerLayoutBinding's constructor, which takes slots 1 to
        // 14 in sequence. EmptyStateBinding.bind turns slot 5's view into its binding before the
        // superclass stores it as emptyInclude.
        super(bindingComponent, view, 0,
                (AppBarLayout) bindings[1],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[3],
                (FrameLayout) bindings[4],
                EmptyStateBinding.bind((View) bindings[5]),
                (ImageView) bindings[6],
                (ImageView) bindings[7],
                (ImageView) bindings[8],
                (DotsIndicator) bindings[9],
                (ConstraintLayout) bindings[10],
                (RecyclerView) bindings[11],
                (RecyclerView) bindings[12],
                (TextView) bindings[13],
                (ViewPager2) bindings[14]);
        ((View) bindings[0]).setTag(null);
        // Runs after the layout tag is cleared. It stores this binding on the root for
        // DataBindingUtil.getBinding.
        setRootTag(view);
        // Must follow the super call, because invalidateAll forwards to emptyInclude, which super
        // sets.
        invalidateAll();
    }

    /**
     * Clears this binding's flag first, then has the included binding run its pending work, so
     * both are current when this returns.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        emptyInclude.executePendingBindings();
    }

    /**
     * Pending if this binding's flag is set or the empty-state binding has work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return emptyInclude.hasPendingBindings();
    }

    /**
     * Marks the included binding dirty too, so a full invalidation also reaches the empty state.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        emptyInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Without a parent, the root is neither attached nor given parent layout params.
     */
    @NonNull
    public static FragmentInAlleDorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_in_ai_art.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static FragmentInAlleDorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Called unqualified because it is inherited from ViewDataBinding. The generic result is
        // cast to this class, so the mapper must build this class for this layout id.
        return inflateInternal(
                inflater, R.layout.fragment_in_ai_art, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding already stored on the view if there is one; otherwise the mapper builds
     * it.
     */
    @NonNull
    public static FragmentInAlleDorBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
