/*
 * Holds the views of a gradient text layout as public final fields for concrete subclasses to
 * fill. It declares no layout of its own and no bind or inflate methods.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.veeyaar.supergradienttextview.GradientTextView;

/**
 * Abstract base exposing the gradient text layout's views, the root included.
 */
public abstract class GradientTextBaseBinding extends ViewDataBinding
  {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatImageView leadingIcon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView headlineText;
    @NonNull
    public final GradientTextView gradientText;
    @NonNull
    public final GradientTextView gradientTextTwo;
    @NonNull
    public final TextView subtitleText;

    /**
     * Passes the binding component, the root view and the count of tracked observable fields to
     * the base class, then stores the eight views as given. The fields are final, so each view
     * stays fixed for the life of the binding.
     */
    protected GradientTextBaseBinding(final Object o, final View view, final int n, final ConstraintLayout rootLayout, final ImageView imageView, final AppCompatImageView leadingIcon, final RelativeLayout container, final TextView headlineText, final GradientTextView gradientText, final GradientTextView gradientTextTwo, final TextView subtitleText)
      {
        super(o, view, n);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.leadingIcon = leadingIcon;
        this.container = container;
        this.headlineText = headlineText;
        this.gradientText = gradientText;
        this.gradientTextTwo = gradientTextTwo;
        this.subtitleText = subtitleText;
      }
  }
