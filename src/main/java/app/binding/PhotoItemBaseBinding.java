package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

/**
 * Views of layout/in_dialog_bottom_sheet_regenerate.xml, the result sheet (ImageResultSheet): the
 * result picture, its style name, and the recreate button with its label. The data binding mapper
 * builds PhotoItemBinding, its concrete subclass, for this layout.
 */
public abstract class PhotoItemBaseBinding extends ViewDataBinding {

    /** The label of the recreate button; its compound drawable marks that recreating costs an ad. */
    @NonNull
    public final TextView tvRecreate;

    /** The root; the sheet sets the picture's ratio in it through a ConstraintSet. */
    @NonNull
    public final ConstraintLayout layoutResult;

    /** The same root view, under the name that PhotoItemBinding clears the tag of. */
    @NonNull
    protected final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout layoutStyle;

    @NonNull
    public final SimpleDraweeView imgResult;

    @NonNull
    public final TextView tvStyleName;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View btnRecreate;

    /**
     * The views come in the order PhotoItemBinding passes them: slots 6, 0, 5, 4, 3, 2 and 1.
     */
    protected PhotoItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvRecreate, ConstraintLayout layoutResult, FrameLayout layoutStyle,
            SimpleDraweeView imgResult, TextView tvStyleName, TextView tvTitle, View btnRecreate) {
        super(bindingComponent, root, localFieldCount);
        this.tvRecreate = tvRecreate;
        this.layoutResult = layoutResult;
        this.rootLayout = layoutResult;
        this.layoutStyle = layoutStyle;
        this.imgResult = imgResult;
        this.tvStyleName = tvStyleName;
        this.tvTitle = tvTitle;
        this.btnRecreate = btnRecreate;
    }

    @NonNull
    public static PhotoItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return inflateInternal(inflater, R.layout.in_dialog_bottom_sheet_regenerate, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhotoItemBaseBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
