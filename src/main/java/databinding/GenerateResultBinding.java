package databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.R;

/**
 * Binding for layout/generate_result.xml (INGenerateResultActivity): the result pager, the
 * more-styles button and list, the exit button, the banner container, the saving overlay and
 * the touch blocker.
 */
public class GenerateResultBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/generate_result_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.layoutResult, 2);
        sViewsWithIds.put(R.id.vpResult, 3);
        sViewsWithIds.put(R.id.btnMoreStyle, 4);
        sViewsWithIds.put(R.id.rvStyle, 5);
        sViewsWithIds.put(R.id.frAds, 6);
        sViewsWithIds.put(R.id.clSaving, 7);
        sViewsWithIds.put(R.id.layoutBlocker, 8);
    }

    @NonNull
    public final ImageView btnExit;

    @NonNull
    public final ConstraintLayout layoutResult;

    @NonNull
    public final ViewPager2 vpResult;

    @NonNull
    public final View btnMoreStyle;

    @NonNull
    public final RecyclerView rvStyle;

    @NonNull
    public final FrameLayout frAds;

    @NonNull
    public final ConstraintLayout clSaving;

    @NonNull
    public final View layoutBlocker;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public GenerateResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private GenerateResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnExit = (ImageView) bindings[1];
        this.layoutResult = (ConstraintLayout) bindings[2];
        this.vpResult = (ViewPager2) bindings[3];
        this.btnMoreStyle = (View) bindings[4];
        this.rvStyle = (RecyclerView) bindings[5];
        this.frAds = (FrameLayout) bindings[6];
        this.clSaving = (ConstraintLayout) bindings[7];
        this.layoutBlocker = (View) bindings[8];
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
    public static GenerateResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenerateResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The app's data binding mapper has no entry for this layout, so the class inflates and
        // binds it itself.
        View root = inflater.inflate(R.layout.generate_result, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static GenerateResultBinding bind(@NonNull View view) {
        return new GenerateResultBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
