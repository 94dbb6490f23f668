/*
 * Concrete data binding for an image-with-label layout. mapBindings fills a four-slot array from
 * the root and three ids. The private constructor hands the Fresco drawee, label and overlay to
 * the superclass and keeps the root ConstraintLayout itself. One dirty-flag long, read and written
 * under the instance lock, is the only binding state: invalidateAll() sets it and requests a
 * rebind, and executeBindings() clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

public class ImageTitleBinding extends BaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 holds the root, so ivThumb, viewOverlay and tvLabel take slots 1 to 3 and
        // mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivThumb,
                1);
        sViewsWithIds.put(R.id.viewOverlay,
                2);
        sViewsWithIds.put(R.id.tvLabel,
                3);
    }

    @NonNull
    private final
    ConstraintLayout
            mRootView;
    /**
     * Starting at -1 sets every bit, so the binding counts as dirty until executeBindings() first clears it.
     */
    private long
            mDirtyFlags =
            -
                    1L;

    public
    ImageTitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                      @NonNull View view) {
        this(bindingComponent,
                view,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent,
                        view,
                        4,
                        sIncludes,
                        sViewsWithIds));
    }

    @Override
    protected
    void executeBindings() {
        // Nothing is bound to variables, so a pass only resets the flags. hasPendingBindings()
        // then returns false until invalidateAll() runs again.
        synchronized (this) {
            mDirtyFlags =
                    0;
        }
    }

    @Override
    public
    boolean hasPendingBindings() {
        // Returns true while any bit is set. The lock matches the writes in executeBindings() and invalidateAll().
        synchronized (this) {
            if (mDirtyFlags !=
                    0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public
    void invalidateAll() {
        synchronized (this) {
            // This assigns exactly 1 instead of OR-ing, so it drops any other set bits before
            // calling requestRebind().
            mDirtyFlags =
                    1;
        }
        requestRebind();
    }

    private
    ImageTitleBinding(androidx.databinding.DataBindingComponent bindingComponent,
                      View view,
                      Object[] bindings) {
        // Arguments go in the superclass constructor's order, not slot order: the drawee from slot
        // 1, the label from slot 3, then the overlay from slot 2.
        super(bindingComponent,
                view,
                0,
                (SimpleDraweeView)
                        bindings[1],
                (TextView)
                        bindings[3],
                (View)
                        bindings[2]);
        this.mRootView =
                (ConstraintLayout)
                        bindings[0];
        // Clears the root's plain tag, then setRootTag attaches this binding to the view so it can
        // be found from the view later.
        this.mRootView.setTag(null);
        setRootTag(view);
        // Called last so the first requested rebind happens on a fully built binding.
        invalidateAll();
    }
}
