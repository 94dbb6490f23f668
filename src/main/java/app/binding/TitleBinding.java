package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base of the included title layout.
 */
public abstract class TitleBinding extends ViewDataBinding
  {
    protected TitleBinding(final Object o, final View view, final int n)
      {
        super(o, view, n);
      }

    /**
     * Binds an included view with the default binding component.
     */
    @Nullable
    public static TitleBinding bind(@NonNull final View view)
      {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
      }
  }
