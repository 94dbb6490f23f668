package app.texttoimage;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.binding.ActivityTextToImageLoadingBinding;
import databinding.FragmentTextToImageBinding;
import databinding.PopupRatioBinding;
import databinding.ViewInPositivePromptBinding;

/**
 * Data binding mapper of the text-to-image layouts that the app's mapper
 * (com.elrino.genius.DataBinderMapperImpl) does not list: the tab (fragment_in_text_to_image), its
 * prompt box (view_in_positive_prompt), its ratio popup (popup_ratio) and the loading screen
 * (activity_text_to_image_loading). The app's mapper names this one in collectDependencies.
 */
public class TextToImageBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_in_text_to_image) {
            check(tag, "layout/fragment_in_text_to_image_0");
            return new FragmentTextToImageBinding(component, view);
        }
        if (layoutId == R.layout.view_in_positive_prompt) {
            check(tag, "layout/view_in_positive_prompt_0");
            return new ViewInPositivePromptBinding(component, view);
        }
        if (layoutId == R.layout.popup_ratio) {
            check(tag, "layout/popup_ratio_0");
            return new PopupRatioBinding(component, view);
        }
        if (layoutId == R.layout.activity_text_to_image_loading) {
            check(tag, "layout/activity_text_to_image_loading_0");
            return new ActivityTextToImageLoadingBinding(component, view);
        }
        return null;
    }

    private static void check(Object tag, String expected) {
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) return 0;
        switch (tag) {
            case "layout/fragment_in_text_to_image_0":
                return R.layout.fragment_in_text_to_image;
            case "layout/view_in_positive_prompt_0":
                return R.layout.view_in_positive_prompt;
            case "layout/popup_ratio_0":
                return R.layout.popup_ratio;
            case "layout/activity_text_to_image_loading_0":
                return R.layout.activity_text_to_image_loading;
            default:
                return 0;
        }
    }
}
