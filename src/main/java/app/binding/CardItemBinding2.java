/*
 * Binds a card item layout whose views are found once at construction and handed to the base
 * class; no data expressions are applied. The public constructor has mapBindings collect the views
 * into a five-slot array, and the private one passes those slots on and then calls invalidateAll.
 * invalidateAll sets mDirtyFlags and asks for a rebind, which later runs executeBindings to clear
 * the flag again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIds;

public class CardItemBinding2 extends CardItemBaseBinding
  {
    @Nullable
    
    private static final IncludedLayouts includes = null;
    
    @Nullable
    
    private static final SparseIntArray viewsWithIds;
    
    
      static
        {
          // Maps each view id to its slot in the array that mapBindings returns; slot 0, read
          // below as the root layout, has no entry here.
          viewsWithIds = (SparseIntArray) new SparseIntArray();
          viewsWithIds.put(ResourceIds.cardItemIcon, 1);
          viewsWithIds.put(ResourceIds.textSubtitle, 2);
          viewsWithIds.put(ResourceIds.textTitle, 3);
          viewsWithIds.put(ResourceIds.cardItemLabel, 4);
        }
    
    
    
    @NonNull
    
    private final ConstraintLayout rootLayout;


    
    /**
     * Nonzero while a rebind is pending; every read and write holds the lock on this binding.
     */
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
    
    public CardItemBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view)
      {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
      
      }
    
    
    
    private CardItemBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array)
      {
        // Slots go to the base constructor in its own parameter order, not by index: slot 4 first,
        // then 1, 3 and 2.
        super(bindingComponent, view, 0, (TextView) array[4], (AppCompatImageView) array[1], (TextView) array[3], (TextView) array[2]);
        
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) array[0];
        // Clears the binding tag that mapBindings used to locate this view, after the root has
        // been read from slot 0.
        this.rootLayout.setTag((Object) null);
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(view);
        this.invalidateAll();
      
      }
    
  }
