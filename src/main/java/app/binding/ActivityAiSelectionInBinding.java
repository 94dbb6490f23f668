package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for activity_ai_selection_in.xml under the name the app's data binding mapper gives it:
 * the views of ActivityBinding2, which INAIGeneratorSelectionActivity reads.
 */
public class ActivityAiSelectionInBinding extends ActivityBinding2 {

    public ActivityAiSelectionInBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
    }
}
