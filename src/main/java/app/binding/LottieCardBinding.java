/*
 * Holds a card layout's root, card, two images and a Lottie animation view as public final fields
 * for direct access; a concrete binding supplies them through the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieCardBinding extends ViewDataBinding
  {
    @NonNull
    
    public final ConstraintLayout root;
    @NonNull
    
    public final CardView card;
    @NonNull
    
    public final ImageView imageOne;
    @NonNull
    
    public final ImageView imageTwo;
    @NonNull
    
    public final LottieAnimationView animation;

    
    /**
     * Views are stored in the order given, so the two ImageView arguments must not be swapped.
     */
    protected LottieCardBinding(final Object o, final View view, final int n, final ConstraintLayout root, final CardView card, final ImageView imageOne, final ImageView imageTwo, final LottieAnimationView animation)
      {
        super(o, view, n);
        this.root = root;
        this.card = card;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.animation = animation;
      
      }
  }
