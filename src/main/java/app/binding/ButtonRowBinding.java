/*
 * Holds final references to a button-row layout's button, icon and linear container for data
 * binding. A concrete subclass supplies the three views once through the protected constructor,
 * after the layout has been inflated and mapped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public abstract class ButtonRowBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final AppCompatButton btnPrimary;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout primaryContainer;

  /**
   * The base constructor receives the component, root and local field count before the three view
   * fields are assigned.
   */
  protected ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnPrimary, ImageView icon, LinearLayout primaryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.icon = icon;
    this.primaryContainer = primaryContainer;
  }
}
