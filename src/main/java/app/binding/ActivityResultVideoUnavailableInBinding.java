package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for activity_result_video_unavailable_in.xml under the name the app's data binding mapper gives it: the views of
 * ResultVideoUnavailableBinding, which InResultVideoUnavailableActivity reads.
 */
public class ActivityResultVideoUnavailableInBinding extends ResultVideoUnavailableBinding {

    public ActivityResultVideoUnavailableInBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
    }
}
