package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for layout/dialog_loading.xml (loading.LoadingDialog): the looping animation and the
 * message under it.
 */
public class DialogLoadingBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/dialog_loading_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animationView, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
    }

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView tvMessage;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public DialogLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.animationView = (LottieAnimationView) bindings[1];
        this.tvMessage = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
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
        requestRebind();
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // No data binding mapper lists this layout: the class inflates and binds it itself.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View view) {
        return new DialogLoadingBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
