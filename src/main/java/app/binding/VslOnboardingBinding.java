/*
 * Binds an onboarding page layout with mapBindings into a ten-slot array and passes the views and
 * two nested bindings to the base class: slot 4 becomes an IncludeAdBinding and slot 5 a
 * TitleBinding, each null when its slot is empty. A second IncludeAdBinding, built from slot 3, is
 * kept privately. No expressions are bound, and the dirty flag only records whether a requested
 * rebind has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIds;

import com.elrino.firstopen.pelletix.VslOnboardingNextButton;

public class VslOnboardingBinding extends VslOnboardingBaseBinding
  {
    @Nullable
    
    private static final IncludedLayouts includes = null;
    
    @Nullable
    
    private static final SparseIntArray viewsWithIds;
    
    
      static
        {
          // Ids fill slots 4 to 9; slots 0 to 3 are filled from layout binding tags, with 0 read
          // as the root and 1 and 2 as FrameLayouts.
          viewsWithIds = (SparseIntArray) new SparseIntArray();
          viewsWithIds.put(ResourceIds.vslIncludedAd, 4);
          viewsWithIds.put(ResourceIds.vslTitle, 5);
          viewsWithIds.put(ResourceIds.vslOnboardingText, 6);
          viewsWithIds.put(ResourceIds.vslOnboardingImage, 7);
          viewsWithIds.put(ResourceIds.vslNextButton, 8);
          viewsWithIds.put(ResourceIds.vslOnboardingView, 9);
        }
    
    
    
    /**
     * Built from slot 3, separately from the ad binding the base class gets from slot 4; null when
     * slot 3 is empty.
     */
    @Nullable
    
    private final IncludeAdBinding includedAd;
    
    private long mDirtyFlags;

    @Override
    protected void executeBindings()
      {
        synchronized(this)
          {
            this.mDirtyFlags = 0;
          }
        
      }
    @Override
    public boolean hasPendingBindings()
      {
        synchronized(this)
          {
            if (this.mDirtyFlags != 0)
              return true;
          
          }
        return false;
      }
    @Override
    public void invalidateAll()
      {
        synchronized(this)
          {
            this.mDirtyFlags = 1;
          }
        this.requestRebind();
      
      }
    
    public VslOnboardingBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view)
      {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewsWithIds));
      
      }
    

    
    private VslOnboardingBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array)
      {
        // includes is null, so the included layouts at slots 4 and 5 arrive as plain views and are
        // bound here with their own bind methods.
        super(bindingComponent, view, 0, (VslOnboardingNextButton) array[8], (ConstraintLayout) array[0], (FrameLayout) array[1], (ImageView) array[7], (FrameLayout) array[2], array[4] != null ? IncludeAdBinding.bind((View) array[4]) : null, (TextView) array[6], array[5] != null ? TitleBinding.bind((View) array[5]) : null, (View) array[9]);
        
        this.mDirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
        this.frameTop.setTag((Object) null);
        this.includedAd = (array[3] != null) ? IncludeAdBinding.bind((View) array[3]) : null;
        this.frameBottom.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
      
      }
    
  }
