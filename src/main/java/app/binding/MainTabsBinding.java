/*
 * Holds typed references to a tabbed main screen: several constraint sections, a scroll view, a
 * tab layout with two tab items, a view pager, a list, a loading animation and two included
 * sub-layouts. A subclass finds the views and passes them through the protected constructor, which
 * stores each one in a public final field. The included toolbar and progress overlay are held as
 * their own binding objects, so their inner views are reached through those bindings rather than
 * directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout homeLayout;

    @NonNull
    public final ConstraintLayout searchLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout topBarLayout;

    @NonNull
    public final ConstraintLayout filterLayout;

    @NonNull
    public final ConstraintLayout emptyLayout;

    /**
     * Stored as a binding, not a view, so the toolbar's views are reached through this object's
     * own fields.
     */
    @NonNull
    public final ToolbarBinding2 toolbarInclude;

    @NonNull
    public final FrameLayout pagerFrame;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView searchIcon;

    /**
     * Like the toolbar, the progress overlay is a nested binding, and its views are reached
     * through it.
     */
    @NonNull
    public final ProgressOverlayBinding progressInclude;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final RecyclerView itemsRecycler;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TabItem firstTab;

    @NonNull
    public final TabItem secondTab;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Every parameter is copied into the matching field. Six parameters share the type
     * ConstraintLayout, so the argument order must match the declaration order, or views land in
     * the wrong fields without a compile error.
     */
    protected MainTabsBinding(Object dataBindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout homeLayout,
            ConstraintLayout searchLayout,
            ScrollView scrollView,
            ConstraintLayout headerLayout,
            ConstraintLayout topBarLayout,
            ConstraintLayout filterLayout,
            ConstraintLayout emptyLayout,
            ToolbarBinding2 toolbarInclude,
            FrameLayout pagerFrame,
            ImageView backIcon,
            ImageView searchIcon,
            ProgressOverlayBinding progressInclude,
            LottieAnimationView loadingAnimation,
            RecyclerView itemsRecycler,
            TabLayout tabLayout,
            TabItem firstTab,
            TabItem secondTab,
            TextView titleText,
            TextView subtitleText,
            View divider,
            ViewPager2 viewPager) {
        // localFieldCount goes to ViewDataBinding, which uses it as the number of observable
        // fields the subclass tracks.
        super(dataBindingComponent, root, localFieldCount);
        this.homeLayout = homeLayout;
        this.searchLayout = searchLayout;
        this.scrollView = scrollView;
        this.headerLayout = headerLayout;
        this.topBarLayout = topBarLayout;
        this.filterLayout = filterLayout;
        this.emptyLayout = emptyLayout;
        this.toolbarInclude = toolbarInclude;
        this.pagerFrame = pagerFrame;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.progressInclude = progressInclude;
        this.loadingAnimation = loadingAnimation;
        this.itemsRecycler = itemsRecycler;
        this.tabLayout = tabLayout;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.viewPager = viewPager;
    }
}
