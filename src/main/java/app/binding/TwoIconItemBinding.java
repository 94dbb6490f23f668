/*
 * Binds an item layout whose root is a ConstraintLayout holding two icons and a label. bind looks
 * up each child by ID in turn and builds the binding only if all of them are present. Otherwise it
 * throws, naming the first missing ID.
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

public final class TwoIconItemBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppCompatImageView leftIcon;

    @NonNull public final AppCompatImageView rightIcon;

    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final AppCompatTextView labelText;

    private TwoIconItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoIconItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the shared error path with id still set to the ID just
        // tried, so the message names that view. For example, a missing label gives the resource
        // name of labelText.
        missingId: {
            id = ResourceIds.leftIcon;
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            // The right icon is looked up by the iconImage ID.
            id = ResourceIds.iconImage;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // contentLayout is the root cast to ConstraintLayout, so it and getRoot return the
            // same object.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ResourceIds.labelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new TwoIconItemBinding((ConstraintLayout) rootView, leftIcon, rightIcon,
                    contentLayout, labelText);
        }
        // getResourceName turns the numeric ID into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
