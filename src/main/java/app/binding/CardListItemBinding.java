/*
 * Abstract binding for a card list item that exposes its root, card, content group, three
 * image-type views, animation view, title and accent view as final fields. The static inflate
 * methods inflate item_video_template through the data-binding library. The library builds the
 * concrete binding for that layout and returns it typed as this class. The three-argument form
 * only adds the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class CardListItemBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView iconOverlay;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vAccent;

  @NonNull
  public final ConstraintLayout vRoot;

  /**
   * vRoot is the first parameter even though it is assigned last. Subclasses must pass views in
   * this parameter order, where icon and iconOverlay share a type and would compile if swapped.
   */
  protected CardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout vRoot, CardView cardView, Group contentGroup, ImageView icon,
      RoundedImageView image, ImageView iconOverlay, LottieAnimationView lottie, TextView title,
      View vAccent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.contentGroup = contentGroup;
    this.icon = icon;
    this.image = image;
    this.iconOverlay = iconOverlay;
    this.lottie = lottie;
    this.title = title;
    this.vAccent = vAccent;
    this.vRoot = vRoot;
  }

  @NonNull
  public static CardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies DataBindingUtil's current default component, so callers need not pass one.
    return inflate(inflater, parent, attachToParent,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass a binding component explicitly. The component goes straight through
   * to the library with the parent and attach flag unchanged.
   */
  @Deprecated
  @NonNull
  public static CardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The result is typed as CardListItemBinding, so the binding made for item_video_template
    // must be this class or a subclass.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater,
        R.layout.item_video_template, parent, attachToParent, component);
  }
}
