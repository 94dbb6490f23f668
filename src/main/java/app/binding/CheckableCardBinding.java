/*
 * Holds typed references to the views of a checkable card row: a card, a selection check box, a
 * thumbnail, layouts, and name, date, size, status and count texts. A subclass finds the views and
 * hands them up through the protected constructor, which stores each one in a public final field
 * so callers reach views directly without lookups. Each reference is set once and never
 * reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatCheckBox selectCheckBox;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView countText;

    /**
     * Takes each view already located by the subclass. The parameter order must match what the
     * subclass passes, because five parameters share the type TextView and swapping two would
     * still compile while wiring the wrong views.
     */
    protected CheckableCardBinding(Object dataBindingComponent,
            View root,
            int localFieldCount,
            CardView cardView,
            AppCompatCheckBox selectCheckBox,
            ImageView thumbnailImage,
            ConstraintLayout rootLayout,
            LinearLayout detailsLayout,
            TextView nameText,
            TextView dateText,
            TextView sizeText,
            TextView statusText,
            TextView countText) {
        super(dataBindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.selectCheckBox = selectCheckBox;
        this.thumbnailImage = thumbnailImage;
        this.rootLayout = rootLayout;
        this.detailsLayout = detailsLayout;
        this.nameText = nameText;
        this.dateText = dateText;
        this.sizeText = sizeText;
        this.statusText = statusText;
        this.countText = countText;
    }
}
