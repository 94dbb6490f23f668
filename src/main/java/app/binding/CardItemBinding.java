/*
 * Concrete data binding for the card list item, built for the abstract CardListItemBinding that
 * the item_video_template inflate methods return. The public constructor has mapBindings walk the
 * view into a nine-slot array, and the private one passes those slots to the superclass in its
 * parameter order. Binding state is one dirty-flag long guarded by the instance lock.
 * invalidateAll() sets it and requests a rebind, executeBindings() clears it, and
 * hasPendingBindings() tests it for non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.R;

public class CardItemBinding extends CardListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the eight ids fill slots 1 to 8 and mapBindings is asked for 9.
        // Adding an id here also means raising that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardIcon,
                1);
        sViewsWithIds.put(R.id.vAccent,
                2);
        sViewsWithIds.put(R.id.cardView,
                3);
        sViewsWithIds.put(R.id.cardIconOverlay,
                4);
        sViewsWithIds.put(R.id.lottie,
                5);
        sViewsWithIds.put(R.id.image,
                6);
        sViewsWithIds.put(R.id.contentGroup,
                7);
        sViewsWithIds.put(R.id.cardTitle,
                8);
    }

    /**
     * Starting at -1 leaves the binding dirty until executeBindings() clears it.
     */
    private long
            mDirtyFlags =
            -
                    1L;

    public
    CardItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                    @NonNull View view) {
        this(bindingComponent,
                view,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent,
                        view,
                        9,
                        sIncludes,
                        sViewsWithIds));
    }

    @Override
    protected
    void executeBindings() {
        // With nothing bound to variables, a binding pass only resets the flags to 0.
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
            // This replaces all bits with 1 rather than adding to them, then calls requestRebind().
            mDirtyFlags =
                    1;
        }
        requestRebind();
    }

    private
    CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                    View view,
                    Object[] bindings) {
        // Superclass field names differ from the ids. icon takes slot 1 (cardIcon), iconOverlay
        // takes slot 4 (cardIconOverlay) and title takes slot 8 (cardTitle). vAccent, from slot 2,
        // comes last because the CardListItemBinding parameter list ends with it.
        super(bindingComponent,
                view,
                0,
                (ConstraintLayout)
                        bindings[0],
                (CardView)
                        bindings[3],
                (Group)
                        bindings[7],
                (ImageView)
                        bindings[1],
                (RoundedImageView)
                        bindings[6],
                (ImageView)
                        bindings[4],
                (LottieAnimationView)
                        bindings[5],
                (TextView)
                        bindings[8],
                (View)
                        bindings[2]);
        // There is no separate root field: the slot-0 root becomes the inherited vRoot. Its plain
        // tag is cleared before setRootTag attaches this binding to the view.
        this.vRoot.setTag(null);
        setRootTag(view);
        // Called after every field is set, so the first requested rebind sees a complete binding.
        invalidateAll();
    }
}
