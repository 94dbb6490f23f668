/*
 * Holds the slider item's seven views as public final fields, which a concrete binding fills
 * through the protected constructor. It inflates and binds nothing itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elrino.genius.widget.SliderView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract base exposing the slider item's views. The four TextViews are positional.
 */
public abstract class SliderItemBaseBinding extends ViewDataBinding
  {
    @NonNull
    public final ImageView sliderItemIcon;
    @NonNull
    public final RoundedImageView sliderItemImage;
    @NonNull
    public final SliderView sliderView;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView sliderItemCaption;
    @NonNull
    public final TextView sliderItemLabel;
    @NonNull
    public final TextView sliderItemValue;

    /**
     * o, view and n pass straight to ViewDataBinding as its component, root and local field count.
     */
    protected SliderItemBaseBinding(final Object o, final View view, final int n, final ImageView sliderItemIcon, final RoundedImageView sliderItemImage, final SliderView sliderView, final TextView textTitle, final TextView sliderItemCaption, final TextView sliderItemLabel, final TextView sliderItemValue)
      {
        super(o, view, n);
        // The seven views are stored exactly as given. A null argument is not rejected, even
        // though the fields carry NonNull.
        this.sliderItemIcon = sliderItemIcon;
        this.sliderItemImage = sliderItemImage;
        this.sliderView = sliderView;
        this.textTitle = textTitle;
        this.sliderItemCaption = sliderItemCaption;
        this.sliderItemLabel = sliderItemLabel;
        this.sliderItemValue = sliderItemValue;
      }
  }
