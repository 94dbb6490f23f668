/*
 * Binds an item layout whose root is a ConstraintLayout holding an icon and a title text. bind
 * locates the two children by ID and returns a binding that keeps them and the root. If either
 * child is missing, it throws with the resource name of the absent ID.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;

public final class ImageTextItemBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppCompatImageView iconImage;

    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final AppCompatTextView titleText;

    private ImageTextItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out to one shared error path. id holds
        // the last ID tried, so the message names the exact missing view.
        missingId: {
            id = ResourceIds.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // contentLayout is the root itself, cast, so it and getRoot return the same object.
            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ResourceIds.labelText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ImageTextItemBinding((ConstraintLayout) rootView, iconImage, contentLayout,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
