/*
 * Holds the seven views of the enhance intro layout for callers, while a generated subclass built
 * by the mapper finds them and fills this class's final fields through the constructor. inflate
 * and bind hand back this abstract type; the concrete object depends on the layout's root tag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;
import com.elrino.genius.widget.SliderView;


/**
 * Binding base of activity_enhance_intro.xml (the AI tool intro screen); the mapper makes
 * ActivityEnhanceIntroBinding, which fills these views.
 */
public abstract class AiToolsIntroBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final FrameLayout btnContinue;

    @NonNull
    public final TextView btnAction;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvDescription;

    /**
     * A custom view type from the app's widget package; this class only keeps the reference.
     */
    @NonNull
    public final SliderView sliderView;

    /**
     * Views arrive positionally after component, root and field count; tvTitle, tvTitle2 and
     * tvDescription share a type, so swapping them compiles but binds the wrong text.
     */
    protected AiToolsIntroBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView btnClose,
            FrameLayout btnContinue,
            TextView btnAction,
            TextView tvTitle,
            TextView tvTitle2,
            TextView tvDescription,
            SliderView sliderView) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.btnAction = btnAction;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
        this.tvDescription = tvDescription;
        this.sliderView = sliderView;
    }

    @NonNull
    public static AiToolsIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_enhance_intro.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static AiToolsIntroBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_enhance_intro, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AiToolsIntroBinding bind(@NonNull View view) {
        // Returns a binding already on the view if present, otherwise one made by the mapper.
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
