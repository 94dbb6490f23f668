package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import databinding.ActivityAiGeneratorSelectionBinding;

/**
 * Binding for activity_ai_generator_selection.xml under the name the app's data binding mapper gives it: the views of
 * ActivityAiGeneratorSelectionBinding, which AIGeneratorSelectionActivity reads.
 */
public class ActivityAiSelectionBinding extends ActivityAiGeneratorSelectionBinding {

    public ActivityAiSelectionBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
    }
}
