/*
 * Holds final references to an onboarding layout for data binding. The views are a next button, a
 * badge card, a hero image, a progress frame, skip and title texts and a bottom bar. The two
 * slides are held as IncludeAdBinding objects rather than views, so their inner views are reached
 * through those nested bindings. A subclass supplies everything once through the protected
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.firstopen.pelletix.VslOnboardingNextButton;

public abstract class OnboardingBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final VslOnboardingNextButton btnNext;

  @NonNull
  public final CardView cvBadge;

  @NonNull
  public final AppCompatImageView ivHero;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final IncludeAdBinding slide1;

  @NonNull
  public final IncludeAdBinding slide2;

  @NonNull
  public final TextView txtSkip;

  @NonNull
  public final ConstraintLayout vBottom;

  @NonNull
  public final TextView vTitle;

  /**
   * Subclasses pass the views and the two nested bindings in this order. slide1 and slide2 share a
   * type, as do txtSkip and vTitle, so swapping either pair still compiles.
   */
  protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VslOnboardingNextButton btnNext, CardView cvBadge, AppCompatImageView ivHero,
      FrameLayout progressFrame, IncludeAdBinding slide1, IncludeAdBinding slide2,
      TextView txtSkip, ConstraintLayout vBottom, TextView vTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.cvBadge = cvBadge;
    this.ivHero = ivHero;
    this.progressFrame = progressFrame;
    this.slide1 = slide1;
    this.slide2 = slide2;
    this.txtSkip = txtSkip;
    this.vBottom = vBottom;
    this.vTitle = vTitle;
  }
}
