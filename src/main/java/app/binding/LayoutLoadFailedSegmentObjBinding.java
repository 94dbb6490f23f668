/*
 * Wraps the view tree of layout_load_failed_segment_obj in a data binding that maps only its root,
 * with no variables. Construction clears the root's layout tag, stores the binding on the root and
 * schedules one rebind, which only resets the dirty flag. The screen reaches the failure text, the
 * retry button and the failure image through three getters. Each getter searches the root's tree
 * by id when it is called, rather than reading a field filled at construction.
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
 * Binding for layout/layout_load_failed_segment_obj.xml. No caller reads its views, so it maps the root alone.
 */
public class LayoutLoadFailedSegmentObjBinding extends ViewDataBinding {

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public LayoutLoadFailedSegmentObjBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with count 1 and no include or id tables returns an array holding only the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutLoadFailedSegmentObjBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count; the layout observes nothing.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // The root's layout tag was cleared just above so it is not mapped again. setRootTag then
        // records this binding on the root.
        setRootTag(root);
        // Schedules the first rebind; hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A rebind has nothing to bind and only clears the flag, under the lock the other
            // accessors take.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts true because the flag is -1; invalidateAll makes it true again.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Requests that executeBindings be scheduled rather than run now.
        requestRebind();
    }

    @NonNull
    public static LayoutLoadFailedSegmentObjBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadFailedSegmentObjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The library inflates R.layout.layout_load_failed_segment_obj with the default component
        // and returns this binding.
        return inflateInternal(inflater, R.layout.layout_load_failed_segment_obj, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLoadFailedSegmentObjBinding bind(@NonNull View view) {
        // The view must come from this layout so the library's tag lookup yields this class.
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }

    // Views of the panel, looked up in the root (the screen reads them as properties).

    @NonNull
    public android.widget.TextView getTvDetectFail() {
        // Runs findViewById from the root on every call, so the result reflects the tree as it is
        // at that moment. Callers that use the view often can keep the returned reference.
        return getRoot().findViewById(R.id.tvDetectFail);
    }

    @NonNull
    public android.widget.TextView getBtnRetryDetect() {
        // The retry control is typed as a TextView here; the lookup works the same way as the
        // other getters.
        return getRoot().findViewById(R.id.btnRetryDetect);
    }

    @NonNull
    public android.widget.ImageView getImgDetectFail() {
        // Like the other getters, this does a fresh id search under getRoot() each time it is
        // called.
        return getRoot().findViewById(R.id.imgDetectFail);
    }
}
