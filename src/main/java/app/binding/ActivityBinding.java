/*
 * Holds, as final public fields, the seven views and one nested binding that the enhance result
 * screen reads from activity_result_enhance.xml. A subclass supplies them through the protected
 * constructor. The static inflate and bind methods reach that subclass only through
 * DataBindingUtil, which picks the class from the layout's root tag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;
import com.elrino.genius.widget.SliderView;


/**
 * Views of activity_result_enhance.xml as the screen reads them. The mapper makes
 * ActivityResultEnhanceBinding, its subclass.
 */
public abstract class ActivityBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView btnShare;

    @NonNull
    public final ConstraintLayout ctlDownloadStandard;

    @NonNull
    public final ImageView imgIconStandard;

    @NonNull
    public final SliderView vEnhanceSlider;

    @NonNull
    public final FrameLayout flBannerAds;

    /**
     * A nested binding for an included bottom sheet layout, held as its binding object rather than
     * a plain view, so its own views are reached through it.
     */
    @NonNull
    public final DialogBottomSheetRegenerateBinding regenLayout;

    protected ActivityBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView backButton,
            ImageView btnShare,
            ConstraintLayout ctlDownloadStandard,
            ImageView imgIconStandard,
            SliderView vEnhanceSlider,
            FrameLayout flBannerAds,
            DialogBottomSheetRegenerateBinding regenLayout) {
        // Passes localFieldCount on so the base class can size its table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.btnShare = btnShare;
        this.ctlDownloadStandard = ctlDownloadStandard;
        this.imgIconStandard = imgIconStandard;
        this.vEnhanceSlider = vEnhanceSlider;
        this.flBannerAds = flBannerAds;
        this.regenLayout = regenLayout;
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false yields an unattached root that takes no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_result_enhance.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static ActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_result_enhance, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBinding bind(@NonNull View view) {
        // DataBindingUtil.bind first returns any binding already stored on the view's tag, so
        // calling it twice on one view gives the same object.
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
