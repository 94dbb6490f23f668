/*
 * Holds final references to an editor panel layout for data binding. The panel has a back button,
 * two material buttons, editor and subscribe frames, a header group, several image views, two
 * containers and four text views. A concrete subclass maps the inflated view tree and passes each
 * view into the protected constructor, which only stores them. Nothing here inflates a layout or
 * binds data, so callers read the fields once a subclass instance exists.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class EditorPanelBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final MaterialButton btnPrimary;

  @NonNull
  public final MaterialButton btnSecondary;

  @NonNull
  public final ConstraintLayout vRoot;

  @NonNull
  public final FrameLayout btnEditor;

  @NonNull
  public final FrameLayout btnSubscribe;

  /**
   * A ConstraintLayout Group, so one visibility change on it shows or hides every view it
   * references.
   */
  @NonNull
  public final Group groupHeader;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ImageView ivLong;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final View rounded;

  @NonNull
  public final LinearLayout secondaryContainer;

  @NonNull
  public final ConstraintLayout subscribeLayout;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTry;

  @NonNull
  public final TextView tvUnSub;

  /**
   * Takes the nineteen views in field order. Several share a type: two MaterialButtons, two
   * FrameLayouts, two ConstraintLayouts, four ImageViews and four TextViews. Swapping arguments of
   * the same type compiles but binds the wrong view.
   */
  protected EditorPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, MaterialButton btnPrimary, MaterialButton btnSecondary,
      ConstraintLayout vRoot, FrameLayout btnEditor, FrameLayout btnSubscribe, Group groupHeader,
      ImageView ivCrown, ShapeableImageView ivImage, ImageView ivLong, ImageView ivStar,
      ImageView ivStar2, View rounded, LinearLayout secondaryContainer,
      ConstraintLayout subscribeLayout, TextView tvSubtitle, TextView tvTitle, TextView tvTitleTry,
      TextView tvUnSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.vRoot = vRoot;
    this.btnEditor = btnEditor;
    this.btnSubscribe = btnSubscribe;
    this.groupHeader = groupHeader;
    this.ivCrown = ivCrown;
    this.ivImage = ivImage;
    this.ivLong = ivLong;
    this.ivStar = ivStar;
    this.ivStar2 = ivStar2;
    this.rounded = rounded;
    this.secondaryContainer = secondaryContainer;
    this.subscribeLayout = subscribeLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTitleTry = tvTitleTry;
    this.tvUnSub = tvUnSub;
  }
}
