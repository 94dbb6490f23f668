package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for activity_home.xml under the name the app's data binding mapper gives it: the views of
 * HomeBinding, which HomeActivity reads.
 */
public class ActivityHomeBinding extends HomeBinding {

    public ActivityHomeBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
    }
}
