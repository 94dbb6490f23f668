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
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for layout/activity_home.xml (HomeActivity): the fragment container that the tabs are
 * added to (ResourceIds.fragmentContainer), the floating bar and the bottom bar that hide on
 * scroll, the bottom navigation, the banner container and the action button.
 */
public class HomeBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/activity_home_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.floatingBar, 1);
        sViewsWithIds.put(R.id.btnAction, 2);
        sViewsWithIds.put(R.id.frAds, 3);
        sViewsWithIds.put(R.id.bottomBar, 4);
        sViewsWithIds.put(R.id.bottomNavView, 5);
    }

    @NonNull
    public final View floatingBar;

    @NonNull
    public final ImageView btnAction;

    @NonNull
    public final FrameLayout frAds;

    @NonNull
    public final FrameLayout bottomBar;

    @NonNull
    public final BottomNavigationView bottomNavView;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.floatingBar = (View) bindings[1];
        this.btnAction = (ImageView) bindings[2];
        this.frAds = (FrameLayout) bindings[3];
        this.bottomBar = (FrameLayout) bindings[4];
        this.bottomNavView = (BottomNavigationView) bindings[5];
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
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View view) {
        return new HomeBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
