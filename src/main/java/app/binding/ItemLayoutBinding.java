/*
 * Gives an item layout's views as public fields and inflates that layout. inflate delegates to
 * inflateWithComponent with the default binding component, which inflates the layout detached and
 * wraps the root in ItemLayoutBindingImpl. Two further views are not fields and are fetched from
 * the root on each call to their getters.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIdsSetOne;

public abstract class ItemLayoutBinding extends ViewDataBinding
  {
    @NonNull
    
    public final FrameLayout frame;
    @NonNull
    
    public final ImageView image;
    @NonNull
    
    public final AppCompatImageView appIcon;
    
    /**
     * Binding of a nested toolbar layout rather than a single view; its own views are reached
     * through it.
     */
    @NonNull
    
    public final ToolbarBinding toolbar;
    @NonNull
    
    public final LinearLayout linearLayout;
    @NonNull
    
    public final TextView titleText;
    @NonNull
    
    public final TextView subtitleText;
    @NonNull
    
    public final TextView captionText;
    @NonNull
    
    public final TextView actionText;

    
    protected ItemLayoutBinding(final Object o, final View view, final int n, final FrameLayout frame, final ImageView image, final AppCompatImageView appIcon, final ToolbarBinding toolbar, final LinearLayout linearLayout, final TextView titleText, final TextView subtitleText, final TextView captionText, final TextView actionText)
      {
        super(o, view, n);
        this.frame = frame;
        this.image = image;
        this.appIcon = appIcon;
        this.toolbar = toolbar;
        this.linearLayout = linearLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.actionText = actionText;
      
      }
    
    @NonNull
    public static ItemLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater)
      {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
      }
    @Deprecated
    @NonNull
    public static ItemLayoutBinding inflateWithComponent(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o)
      {
        // The app's data binding mapper has no entry for this layout, so the binding is made here.
        View root = layoutInflater.inflate(ResourceIdsSetOne.itemLayout, null, false);
        // Without a parent, layout attributes on the root that depend on a parent are not applied
        // until a caller adds the root to one; o may be null, and the cast passes null through.
        return new ItemLayoutBindingImpl((androidx.databinding.DataBindingComponent) o, root);
      }
  
    // Views of the layout that the dialog reads as properties, looked up in the root.
    @NonNull
    public ImageView getImgAdReward() {
        // Looks the view up anew on each call instead of keeping it in a field, so repeated calls
        // walk the view tree again.
        return getRoot().findViewById(app.R.id.imgAdReward);
    }

    @NonNull
    public FrameLayout getFlNativeAds() {
        return getRoot().findViewById(app.R.id.flNativeAds);
    }
  }
