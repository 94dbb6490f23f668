/*
 * Wraps the loading-screen view tree of layout_loading_generating and exposes its loading text,
 * the native ad container and two nested shimmer bindings. The constructor takes a five-slot array
 * from mapBindings: slot 0 is the root, and slots 1 to 4 are filled through the sViewsWithIds
 * table. It casts slots 1 and 2 to views and wraps slots 3 and 4 in
 * LayoutNativeSuccessfullyShimmerBinding through that class's bind. The layout has no variables,
 * so rebinding only clears the dirty flag. Inflation and bind go through the data binding library
 * with the default component.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;

/**
 * Binding for layout/layout_loading_generating.xml: the content of a loading screen, with its
 * loading text, the native ad container and the shimmers of the two native ad layouts.
 */
public class LayoutLoadingGeneratingBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots in the bindings array that mapBindings fills. It is built once in the
     * static block below and shared by all instances.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/layout_loading_generating_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id tvLoading lands in bindings[1], which the constructor
        // casts to TextView.
        sViewsWithIds.put(R.id.tvLoading, 1);
        sViewsWithIds.put(R.id.flNativeAds, 2);
        sViewsWithIds.put(R.id.layoutNativeDefault, 3);
        // The two included layouts take slots 3 and 4, and the constructor wraps each in its own
        // binding.
        sViewsWithIds.put(R.id.layoutNativeSecond, 4);
    }

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final FrameLayout flNativeAds;

    /**
     * A separate binding over the included shimmer layout's root, created once in the constructor.
     */
    @NonNull
    public final LayoutNativeSuccessfullyShimmerBinding layoutNativeDefault;

    @NonNull
    public final LayoutNativeSuccessfullyShimmerBinding layoutNativeSecond;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public LayoutLoadingGeneratingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 5 covers the root plus the four ids in sViewsWithIds. No include table is
        // passed, so the included roots are reached by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutLoadingGeneratingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed.
        super(bindingComponent, root, 0);
        this.tvLoading = (TextView) bindings[1];
        this.flNativeAds = (FrameLayout) bindings[2];
        // LayoutNativeSuccessfullyShimmerBinding.bind goes through DataBindingUtil with the
        // included view, so that view must carry that layout's tag.
        this.layoutNativeDefault = LayoutNativeSuccessfullyShimmerBinding.bind((View) bindings[3]);
        // The second include gets its own independent binding from slot 4.
        this.layoutNativeSecond = LayoutNativeSuccessfullyShimmerBinding.bind((View) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // The root's layout tag is cleared above so it is not mapped again. setRootTag stores this
        // binding on the root view.
        setRootTag(root);
        // Requests the first rebind; the nested bindings schedule their own in their constructors.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, and the nested bindings are not rebound from this method; it
            // only zeroes this binding's flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reflects only this binding's flag, which is -1 at start and 1 after invalidateAll,
            // not the nested bindings' flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @NonNull
    public static LayoutLoadingGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingGeneratingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates R.layout.layout_loading_generating with the default component; the library
        // returns this binding.
        return inflateInternal(inflater, R.layout.layout_loading_generating, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLoadingGeneratingBinding bind(@NonNull View view) {
        // The view must be inflated from this layout so its tag maps to this class.
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
