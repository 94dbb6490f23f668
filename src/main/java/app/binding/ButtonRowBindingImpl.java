/*
 * Concrete binding for the button row. The public constructor has mapBindings walk the inflated
 * view tree into a four-slot array, and the private constructor casts those slots into the
 * superclass fields. No variables are bound, so the only binding state is one dirty-flag long.
 * invalidateAll() sets it, executeBindings() clears it and hasPendingBindings() reads it, all
 * under the instance lock. Construction ends with invalidateAll(), so a new binding reports
 * pending work and schedules a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;

public class ButtonRowBindingImpl extends ButtonRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is reserved for the root, so the three ids take slots 1 to 3. That is why
        // mapBindings is asked for 4 slots, the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon,
                1);
        sViewsWithIds.put(R.id.primaryContainer,
                2);
        sViewsWithIds.put(R.id.btnPrimary,
                3);
    }

    @NonNull
    private final
    ConstraintLayout
            mRootView;
    /**
     * Starting at -1 leaves the binding dirty until executeBindings() clears it.
     */
    private long
            mDirtyFlags =
            -
                    1L;

    public
    ButtonRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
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
        // No expressions are bound, so resetting the flags is the whole binding pass.
        // hasPendingBindings() stays false until invalidateAll() runs again.
        synchronized (this) {
            mDirtyFlags =
                    0;
        }
    }

    @Override
    public
    boolean hasPendingBindings() {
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
            // This replaces any set bits with 1 before requestRebind() runs.
            mDirtyFlags =
                    1;
        }
        requestRebind();
    }

    private
    ButtonRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                         View view,
                         Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order: slot 3 goes to
        // btnPrimary, slot 1 to icon and slot 2 to primaryContainer. A view of another type under
        // one of these ids fails the cast with ClassCastException.
        super(bindingComponent,
                view,
                0,
                (AppCompatButton)
                        bindings[3],
                (ImageView)
                        bindings[1],
                (LinearLayout)
                        bindings[2]);
        this.mRootView =
                (ConstraintLayout)
                        bindings[0];
        // Clears the root's plain tag, then setRootTag attaches this binding to the view so it can
        // be looked up from the view later.
        this.mRootView.setTag(null);
        setRootTag(view);
        // Runs last, so the flags are set and a rebind is requested only after every field holds
        // its view.
        invalidateAll();
    }
}
