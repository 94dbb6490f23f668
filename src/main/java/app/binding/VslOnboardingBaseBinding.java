/*
 * Holds the onboarding page's views as public final fields for code that reaches the page through
 * this abstract type. A concrete subclass finds each view and passes it to the constructor. The
 * constructor does no lookup or null check of its own. It forwards the first three arguments to
 * ViewDataBinding and stores the rest as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrino.firstopen.pelletix.VslOnboardingNextButton;

/**
 * Abstract base exposing the onboarding page's views. The two included layouts may be null.
 */
public abstract class VslOnboardingBaseBinding extends ViewDataBinding
  {
    @NonNull
    public final VslOnboardingNextButton vslNextButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frameTop;
    @NonNull
    public final ImageView vslOnboardingImage;
    @NonNull
    public final FrameLayout frameBottom;
    @Nullable
    public final IncludeAdBinding vslIncludedAd;
    @NonNull
    public final TextView vslOnboardingText;
    @Nullable
    public final TitleBinding vslTitle;
    @NonNull
    public final View vslOnboardingView;

    /**
     * The first three arguments go unchanged to ViewDataBinding as its binding component, root
     * view and count of observed local fields.
     */
    protected VslOnboardingBaseBinding(final Object o, final View view, final int n, final VslOnboardingNextButton vslNextButton, final ConstraintLayout rootLayout, final FrameLayout frameTop, final ImageView vslOnboardingImage, final FrameLayout frameBottom, final IncludeAdBinding vslIncludedAd, final TextView vslOnboardingText, final TitleBinding vslTitle, final View vslOnboardingView)
      {
        super(o, view, n);
        this.vslNextButton = vslNextButton;
        this.rootLayout = rootLayout;
        this.frameTop = frameTop;
        this.vslOnboardingImage = vslOnboardingImage;
        this.frameBottom = frameBottom;
        // Stored as passed, so a caller must null-check it before touching the ad include's views.
        this.vslIncludedAd = vslIncludedAd;
        this.vslOnboardingText = vslOnboardingText;
        this.vslTitle = vslTitle;
        this.vslOnboardingView = vslOnboardingView;
      }
  }
