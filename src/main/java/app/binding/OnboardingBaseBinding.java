/*
 * Holds typed references to the views of one screen layout in public final fields, which a
 * concrete subclass fills once through the protected constructor. Nothing here looks views up: the
 * subclass resolves each view and passes it in a fixed argument order, and this class only stores
 * them. getLayoutContent gives callers the root ConstraintLayout under a second name. Since every
 * field is final and assigned once, the references stay the same for the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract base exposing the views of the outpaint save-success screen
 * (layout/activity_save_success_synevan.xml), bound by {@link OnboardingBinding2}: the result
 * picture, the five share buttons, back and home, the AI style button, the native ad slot and its
 * included shimmer. The view arguments are positional, in the order OnboardingBinding2 passes them.
 */
public abstract class OnboardingBaseBinding extends ViewDataBinding
  {
    @NonNull
    public final FrameLayout flNativeAds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout btnAiStyle;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ShapeableImageView imgResult;
    @NonNull
    public final ImageView imgHome;
    @NonNull
    public final ImageView onboardingMainImage;
    @NonNull
    public final ImageView imgShareFacebook;
    @NonNull
    public final ImageView imgShareInstagram;
    @NonNull
    public final ImageView imgShareMore;
    @NonNull
    public final ImageView imgShareTikTok;
    @NonNull
    public final ImageView imgShareTwitter;
    /**
     * A nested binding for the included shimmer layout, typed as ToolbarBinding; it is held as a
     * binding, not as a View.
     */
    @NonNull
    public final ToolbarBinding layoutShimmerNative;
    @NonNull
    public final LinearLayout onboardingList;
    @NonNull
    public final LinearLayout onboardingHeader;
    @NonNull
    public final ScrollView onboardingScroll;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView onboardingFooterText;
    @NonNull
    public final MaterialTextView textSubtitle;
    @NonNull
    public final View onboardingDivider;
    @NonNull
    public final View onboardingSpacer;

    /**
     * The arguments are positional: after the component, root and local field count come 22 views.
     * Many share a type, such as the five share ImageViews or the three FrameLayouts, so an
     * argument moved out of order compiles and binds the wrong view with no error.
     */
    protected OnboardingBaseBinding(final Object o, final View view, final int n, final FrameLayout flNativeAds, final ConstraintLayout rootLayout, final FrameLayout btnAiStyle, final FrameLayout frameContainer, final ImageView imgBack, final ShapeableImageView imgResult, final ImageView imgHome, final ImageView onboardingMainImage, final ImageView imgShareFacebook, final ImageView imgShareInstagram, final ImageView imgShareMore, final ImageView imgShareTikTok, final ImageView imgShareTwitter, final ToolbarBinding layoutShimmerNative, final LinearLayout onboardingList, final LinearLayout onboardingHeader, final ScrollView onboardingScroll, final TextView textTitle, final TextView onboardingFooterText, final MaterialTextView textSubtitle, final View onboardingDivider, final View onboardingSpacer)
      {
        // n is passed to ViewDataBinding as its local field count, which is the number of
        // observable fields it can track.
        super(o, view, n);
        this.flNativeAds = flNativeAds;
        this.rootLayout = rootLayout;
        this.btnAiStyle = btnAiStyle;
        this.frameContainer = frameContainer;
        this.imgBack = imgBack;
        this.imgResult = imgResult;
        this.imgHome = imgHome;
        this.onboardingMainImage = onboardingMainImage;
        this.imgShareFacebook = imgShareFacebook;
        this.imgShareInstagram = imgShareInstagram;
        this.imgShareMore = imgShareMore;
        this.imgShareTikTok = imgShareTikTok;
        this.imgShareTwitter = imgShareTwitter;
        this.layoutShimmerNative = layoutShimmerNative;
        this.onboardingList = onboardingList;
        this.onboardingHeader = onboardingHeader;
        this.onboardingScroll = onboardingScroll;
        this.textTitle = textTitle;
        this.onboardingFooterText = onboardingFooterText;
        this.textSubtitle = textSubtitle;
        this.onboardingDivider = onboardingDivider;
        this.onboardingSpacer = onboardingSpacer;
      }

    /** The constraint layout that holds the result picture: the root, whose constraints the screen edits. */
    @NonNull
    public ConstraintLayout getLayoutContent() {
        // Returns the same object as the public rootLayout field, so constraint changes made
        // through either name act on one view.
        return rootLayout;
      }
  }
