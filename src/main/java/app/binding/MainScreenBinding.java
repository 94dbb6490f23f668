/*
 * Holds final references to the activity_generate_photo_in layout for data binding. They include
 * its crop view, preview and rendered frames, image views, two loading animations, tool panels and
 * text views. Subclasses pass the mapped views into the protected constructor. The static inflate
 * methods ask the data-binding library to inflate the layout with no parent, then return the
 * concrete binding typed as this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lyrebirdstudio.croppylib.cropview.CropView;

import app.R;

public abstract class MainScreenBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ConstraintLayout buttonRow;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ConstraintLayout cropToolbarContainer;

  @NonNull
  public final ConstraintLayout editor;

  /**
   * Typed as a CardView even though the name suggests an image view.
   */
  @NonNull
  public final CardView ivAvatar;

  @NonNull
  public final View segmentMask;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final FrameLayout renderedContainer;

  @NonNull
  public final View rounded;

  @NonNull
  public final ImageView group1;

  @NonNull
  public final ImageView group2;

  @NonNull
  public final ImageView group3;

  @NonNull
  public final ImageView group4;

  @NonNull
  public final SimpleDraweeView ivInput;

  @NonNull
  public final ImageView ivSegmented;

  @NonNull
  public final View dimOverlay;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final LottieAnimationView loadingLayout;

  @NonNull
  public final LinearLayout panelSwitchCrop;

  @NonNull
  public final LinearLayout panelTabCrop;

  @NonNull
  public final LinearLayout panelTabRounded;

  @NonNull
  public final LinearLayout panelTabShadow;

  @NonNull
  public final LinearLayout panelTools;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtMessage;

  /**
   * Holds the CropView. It is declared near the end but is the third constructor parameter.
   */
  @NonNull
  public final CropView view;

  @NonNull
  public final View bottomSpacer;

  /**
   * Takes 29 views in an order that differs from the field declarations: the CropView view comes
   * third, right after buttonRow. Subclasses must follow this parameter list. Many arguments share
   * a type, such as seven ImageView-typed group and segment views and five LinearLayout panels, so
   * a swap still compiles.
   */
  protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, ConstraintLayout buttonRow, CropView view, ConstraintLayout bottomPanel,
      ConstraintLayout cropToolbarContainer, ConstraintLayout editor, CardView ivAvatar,
      View segmentMask, FrameLayout previewContainer, FrameLayout renderedContainer, View rounded,
      ImageView group1, ImageView group2, ImageView group3, ImageView group4,
      SimpleDraweeView ivInput, ImageView ivSegmented, View dimOverlay,
      LottieAnimationView loading, LottieAnimationView loadingLayout,
      LinearLayout panelSwitchCrop, LinearLayout panelTabCrop, LinearLayout panelTabRounded,
      LinearLayout panelTabShadow, LinearLayout panelTools, TextView txtProgress, TextView txtTitle,
      TextView txtMessage, View bottomSpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.buttonRow = buttonRow;
    this.bottomPanel = bottomPanel;
    this.cropToolbarContainer = cropToolbarContainer;
    this.editor = editor;
    this.ivAvatar = ivAvatar;
    this.segmentMask = segmentMask;
    this.previewContainer = previewContainer;
    this.renderedContainer = renderedContainer;
    this.rounded = rounded;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.group4 = group4;
    this.ivInput = ivInput;
    this.ivSegmented = ivSegmented;
    this.dimOverlay = dimOverlay;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
    this.panelSwitchCrop = panelSwitchCrop;
    this.panelTabCrop = panelTabCrop;
    this.panelTabRounded = panelTabRounded;
    this.panelTabShadow = panelTabShadow;
    this.panelTools = panelTools;
    this.txtProgress = txtProgress;
    this.txtTitle = txtTitle;
    this.txtMessage = txtMessage;
    this.view = view;
    this.bottomSpacer = bottomSpacer;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's current default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for callers that pass a binding component explicitly.
   */
  @Deprecated
  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching. The root's layout_ attributes are therefore
    // not resolved against any parent, and the caller decides where the root goes.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_generate_photo_in, null, false, component);
  }
}
