package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base of the included ad slot layout. Its views are read only through the root.
 */
public abstract class IncludeAdBinding extends ViewDataBinding
  {
    protected IncludeAdBinding(final Object o, final View view, final int n)
      {
        super(o, view, n);
      }

    /**
     * Binds an included view with the default binding component.
     */
    @Nullable
    public static IncludeAdBinding bind(@NonNull final View view)
      {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
      }
  }
