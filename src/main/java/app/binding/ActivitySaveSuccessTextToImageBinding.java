/*
 * Binds activity_save_success_text_to_image.xml by looking up 21 views by id under the root and
 * passing them, in a fixed order, to the ContentBinding superclass constructor. It uses no
 * mapBindings tree walk or slot array; each argument is a separate findViewById search from the
 * root. The rest follows the usual cycle: the constructor stores the binding on the root and marks
 * it dirty. The rebind methods only set and clear one dirty flag, since this layout has no
 * includes and no bound expressions.
 */
package app.binding;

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
 * Binding for activity_save_success_text_to_image.xml, the text-to-image save-success screen: the
 * [ContentBinding] views (image, prompt, share buttons, Done, banner frame) found by id under the
 * root.
 */
public class ActivitySaveSuccessTextToImageBinding extends ContentBinding {

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public ActivitySaveSuccessTextToImageBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // findViewById is generic, so each result takes the type of the matching superclass
        // parameter, and the argument order must match that parameter list. An id missing from the
        // layout gives null for that argument. A view of another type fails with a
        // ClassCastException.
        super(bindingComponent, view, 0,
                view.findViewById(R.id.actionButton),
                view.findViewById(R.id.rootLayout),
                view.findViewById(R.id.frameTop),
                view.findViewById(R.id.frameBottom),
                view.findViewById(R.id.contentGroup),
                view.findViewById(R.id.badgeImage),
                view.findViewById(R.id.avatarImage),
                view.findViewById(R.id.imageOne),
                view.findViewById(R.id.imageTwo),
                view.findViewById(R.id.imageThree),
                view.findViewById(R.id.imageFour),
                view.findViewById(R.id.imageFive),
                view.findViewById(R.id.imageSix),
                view.findViewById(R.id.divider),
                view.findViewById(R.id.headerLayout),
                view.findViewById(R.id.listLayout),
                view.findViewById(R.id.footerLayout),
                view.findViewById(R.id.titleText),
                view.findViewById(R.id.subtitleText),
                view.findViewById(R.id.captionText),
                view.findViewById(R.id.bottomDivider));
        // The root was found by its "layout/activity_save_success_text_to_image_0" tag.
        view.setTag(null);
        // Stores the binding on the root so bind can return this object instead of building a new
        // one.
        setRootTag(view);
        // Runs after the super call, so every view is already handed over before the first rebind
        // is scheduled.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, since nothing here is bound from expressions.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // No includes exist, so only the own flag can leave work pending.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings for a later frame rather than running it at once.
        requestRebind();
    }

    @NonNull
    public static ActivitySaveSuccessTextToImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached; the caller adds the returned root itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_save_success_text_to_image.xml; the mapper makes the binding from its root
     * tag.
     */
    @NonNull
    public static ActivitySaveSuccessTextToImageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil and the mapper create the binding from the root's layout tag; this
        // method does not construct it directly.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_save_success_text_to_image, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySaveSuccessTextToImageBinding bind(@NonNull View view) {
        // An existing binding on the view is returned; otherwise the mapper makes one for the
        // view's layout tag.
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
