/*
 * Binds a slider item layout by collecting its root and seven views by id into an eight-slot array
 * with mapBindings and passing them to the base class. The root ConstraintLayout is kept in a
 * private field here. No expressions are bound; invalidateAll marks the binding dirty and requests
 * a rebind, and executeBindings only clears the mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIds;

import com.elrino.genius.widget.SliderView;
import com.makeramen.roundedimageview.RoundedImageView;

public class SliderItemBinding extends SliderItemBaseBinding
  {
    @Nullable
    
    private static final IncludedLayouts includes = null;
    
    @Nullable
    
    private static final SparseIntArray viewsWithIds;
    
    
      static
        {
          // Slots 1 to 7 are filled by id; slot 0 is the root and has no entry.
          viewsWithIds = (SparseIntArray) new SparseIntArray();
          viewsWithIds.put(ResourceIds.sliderItemImage, 1);
          viewsWithIds.put(ResourceIds.sliderView, 2);
          viewsWithIds.put(ResourceIds.sliderItemIcon, 3);
          viewsWithIds.put(ResourceIds.sliderItemLabel, 4);
          viewsWithIds.put(ResourceIds.sliderItemCaption, 5);
          viewsWithIds.put(ResourceIds.textTitle, 6);
          viewsWithIds.put(ResourceIds.sliderItemValue, 7);
        }
    
    
    
    /**
     * Root kept here rather than in the base class; it is assigned from slot 0 and its tag cleared
     * in the constructor.
     */
    @NonNull
    
    private final ConstraintLayout rootLayout;


    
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
    
    public SliderItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view)
      {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
      
      }
    
    
    
    private SliderItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array)
      {
        // Arguments are not in slot order: slot 3 (an ImageView) first, then 1 (RoundedImageView),
        // 2 (SliderView), then the text views at 6, 5, 4 and 7.
        super(bindingComponent, view, 0, (ImageView) array[3], (RoundedImageView) array[1], (SliderView) array[2], (TextView) array[6], (TextView) array[5], (TextView) array[4], (TextView) array[7]);
        
        // -1 is only a starting value; invalidateAll below sets 1 and requests the first rebind.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) array[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
      
      }
    
  }
