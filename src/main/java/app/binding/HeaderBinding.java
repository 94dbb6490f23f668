/*
 * Keeps a header layout's icon, container and six text views in public final fields, set once by
 * the protected constructor that a concrete binding calls after finding the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding
  {
    @NonNull
    
    public final ImageView icon;
    @NonNull
    
    public final LinearLayout container;
    @NonNull
    
    public final TextView titleText;
    @NonNull
    
    public final TextView subtitleText;
    @NonNull
    
    public final TextView detailText;
    @NonNull
    
    public final TextView actionText;
    @NonNull
    
    public final TextView captionText;
    @NonNull
    
    public final TextView footerText;

    
    /**
     * Arguments land in same-named fields, so the six TextView parameters must come in this exact
     * order; the compiler cannot tell them apart.
     */
    protected HeaderBinding(final Object o, final View view, final int n, final ImageView icon, final LinearLayout container, final TextView titleText, final TextView subtitleText, final TextView detailText, final TextView actionText, final TextView captionText, final TextView footerText)
      {
        // n is handed to ViewDataBinding as the count of observable fields this binding tracks.
        super(o, view, n);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionText = actionText;
        this.captionText = captionText;
        this.footerText = footerText;
      
      }
  }
