/*
 * Holds typed references to a paged screen with an app bar, a ViewPager2 with a dots indicator,
 * two lists and an included empty-state layout. A subclass supplies each view to the protected
 * constructor, which stores it in a public final field for direct access.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class PagerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout pagerFrame;

    /**
     * Held as a binding object, so the empty-state views are reached through its fields rather
     * than through this class.
     */
    @NonNull
    public final EmptyStateBinding emptyInclude;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final ImageView addIcon;

    /**
     * The indicator and viewPager are separate fields, and no link between them is made here, so
     * callers must attach the indicator to the pager themselves.
     */
    @NonNull
    public final DotsIndicator pageIndicator;

    @NonNull
    public final ConstraintLayout gridLayout;

    @NonNull
    public final RecyclerView firstRecycler;

    @NonNull
    public final RecyclerView secondRecycler;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments are stored in the order given. firstRecycler and secondRecycler share a type, so
     * swapping them would compile and silently exchange the two lists.
     */
    protected PagerLayoutBinding(Object dataBindingComponent,
            View root,
            int localFieldCount,
            AppBarLayout appBar,
            TextView titleText,
            ConstraintLayout contentLayout,
            FrameLayout pagerFrame,
            EmptyStateBinding emptyInclude,
            ImageView backIcon,
            ImageView menuIcon,
            ImageView addIcon,
            DotsIndicator pageIndicator,
            ConstraintLayout gridLayout,
            RecyclerView firstRecycler,
            RecyclerView secondRecycler,
            TextView subtitleText,
            ViewPager2 viewPager) {
        super(dataBindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.pagerFrame = pagerFrame;
        this.emptyInclude = emptyInclude;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.addIcon = addIcon;
        this.pageIndicator = pageIndicator;
        this.gridLayout = gridLayout;
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }
}
