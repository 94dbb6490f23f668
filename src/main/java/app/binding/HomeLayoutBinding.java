/*
 * Exposes the views of a home screen layout as public final fields, plus a group of plan-selection
 * views that are found by ID on demand instead of stored. A subclass supplies the stored views
 * through the constructor, while the getters search the root view each time they are called.
 * Together they let callers reach both groups through one binding object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeLayoutBinding extends ViewDataBinding {

    /**
     * Fields are final and set only in the constructor, so each one holds the same view for the
     * life of the binding.
     */
    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout middleLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView centerIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final LinearLayout rowOneLayout;

    @NonNull
    public final LinearLayout rowTwoLayout;

    @NonNull
    public final LinearLayout rowThreeLayout;

    @NonNull
    public final LinearLayout rowFourLayout;

    @NonNull
    public final LinearLayout rowFiveLayout;

    @NonNull
    public final LinearLayout rowSixLayout;

    @NonNull
    public final RecyclerView itemsRecycler;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final TextView titleThree;

    @NonNull
    public final TextView titleFour;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView valueThree;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    /**
     * Receives every stored view from a subclass and assigns it unchanged. Many parameters share a
     * type, such as the eleven TextViews, so callers must keep the exact order; a swapped argument
     * would still compile.
     */
    protected HomeLayoutBinding(Object dataBindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout topLayout,
            ConstraintLayout middleLayout,
            ConstraintLayout bottomLayout,
            ConstraintLayout footerLayout,
            CardView cardContainer,
            FrameLayout leftFrame,
            FrameLayout rightFrame,
            ImageView leftIcon,
            ImageView centerIcon,
            ImageView rightIcon,
            ImageView badgeIcon,
            ImageView menuIcon,
            LinearLayout rowOneLayout,
            LinearLayout rowTwoLayout,
            LinearLayout rowThreeLayout,
            LinearLayout rowFourLayout,
            LinearLayout rowFiveLayout,
            LinearLayout rowSixLayout,
            RecyclerView itemsRecycler,
            TextView titleOne,
            TextView titleTwo,
            TextView titleThree,
            TextView titleFour,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour,
            TextView valueOne,
            TextView valueTwo,
            TextView valueThree,
            View dividerOne,
            View dividerTwo) {
        super(dataBindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.cardContainer = cardContainer;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.badgeIcon = badgeIcon;
        this.menuIcon = menuIcon;
        this.rowOneLayout = rowOneLayout;
        this.rowTwoLayout = rowTwoLayout;
        this.rowThreeLayout = rowThreeLayout;
        this.rowFourLayout = rowFourLayout;
        this.rowFiveLayout = rowFiveLayout;
        this.rowSixLayout = rowSixLayout;
        // itemsRecycler is stored as the view itself, and this class sets no adapter or layout
        // manager on it.
        this.itemsRecycler = itemsRecycler;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
        this.titleFour = titleFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    // The plan views of the premium screen, looked up in the root (the screen reads them as properties).

    @NonNull
    public FrameLayout getFrWeek() {
        // Searches the view tree under the root on every call and keeps no cached result, so
        // callers that need the view repeatedly should hold on to it. The layout must contain a
        // view with ID frWeek, since findViewById returns null when no view matches.
        return getRoot().findViewById(app.R.id.frWeek);
    }

    /**
     * Same on-demand lookup as getFrWeek, applied to the yearly frame.
     */
    @NonNull
    public FrameLayout getFrYear() {
        return getRoot().findViewById(app.R.id.frYear);
    }

    /**
     * Row lookups cover all three plans, while the frame lookups above cover only the weekly and
     * yearly plans; each getter does a fresh search.
     */
    @NonNull
    public LinearLayout getLlWeekly() {
        return getRoot().findViewById(app.R.id.llWeekly);
    }

    @NonNull
    public LinearLayout getLlMonthly() {
        return getRoot().findViewById(app.R.id.llMonthly);
    }

    @NonNull
    public LinearLayout getLlYearly() {
        return getRoot().findViewById(app.R.id.llYearly);
    }

    /**
     * Each plan has two price texts, the full price and a per-month price, looked up separately.
     * For example, getTxtYearPrice and getTxtYearPerMonthPrice return two different views for the
     * yearly plan.
     */
    @NonNull
    public TextView getTxtWeekPrice() {
        return getRoot().findViewById(app.R.id.txtWeekPrice);
    }

    @NonNull
    public TextView getTxtWeekPerMonthPrice() {
        return getRoot().findViewById(app.R.id.txtWeekPerMonthPrice);
    }

    @NonNull
    public TextView getTxtMonthPrice() {
        return getRoot().findViewById(app.R.id.txtMonthPrice);
    }

    @NonNull
    public TextView getTxtMonthPerMonthPrice() {
        return getRoot().findViewById(app.R.id.txtMonthPerMonthPrice);
    }

    @NonNull
    public TextView getTxtYearPrice() {
        return getRoot().findViewById(app.R.id.txtYearPrice);
    }

    @NonNull
    public TextView getTxtYearPerMonthPrice() {
        return getRoot().findViewById(app.R.id.txtYearPerMonthPrice);
    }

    /**
     * The active-marker images follow the same pattern. The monthly marker is looked up by
     * imgMonthlyActive, while the other two use Week and Year.
     */
    @NonNull
    public ImageView getImgWeekActive() {
        return getRoot().findViewById(app.R.id.imgWeekActive);
    }

    @NonNull
    public ImageView getImgMonthlyActive() {
        return getRoot().findViewById(app.R.id.imgMonthlyActive);
    }

    @NonNull
    public ImageView getImgYearActive() {
        return getRoot().findViewById(app.R.id.imgYearActive);
    }
}
