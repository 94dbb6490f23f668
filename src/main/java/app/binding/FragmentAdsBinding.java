/*
 * Wraps an inflated layout that has no bound variables or expressions. The public constructor has
 * mapBindings capture only the root. The private one clears the root's layout tag, stores this
 * binding on the root and schedules a first rebind. inflate builds the view itself and then hands
 * it to bind, which reuses any binding already stored on that root. executeBindings merely resets
 * the dirty flag.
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
import com.facebook.shimmer.ShimmerFrameLayout;


/**
 * Binding for the views of fragment_ads.xml: 5 slots, the root at 0.
 */
public class FragmentAdsBinding extends ViewDataBinding {

    /**
     * Filled from slot 1. The cast in the private constructor needs the view with this id to be a
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout frNativeAdsActivity;

    @NonNull
    public final ShimmerFrameLayout shimmerContainerNative1;

    @NonNull
    public final TextView btnFaq;

    @NonNull
    public final TextView btnExit;

    /**
     * Null, so mapBindings treats no child as an included binding layout.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to the index where mapBindings places that view in the array it
        // returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frNativeAdsActivity, 1);
        sViewsWithIds.put(R.id.shimmerContainerNative1, 2);
        sViewsWithIds.put(R.id.btnFaq, 3);
        sViewsWithIds.put(R.id.btnExit, 4);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    /**
     * The count 5 is one more than the highest slot in sViewsWithIds, which is 4, so every mapped
     * id has room.
     */
    public FragmentAdsBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/fragment_ads_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private FragmentAdsBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // Slots are cast by position, so these indices must match the ones put into sViewsWithIds.
        this.frNativeAdsActivity = (FrameLayout) bindings[1];
        this.shimmerContainerNative1 = (ShimmerFrameLayout) bindings[2];
        this.btnFaq = (TextView) bindings[3];
        this.btnExit = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        // Runs after the layout tag is cleared. It stores this binding on the root, where bind
        // later finds it through getBinding.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Resets the flag under the same lock invalidateAll uses. With no expressions, nothing is
     * written to the four views.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        requestRebind();
    }

    @NonNull
    public static FragmentAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_ads.xml, which the mapper does not list, and binds it here.
     */
    @NonNull
    public static FragmentAdsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params, and the inflater never attaches the view
        // itself.
        View root = inflater.inflate(R.layout.fragment_ads, parent, false);
        // Attaches by hand after inflation. parent must be non-null when attachToParent is true,
        // or addView throws a NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** The binding already made for this root, else a new one. */
    @NonNull
    public static FragmentAdsBinding bind(@NonNull View view) {
        // Finds the binding that setRootTag stored on this root, so binding one root twice returns
        // the same instance.
        FragmentAdsBinding bound = DataBindingUtil.getBinding(view);
        if (bound != null) return bound;
        // The view must be a root inflated from this layout, or slot 0 and the id lookups come
        // back empty.
        return new FragmentAdsBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
