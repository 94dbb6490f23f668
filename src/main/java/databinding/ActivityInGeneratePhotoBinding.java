/*
 * Binds the views of an inflated activity_in_generate_photo tree to final typed fields, so a
 * screen can reach them without lookups. Construction runs in one pass. mapBindings walks the tree
 * and fills a 21-slot array by the slot numbers in sViewsWithIds. The private constructor casts
 * each slot into its field, tags the root with this binding and requests a rebind. The layout has
 * no variables, so mDirtyFlags is the only mutable state; invalidateAll sets it and
 * executeBindings clears it, both under the same lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.lyrebirdstudio.croppylib.cropview.CropView;
import app.R;

/**
 * Binding for layout/activity_in_generate_photo.xml (INGeneratePhotoActivity): the crop view, the
 * ratio buttons, the style thumbnail with its VIP badge, the load progress and retry, the generate
 * button with its reward badge, the banner slot and the full-screen loading overlay.
 */
public class ActivityInGeneratePhotoBinding extends ViewDataBinding {

    /**
     * Slot numbers run without gaps from 1 to 20, since mapBindings stores each found view at its
     * mapped index. Adding a view takes a new entry here, a larger count in the public constructor
     * and a cast in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/activity_in_generate_photo_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnChangePhoto, 2);
        sViewsWithIds.put(R.id.cropView, 3);
        sViewsWithIds.put(R.id.ratioRow, 4);
        sViewsWithIds.put(R.id.rbCrop23, 5);
        sViewsWithIds.put(R.id.rbCrop11, 6);
        sViewsWithIds.put(R.id.rbCrop916, 7);
        sViewsWithIds.put(R.id.rbCrop45, 8);
        sViewsWithIds.put(R.id.styleRow, 9);
        sViewsWithIds.put(R.id.imgStyle, 10);
        sViewsWithIds.put(R.id.imgVip, 11);
        sViewsWithIds.put(R.id.processingView, 12);
        sViewsWithIds.put(R.id.btnRetry, 13);
        sViewsWithIds.put(R.id.btnGenerate, 14);
        sViewsWithIds.put(R.id.imgReward, 15);
        sViewsWithIds.put(R.id.frPregenBanner, 16);
        sViewsWithIds.put(R.id.vFakeBanner, 17);
        sViewsWithIds.put(R.id.fullscreenLockView, 18);
        sViewsWithIds.put(R.id.lottieView, 19);
        sViewsWithIds.put(R.id.loadingText, 20);
    }

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnChangePhoto;

    @NonNull
    public final CropView cropView;

    @NonNull
    public final LinearLayout ratioRow;

    @NonNull
    public final TextView rbCrop23;

    @NonNull
    public final TextView rbCrop11;

    @NonNull
    public final TextView rbCrop916;

    @NonNull
    public final TextView rbCrop45;

    @NonNull
    public final FrameLayout styleRow;

    @NonNull
    public final ImageView imgStyle;

    @NonNull
    public final ImageView imgVip;

    @NonNull
    public final ProgressBar processingView;

    @NonNull
    public final TextView btnRetry;

    @NonNull
    public final FrameLayout btnGenerate;

    @NonNull
    public final ImageView imgReward;

    @NonNull
    public final FrameLayout frPregenBanner;

    @NonNull
    public final View vFakeBanner;

    @NonNull
    public final FrameLayout fullscreenLockView;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView loadingText;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public ActivityInGeneratePhotoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length, one above the highest slot, 20; a smaller count would put slot
        // 20 out of range. The null means the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private ActivityInGeneratePhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If a mapped id sits on a view whose XML type differs from the field, ClassCastException
        // is thrown here, when the binding is made rather than when the view is first used.
        this.btnBack = (ImageView) bindings[1];
        this.btnChangePhoto = (TextView) bindings[2];
        this.cropView = (CropView) bindings[3];
        this.ratioRow = (LinearLayout) bindings[4];
        this.rbCrop23 = (TextView) bindings[5];
        this.rbCrop11 = (TextView) bindings[6];
        this.rbCrop916 = (TextView) bindings[7];
        this.rbCrop45 = (TextView) bindings[8];
        this.styleRow = (FrameLayout) bindings[9];
        this.imgStyle = (ImageView) bindings[10];
        this.imgVip = (ImageView) bindings[11];
        this.processingView = (ProgressBar) bindings[12];
        this.btnRetry = (TextView) bindings[13];
        this.btnGenerate = (FrameLayout) bindings[14];
        this.imgReward = (ImageView) bindings[15];
        this.frPregenBanner = (FrameLayout) bindings[16];
        this.vFakeBanner = (View) bindings[17];
        this.fullscreenLockView = (FrameLayout) bindings[18];
        this.lottieView = (LottieAnimationView) bindings[19];
        this.loadingText = (TextView) bindings[20];
        ((View) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view, so DataBindingUtil.getBinding later
        // returns the same object instead of binding the tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The flag is set under the lock, but requestRebind is called outside it; requestRebind
        // schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @NonNull
    public static ActivityInGeneratePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInGeneratePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The app's data binding mapper has no entry for this layout, so the class inflates and
        // binds it itself.
        View root = inflater.inflate(R.layout.activity_in_generate_photo, parent, false);
        // The root is inflated with attachToRoot false, which still takes layout params from
        // parent, and is then added by hand. With attachToParent true and a null parent, addView
        // throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityInGeneratePhotoBinding bind(@NonNull View view) {
        // The view must be the root of an activity_in_generate_photo tree. The default
        // DataBindingComponent is used whatever component the caller holds.
        return new ActivityInGeneratePhotoBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
