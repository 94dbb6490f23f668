/*
 * Fills the FAQ screen's binding: mapBindings places the root, the back button, the feedback text
 * and the web view into four slots by id, and the private constructor passes them, cast, to the
 * superclass. With nothing bound to data, the dirty flag only records a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.R;


/**
 * Binding of activity_faq.xml that the mapper makes: 4 slots, the root at 0.
 */
public class ActivityFaqBinding extends FaqBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnFeedback, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public ActivityFaqBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/activity_faq_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ActivityFaqBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 to 3 must be an ImageView, a TextView and a WebView in the layout, or the casts
        // throw.
        super(bindingComponent, view, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (WebView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root so it can be looked up from the view.
        setRootTag(view);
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
            if (mDirtyFlags != 0) return true;
        }
        // There are no nested bindings, so only the own flag can be pending.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings, which sets the flag back to 0.
        requestRebind();
    }
}
