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
import databinding.LockscreenWidgetBinding;


/**
 * Binding for activity_lock_screen.xml, the lock-screen card: the class the mapper creates for
 * the layout, with the views of {@link LockscreenWidgetBinding}, which the screen reads.
 */
public class ActivityLockScreenBinding extends LockscreenWidgetBinding {

    public ActivityLockScreenBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
    }

    @NonNull
    public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_lock_screen.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static ActivityLockScreenBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_lock_screen, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLockScreenBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
