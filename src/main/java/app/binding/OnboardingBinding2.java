/*
 * Binds an onboarding layout by having mapBindings collect its views into a 22-slot array in one
 * pass, then passing those slots to the base constructor, with slot 2 wrapped as a nested
 * ToolbarBinding. No expressions are bound: invalidateAll sets mDirtyFlags to 1 and requests a
 * rebind, executeBindings only clears it, and hasPendingBindings reports whether it is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public class OnboardingBinding2 extends OnboardingBaseBinding
  {
    @Nullable
    
    private static final IncludedLayouts includes = null;
    
    @Nullable
    
    private static final SparseIntArray viewsWithIds;
    
    
      static
        {
          // Ids fill slots 2 to 21; slots 0 and 1 have no entry, so mapBindings fills them from
          // the layout's binding tags, and the constructor reads slot 0 as the root
          // ConstraintLayout and slot 1 as a FrameLayout.
          viewsWithIds = (SparseIntArray) new SparseIntArray();
          viewsWithIds.put(ResourceIds.onboardingToolbar, 2);
          viewsWithIds.put(ResourceIds.onboardingHeader, 3);
          viewsWithIds.put(ResourceIds.onboardingHeaderIcon, 4);
          viewsWithIds.put(ResourceIds.textSubtitle, 5);
          viewsWithIds.put(ResourceIds.onboardingMainImage, 6);
          viewsWithIds.put(ResourceIds.onboardingScroll, 7);
          viewsWithIds.put(ResourceIds.onboardingAvatar, 8);
          viewsWithIds.put(ResourceIds.onboardingSpacer, 9);
          viewsWithIds.put(ResourceIds.textTitle, 10);
          viewsWithIds.put(ResourceIds.onboardingList, 11);
          viewsWithIds.put(ResourceIds.onboardingItemIconOne, 12);
          viewsWithIds.put(ResourceIds.onboardingItemIconTwo, 13);
          // The item icons are not mapped in name order: Five takes 14, Four 15 and Three 16.
          viewsWithIds.put(ResourceIds.onboardingItemIconFive, 14);
          viewsWithIds.put(ResourceIds.onboardingItemIconFour, 15);
          viewsWithIds.put(ResourceIds.onboardingItemIconThree, 16);
          viewsWithIds.put(ResourceIds.onboardingBottomFrame, 17);
          viewsWithIds.put(ResourceIds.onboardingFooterIcon, 18);
          viewsWithIds.put(ResourceIds.onboardingFooterText, 19);
          viewsWithIds.put(ResourceIds.onboardingFrame, 20);
          viewsWithIds.put(ResourceIds.onboardingDivider, 21);
        }
    
    
    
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
    
    public OnboardingBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view)
      {
        // 22 is the array length, covering slots 0 to 21.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, includes, viewsWithIds));
      
      }
    
    
    
    private OnboardingBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array)
      {
        // The icons go out by name, not by slot: 12, 13, 16, 15, 14 give One, Two, Three, Four,
        // Five. Slot 2 becomes a ToolbarBinding, or null when the array holds nothing there.
        super(bindingComponent, view, 0, (FrameLayout) array[20], (ConstraintLayout) array[0], (FrameLayout) array[17], (FrameLayout) array[1], (ImageView) array[4], (ShapeableImageView) array[8], (ImageView) array[18], (ImageView) array[6], (ImageView) array[12], (ImageView) array[13], (ImageView) array[16], (ImageView) array[15], (ImageView) array[14], array[2] != null ? ToolbarBinding.bind((View) array[2]) : null, (LinearLayout) array[11], (LinearLayout) array[3], (ScrollView) array[7], (TextView) array[10], (TextView) array[19], (MaterialTextView) array[5], (View) array[21], (View) array[9]);
        
        this.mDirtyFlags = -1;
        // Clears the binding tags on views that were located through them; rootLayout and
        // frameContainer are base fields set from the slots above.
        this.rootLayout.setTag((Object) null);
        this.frameContainer.setTag((Object) null);
        this.setRootTag(view);
        // mDirtyFlags starts at -1, which invalidateAll replaces with 1 before requesting the
        // first rebind.
        this.invalidateAll();
      
      }
    
  }
