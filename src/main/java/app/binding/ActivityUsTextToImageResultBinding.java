/*
 * Binds the text-to-image result layout with no variables: it tracks one dirty flag like a plain
 * binding and also holds thirteen views looked up by id. The field initializers run inside the
 * private constructor right after super(...) has set the root and before the tag swap and
 * invalidateAll, so each view is found once per binding; the bindings array from mapBindings
 * carries only the root.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;


/**
 * Binding for activity_us_text_to_image_result.xml. No caller reads its views, so it maps the root
 * (slot 0) alone.
 */
public class ActivityUsTextToImageResultBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null together with sIncludes, so mapBindings fills only the tagged root slot and the views
     * below are found by findViewById instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public ActivityUsTextToImageResultBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/activity_us_text_to_image_result_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ActivityUsTextToImageResultBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        ((View) bindings[0]).setTag(null);
        // The line above drops the root's layout tag so it is not mapped twice; this puts the
        // binding itself on the root, where a later bind of the same view finds it.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables means no view writes; the pass only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings; it does not run it on this call.
        requestRebind();
    }

    @NonNull
    public static ActivityUsTextToImageResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_us_text_to_image_result.xml; the mapper makes the binding from its root
     * tag.
     */
    @NonNull
    public static ActivityUsTextToImageResultBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_us_text_to_image_result, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUsTextToImageResultBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }

    // Views the result screen reads, found under the root once the base constructor has set it.
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootLayout =
            getRoot().findViewById(R.id.rootLayout);
    @NonNull public final android.widget.ImageView logoIcon = getRoot().findViewById(R.id.logoIcon);
    @NonNull public final android.widget.ImageView arrowIcon = getRoot().findViewById(R.id.arrowIcon);
    @NonNull public final android.widget.ImageView imgContent = getRoot().findViewById(R.id.imgContent);
    @NonNull public final android.widget.ImageView imgSave = getRoot().findViewById(R.id.imgSave);
    @NonNull public final android.widget.ImageView btnShare = getRoot().findViewById(R.id.btnShare);
    @NonNull public final android.widget.ImageView imgWatermark = getRoot().findViewById(R.id.imgWatermark);
    @NonNull public final android.widget.ImageView btnCloseWaterMark =
            getRoot().findViewById(R.id.btnCloseWaterMark);
    @NonNull public final android.widget.LinearLayout llGenFail = getRoot().findViewById(R.id.llGenFail);
    @NonNull public final android.widget.TextView txtPromptContent =
            getRoot().findViewById(R.id.txtPromptContent);
    /**
     * A ConstraintLayout Group: visibility set on it applies to every view it references in the
     * layout.
     */
    @NonNull public final androidx.constraintlayout.widget.Group gPromptContent =
            getRoot().findViewById(R.id.gPromptContent);
    @NonNull public final android.widget.TextView btnTryAgain = getRoot().findViewById(R.id.btnTryAgain);
    /**
     * Each declared type must fit the view with that id: findViewById's generic result is cast on
     * assignment, so a mismatch throws ClassCastException while the binding is being built.
     */
    @NonNull public final android.widget.FrameLayout ctlBanner = getRoot().findViewById(R.id.ctlBanner);
}
