/*
 * Exposes a list item's seven views as public fields and inflates its layout through data binding.
 * inflate passes the default binding component to inflateWithComponent, whose call to
 * inflateInternal builds the concrete binding for the layout and returns it cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIdsSetOne;

public abstract class ListItemBinding2 extends ViewDataBinding
  {
    @NonNull
    
    public final LinearLayout linearLayout;
    @NonNull
    
    public final AppCompatImageView iconImage;
    @NonNull
    
    public final ImageView imageView;
    @NonNull
    
    public final TextView titleText;
    @NonNull
    
    public final TextView subtitleText;
    @NonNull
    
    public final TextView detailText;
    @NonNull
    
    public final TextView actionText;

    
    /**
     * Each argument is stored in the field of the same name, so subclasses must keep this
     * parameter order; the four TextView parameters are interchangeable to the compiler.
     */
    protected ListItemBinding2(final Object o, final View view, final int n, final LinearLayout linearLayout, final AppCompatImageView iconImage, final ImageView imageView, final TextView titleText, final TextView subtitleText, final TextView detailText, final TextView actionText)
      {
        super(o, view, n);
        this.linearLayout = linearLayout;
        this.iconImage = iconImage;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionText = actionText;
      
      }
    
    @NonNull
    public static ListItemBinding2 inflate(@NonNull final LayoutInflater layoutInflater)
      {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
      }
    @Deprecated
    @NonNull
    public static ListItemBinding2 inflateWithComponent(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o)
      {
        // The layout is inflated with no parent and not attached (null, false), so the caller adds
        // getRoot to a container itself.
        return (ListItemBinding2) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsSetOne.listItemLayout, null, false, o);
      }
  }
