/*
 * Holds final references to a panel's back button, RecyclerView and a text view for data binding,
 * which a subclass supplies once through the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPanelBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvPanel;

  @NonNull
  public final TextView txtEmpty;

  /**
   * The views are assigned only after the base constructor has received the component, root and
   * local field count.
   */
  protected RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RecyclerView rvPanel, TextView txtEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.rvPanel = rvPanel;
    this.txtEmpty = txtEmpty;
  }
}
