package databinding;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.binding.ActivityTextToImageLoadingBinding;
import app.binding.FragmentPremiumBinding;
import app.binding.RemoveObjectSaveSuccessfullyBinding;
import java.util.HashMap;
import java.util.Map;

/**
 * Data binding mapper of the layouts whose binding classes were written for the program after the
 * first commit (the first commit's app mapper, com.elrino.genius.DataBinderMapperImpl, does not
 * list them). The app mapper names this one among its dependencies, so DataBindingUtil and the
 * screens' binding bases find these bindings by layout id and by root tag like the others.
 */
public class WrittenBindingsMapper extends DataBinderMapper {

    /** Makes the binding of one layout from its root view. */
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private static final Map<Integer, Factory> FACTORIES = new HashMap<>();
    private static final Map<String, Integer> IDS_BY_TAG = new HashMap<>();

    private static void put(int layoutId, String name, Factory factory) {
        FACTORIES.put(layoutId, factory);
        IDS_BY_TAG.put("layout/" + name + "_0", layoutId);
    }

    static {
        // AI tools tab (AiToolFragment)
        put(R.layout.fragment_premium, "fragment_premium", FragmentPremiumBinding::new);
        // enhance: preview/crop, loading, save success
        put(R.layout.activity_enhance_preview, "activity_enhance_preview", ActivityEnhancePreviewBinding::new);
        put(R.layout.activity_enhance_loading, "activity_enhance_loading", ActivityEnhanceLoadingBinding::new);
        put(R.layout.layout_enhance_save_successfully, "layout_enhance_save_successfully",
                EnhanceSaveSuccessfullyBinding::new);
        // text to image: the tab, its prompt box, its ratio popup, the loading screen
        put(R.layout.fragment_in_text_to_image, "fragment_in_text_to_image", FragmentTextToImageBinding::new);
        put(R.layout.view_in_positive_prompt, "view_in_positive_prompt", ViewInPositivePromptBinding::new);
        put(R.layout.popup_ratio, "popup_ratio", PopupRatioBinding::new);
        put(R.layout.activity_text_to_image_loading, "activity_text_to_image_loading",
                ActivityTextToImageLoadingBinding::new);
        // remove object: the leave-or-save dialog, save success
        put(R.layout.dialog_unsaved_changes, "dialog_unsaved_changes", DialogUnsavedChangesBinding::new);
        put(R.layout.activity_remove_object_save_successfully, "activity_remove_object_save_successfully",
                RemoveObjectSaveSuccessfullyBinding::new);
        // AI video templates (INDalroRenActivity)
        put(R.layout.activity_invideo_template, "activity_invideo_template", TemplateBinding::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Factory factory = FACTORIES.get(layoutId);
        if (factory == null) return null;
        // The root must carry the layout's tag, as the generated mappers check.
        Integer tagged = view.getTag() instanceof String ? IDS_BY_TAG.get((String) view.getTag()) : null;
        if (tagged == null || tagged != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + view.getTag());
        }
        return factory.create(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : IDS_BY_TAG.get(tag);
        return id == null ? 0 : id;
    }
}
