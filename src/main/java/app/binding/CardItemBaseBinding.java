/*
 * Holds the four views of a card item, a label, an icon, a title and a subtitle, as final fields
 * that a concrete subclass fills through the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base exposing the card item's views. The three TextViews are positional.
 */
public abstract class CardItemBaseBinding extends ViewDataBinding
  {
    @NonNull
    public final TextView cardItemLabel;
    @NonNull
    public final AppCompatImageView cardItemIcon;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textSubtitle;

    /**
     * o, view and n go to ViewDataBinding unchanged as the binding component, root and local field
     * count; each remaining argument lands in the field of the same name.
     */
    protected CardItemBaseBinding(final Object o, final View view, final int n, final TextView cardItemLabel, final AppCompatImageView cardItemIcon, final TextView textTitle, final TextView textSubtitle)
      {
        super(o, view, n);
        this.cardItemLabel = cardItemLabel;
        this.cardItemIcon = cardItemIcon;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
      }
  }
