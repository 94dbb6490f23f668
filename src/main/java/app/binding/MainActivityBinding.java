package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Views of MainActivity's layout (activity_main.xml, ResourceIdsSetOne.mainLayout): its nav host.
 * MainActivity reads none of them; the mapper's ActivityMainBinding is the concrete class.
 */
public abstract class MainActivityBinding extends ViewDataBinding {

    protected MainActivityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
