/*
 * Binds a photo item layout: mapBindings collects the root and six views by id into a seven-slot
 * array, and the private constructor hands them to the base class mostly in reverse slot order. No
 * data is bound; the dirty flag only tracks whether the rebind that invalidateAll requests has run
 * executeBindings yet.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIds;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoItemBinding extends PhotoItemBaseBinding
  {
    @Nullable
    
    private static final IncludedLayouts includes = null;
    
    @Nullable
    
    private static final SparseIntArray viewsWithIds;
    
    
      static
        {
          // Slots 1 to 6 are filled by id; slot 0 is read below as the root ConstraintLayout.
          viewsWithIds = (SparseIntArray) new SparseIntArray();
          viewsWithIds.put(ResourceIds.photoItemView, 1);
          viewsWithIds.put(ResourceIds.photoItemTitle, 2);
          viewsWithIds.put(ResourceIds.photoItemSubtitle, 3);
          viewsWithIds.put(ResourceIds.photoItemImage, 4);
          viewsWithIds.put(ResourceIds.photoItemFrame, 5);
          viewsWithIds.put(ResourceIds.photoItemLabel, 6);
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
    
    public PhotoItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view)
      {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
      
      }
    
    
    
    private PhotoItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array)
      {
        // The label at slot 6 leads, then the root at 0, then slots 5 down to 1; slot 4 is a
        // Fresco SimpleDraweeView and slot 1 an untyped View.
        super(bindingComponent, view, 0, (TextView) array[6], (ConstraintLayout) array[0], (FrameLayout) array[5], (SimpleDraweeView) array[4], (TextView) array[3], (TextView) array[2], (View) array[1]);
        
        this.mDirtyFlags = -1;
        // rootLayout is set by the base constructor, so its tag can only be cleared after super
        // returns.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
      
      }
    
  }
