/*
 * Plain view binding for the list_item layout. inflate() inflates the layout without attaching it,
 * adds the root to the parent if asked, and hands the root to bind(). bind() looks up six child
 * views by id and wraps them together with the FrameLayout root. Any missing view makes bind()
 * throw instead of returning a partial binding, so callers get either every field non-null or an
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for list_item with no data binding. It implements ViewBinding and exposes the
 * FrameLayout root through getRoot.
 */
public final class ListItemBinding implements ViewBinding {

  /**
   * Private so callers reach the root through getRoot(), which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ConstraintLayout titleRow;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialDivider vDivider;

  private ListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView chevron,
      @NonNull LinearLayout container, @NonNull RecyclerView rv,
      @NonNull ConstraintLayout titleRow, @NonNull MaterialTextView title,
      @NonNull MaterialDivider vDivider) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.container = container;
    this.rv = rv;
    this.titleRow = titleRow;
    this.title = title;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root rather than the parent, which is
    // what bind() needs. The root is then added by hand.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first null. If several views are absent, only
    // the first in this order is reported.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.titleRow;
      ConstraintLayout titleRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vDivider;
      MaterialDivider vDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Casts the root to FrameLayout. A root of another type throws ClassCastException here even
      // after every child was found.
      return new ListItemBinding((FrameLayout) rootView, chevron, container, rv, titleRow, title,
          vDivider);
    }
    // Turns the int id into its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
