/*
 * Binds activity_premium.xml by collecting the root plus 32 views found by id into a 33-slot
 * array. It then hands those 32 views, cast to their widget types, to HomeLayoutBinding's
 * constructor in slot order. The id table in the static block is the only link between a view id
 * and the constructor argument it fills, so the table and the casts have to change together. After
 * construction the class only tracks whether a rebind is pending, and executeBindings writes
 * nothing to the views.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.R;


/**
 * Binding for activity_premium.xml: the premium screen views of HomeLayoutBinding, by id.
 */
public class ActivityPremiumBinding extends HomeLayoutBinding {

    /**
     * Null because activity_premium.xml has no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block before any constructor can run; mapBindings reads it to put each
     * found view into its numbered slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Numbering starts at 1 because slot 0 is the root. Each number is the bindings index cast
        // at the same position in the private constructor: topLayout goes to bindings[1], which
        // becomes the first ConstraintLayout argument.
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.middleLayout, 2);
        sViewsWithIds.put(R.id.bottomLayout, 3);
        sViewsWithIds.put(R.id.footerLayout, 4);
        // Slot 5 is the only CardView; slots 6 and 7 are FrameLayouts, matching the casts below.
        sViewsWithIds.put(R.id.cardContainer, 5);
        sViewsWithIds.put(R.id.leftFrame, 6);
        sViewsWithIds.put(R.id.rightFrame, 7);
        // Slots 8 through 12 are cast to ImageView, so these five ids must name image views in the
        // layout.
        sViewsWithIds.put(R.id.leftIcon, 8);
        sViewsWithIds.put(R.id.centerIcon, 9);
        sViewsWithIds.put(R.id.rightIcon, 10);
        sViewsWithIds.put(R.id.badgeIcon, 11);
        sViewsWithIds.put(R.id.menuIcon, 12);
        // Slots 13 through 18 become the six LinearLayout arguments in this exact order.
        sViewsWithIds.put(R.id.rowOneLayout, 13);
        sViewsWithIds.put(R.id.rowTwoLayout, 14);
        sViewsWithIds.put(R.id.rowThreeLayout, 15);
        sViewsWithIds.put(R.id.rowFourLayout, 16);
        sViewsWithIds.put(R.id.rowFiveLayout, 17);
        sViewsWithIds.put(R.id.rowSixLayout, 18);
        // Slot 19 is the single RecyclerView. Inserting an id before it would shift it and every
        // later slot, so each cast and argument after it would need renumbering too.
        sViewsWithIds.put(R.id.itemsRecycler, 19);
        // Slots 20 through 30 are all cast to TextView, and their order sets which text argument
        // each view fills.
        sViewsWithIds.put(R.id.titleOne, 20);
        sViewsWithIds.put(R.id.titleTwo, 21);
        sViewsWithIds.put(R.id.titleThree, 22);
        sViewsWithIds.put(R.id.titleFour, 23);
        sViewsWithIds.put(R.id.labelOne, 24);
        sViewsWithIds.put(R.id.labelTwo, 25);
        sViewsWithIds.put(R.id.labelThree, 26);
        sViewsWithIds.put(R.id.labelFour, 27);
        sViewsWithIds.put(R.id.valueOne, 28);
        sViewsWithIds.put(R.id.valueTwo, 29);
        sViewsWithIds.put(R.id.valueThree, 30);
        // The last two slots are passed as plain View, so any view type with these ids is
        // accepted.
        sViewsWithIds.put(R.id.dividerOne, 31);
        sViewsWithIds.put(R.id.dividerTwo, 32);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    /**
     * The 33 is the root in slot 0 plus the 32 id slots above; it must match the highest slot
     * number plus one.
     */
    public ActivityPremiumBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/activity_premium_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 33, sIncludes, sViewsWithIds));
    }

    private ActivityPremiumBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match the view's real type in the layout, or a ClassCastException aborts
        // construction. An id missing from the inflated tree leaves its slot null, and that null
        // is passed on unchanged. The zero is the count of locally observed fields, and this class
        // observes none.
        super(bindingComponent, view, 0,
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[4],
                (CardView) bindings[5],
                (FrameLayout) bindings[6],
                (FrameLayout) bindings[7],
                (ImageView) bindings[8],
                (ImageView) bindings[9],
                (ImageView) bindings[10],
                (ImageView) bindings[11],
                (ImageView) bindings[12],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[17],
                (LinearLayout) bindings[18],
                (RecyclerView) bindings[19],
                (TextView) bindings[20],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (TextView) bindings[23],
                (TextView) bindings[24],
                (TextView) bindings[25],
                (TextView) bindings[26],
                (TextView) bindings[27],
                (TextView) bindings[28],
                (TextView) bindings[29],
                (TextView) bindings[30],
                (View) bindings[31],
                (View) bindings[32]);
        ((View) bindings[0]).setTag(null);
        // The root's plain layout tag served only to find it during mapping and is cleared above;
        // this stores the binding so later lookups for the root return it.
        setRootTag(view);
        // Called after the superclass has received all 32 views, so the first scheduled rebind
        // sees a finished object.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No values are bound to the views, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writers; this class checks no child bindings.
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so the scheduled pass and any check before it see work
            // pending.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout params are not resolved, so the caller attaches the
        // returned root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_premium.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static ActivityPremiumBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The mapper resolves R.layout.activity_premium to this class by the root's tag and runs
        // the public constructor, which fills the 33 slots.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_premium, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPremiumBinding bind(@NonNull View view) {
        // Returns a binding already stored on the view if present, or else one the mapper creates
        // from the view's layout tag.
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
