/*
 * Holds a content screen's views as public final fields so callers reach them without lookups. The
 * class is abstract and its only constructor is protected, so a concrete binding fills every field
 * by passing views it has already located. Each field is marked non-null, so that subclass has to
 * supply a view for every parameter.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ContentBinding extends ViewDataBinding
  {
    @NonNull
    
    public final MaterialButton actionButton;
    
    @NonNull
    
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final FrameLayout frameTop;
    
    @NonNull
    public final FrameLayout frameBottom;
    
    /**
     * A ConstraintLayout Group, so changing its visibility also changes the visibility of the
     * views it references.
     */
    @NonNull
    public final Group contentGroup;
    
    @NonNull
    public final ImageView badgeImage;
    
    /**
     * Material image view that can draw its image clipped to a shape.
     */
    @NonNull
    public final ShapeableImageView avatarImage;
    
    @NonNull
    public final ImageView imageOne;
    
    @NonNull
    public final ImageView imageTwo;
    
    @NonNull
    public final ImageView imageThree;
    
    @NonNull
    public final ImageView imageFour;
    
    @NonNull
    public final ImageView imageFive;
    
    @NonNull
    public final ImageView imageSix;
    
    @NonNull
    public final View divider;
    
    @NonNull
    public final ConstraintLayout headerLayout;
    
    @NonNull
    public final LinearLayout listLayout;
    
    @NonNull
    public final ConstraintLayout footerLayout;
    
    @NonNull
    public final MaterialTextView titleText;
    
    @NonNull
    public final MaterialTextView subtitleText;
    
    @NonNull
    public final MaterialTextView captionText;
    
    @NonNull
    public final View bottomDivider;

    
    /**
     * Each parameter is assigned to the field of the same name, so a subclass must pass the views
     * in exactly this order; several ConstraintLayout and ImageView parameters sit side by side,
     * and a swap among them still compiles.
     */
    protected ContentBinding(final Object o, final View view, final int n, final MaterialButton actionButton, final ConstraintLayout rootLayout, final FrameLayout frameTop, final FrameLayout frameBottom, final Group contentGroup, final ImageView badgeImage, final ShapeableImageView avatarImage, final ImageView imageOne, final ImageView imageTwo, final ImageView imageThree, final ImageView imageFour, final ImageView imageFive, final ImageView imageSix, final View divider, final ConstraintLayout headerLayout, final LinearLayout listLayout, final ConstraintLayout footerLayout, final MaterialTextView titleText, final MaterialTextView subtitleText, final MaterialTextView captionText, final View bottomDivider)
      {
        // The binding component, root view and count of observable local fields go to
        // ViewDataBinding, which keeps the root for getRoot.
        super(o, view, n);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.contentGroup = contentGroup;
        this.badgeImage = badgeImage;
        this.avatarImage = avatarImage;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.listLayout = listLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.bottomDivider = bottomDivider;
      
      }
  }
