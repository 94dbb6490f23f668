/*
 * Declares the five views of activity_camerax_take_photo.xml that the screen reads as final
 * fields, which the constructor sets once. One of the five is the nested binding of an included
 * result layout. Dirty tracking and slot mapping are left to the concrete subclass. inflate and
 * bind only route through the library and return the result typed as this base class.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;


/**
 * Views of activity_camerax_take_photo.xml as the screen reads them. The mapper makes
 * ActivityCameraxTakePhotoBinding, its subclass.
 */
public abstract class CameraXTakePhotoActivityBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout viewFinder;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView cameraCaptureButton;

    @NonNull
    public final ImageView cameraSwitchButton;

    @NonNull
    public final LayoutCameraxResultBinding resultLayout;

    /**
     * Protected, so only a subclass builds it. The subclass passes its mapped views in this fixed
     * order, and bindingComponent, root and localFieldCount go straight to ViewDataBinding.
     */
    protected CameraXTakePhotoActivityBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout viewFinder,
            ImageView backButton,
            ImageView cameraCaptureButton,
            ImageView cameraSwitchButton,
            LayoutCameraxResultBinding resultLayout) {
        super(bindingComponent, root, localFieldCount);
        this.viewFinder = viewFinder;
        this.backButton = backButton;
        this.cameraCaptureButton = cameraCaptureButton;
        this.cameraSwitchButton = cameraSwitchButton;
        this.resultLayout = resultLayout;
    }

    /**
     * Produces a detached root, with no parent and no attaching.
     */
    @NonNull
    public static CameraXTakePhotoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_camerax_take_photo.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static CameraXTakePhotoActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_camerax_take_photo, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a root inflated from this layout, whose tag lets the mapper decide which binding to
     * make.
     */
    @NonNull
    public static CameraXTakePhotoActivityBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
