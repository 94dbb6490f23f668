/*
 * Gives layout_camerax_result a ViewDataBinding that maps only the root, plus getters that find
 * the result image and the retake and confirm buttons by id. inflate or bind builds it, and the
 * getters search the root's tree on each call.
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
 * Binding for layout/layout_camerax_result.xml. No caller reads its views, so it maps the root alone.
 */
public class LayoutCameraxResultBinding extends ViewDataBinding {

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public LayoutCameraxResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no tables, so no child views are captured here; the getters look them up
        // instead.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutCameraxResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding return it for this view.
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
            // True from construction, as the flag starts at -1, until executeBindings clears it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static LayoutCameraxResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root whose layout_ attributes go unresolved without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraxResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return inflateInternal(inflater, R.layout.layout_camerax_result, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCameraxResultBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }

    // The result's views, looked up in the root (the screen reads them as properties).
    @NonNull
    public android.widget.ImageView getResultImage() {
        // Searches the tree on every call with no caching; the view under resultImage must be an
        // ImageView, or the cast throws ClassCastException.
        return getRoot().findViewById(R.id.resultImage);
    }

    @NonNull
    public android.widget.ImageView getRetakeButton() {
        // Like the other getters, returns the first view in the root's tree that has the
        // retakeButton id.
        return getRoot().findViewById(R.id.retakeButton);
    }

    @NonNull
    public android.widget.ImageView getConfirmButton() {
        return getRoot().findViewById(R.id.confirmButton);
    }
}
