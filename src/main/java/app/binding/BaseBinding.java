/*
 * Abstract binding base that only stores three views for subclasses: a SimpleDraweeView thumbnail,
 * a TextView label and a plain View overlay, all final and set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Abstract base exposing the image-and-title item's views.
 */
public abstract class BaseBinding extends ViewDataBinding
  {
    @NonNull
    public final SimpleDraweeView ivThumb;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final View viewOverlay;

    /**
     * o, view and n go to ViewDataBinding unchanged as its component, root and local field count.
     */
    protected BaseBinding(final Object o, final View view, final int n, final SimpleDraweeView ivThumb, final TextView tvLabel, final View viewOverlay)
      {
        super(o, view, n);
        this.ivThumb = ivThumb;
        this.tvLabel = tvLabel;
        this.viewOverlay = viewOverlay;
      }
  }
