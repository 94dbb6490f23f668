package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base of the included toolbar layout.
 */
public abstract class ToolbarBinding2 extends ViewDataBinding
  {
    protected ToolbarBinding2(final Object o, final View view, final int n)
      {
        super(o, view, n);
      }

    /**
     * Binds an included view with the default binding component.
     */
    @Nullable
    public static ToolbarBinding2 bind(@NonNull final View view)
      {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
      }
  }
