/*
 * Holds the five views of dialog_inspiration_prompt and builds itself without the data binding
 * mapper. The views are a Fresco drawee view, three TextViews and an ImageView. inflate creates
 * the view tree and then calls bind. bind reuses a binding already stored on the root, or else
 * runs the public constructor, which maps six slots. The private constructor then assigns the
 * fields, swaps the root's layout tag for a link to itself and requests one rebind. That rebind
 * only clears the dirty flag, since the layout has no variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;
import com.facebook.drawee.view.SimpleDraweeView;


/**
 * Binding for the views of dialog_inspiration_prompt.xml: 6 slots, the root at 0.
 */
public class DialogInspirationPromptBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView imgThumbnail;

    @NonNull
    public final TextView txtPositive;

    @NonNull
    public final TextView btnTry;

    @NonNull
    public final TextView btnCopy;

    @NonNull
    public final ImageView btnClose;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The ids take slots 1 to 5, leaving slot 0 for the root. The constructor casts each of
        // these slots to its field's type, so each slot number must match the field that reads it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgThumbnail, 1);
        sViewsWithIds.put(R.id.txtPositive, 2);
        sViewsWithIds.put(R.id.btnTry, 3);
        sViewsWithIds.put(R.id.btnCopy, 4);
        sViewsWithIds.put(R.id.btnClose, 5);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    public DialogInspirationPromptBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/dialog_inspiration_prompt_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private DialogInspirationPromptBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // No observable fields are tracked, so data changes never trigger a rebind.
        super(bindingComponent, view, 0);
        this.imgThumbnail = (SimpleDraweeView) bindings[1];
        this.txtPositive = (TextView) bindings[2];
        this.btnTry = (TextView) bindings[3];
        this.btnCopy = (TextView) bindings[4];
        this.btnClose = (ImageView) bindings[5];
        ((View) bindings[0]).setTag(null);
        // From here on, DataBindingUtil.getBinding on this root returns this object, which bind
        // relies on to avoid building a second binding.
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind, so the executeBindings it schedules finds a pending rebind
            // and clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static DialogInspirationPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates dialog_inspiration_prompt.xml, which the mapper does not list, and binds it here.
     */
    @NonNull
    public static DialogInspirationPromptBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so this call returns the new root rather than the
        // parent, while the parent still supplies layout params. When attaching is asked for,
        // addView does it, and then the parent must not be null.
        View root = inflater.inflate(R.layout.dialog_inspiration_prompt, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** The binding already made for this root, else a new one. */
    @NonNull
    public static DialogInspirationPromptBinding bind(@NonNull View view) {
        // Makes repeated bind calls on the same root return one shared binding instead of mapping
        // the views again.
        DialogInspirationPromptBinding bound = DataBindingUtil.getBinding(view);
        if (bound != null) return bound;
        return new DialogInspirationPromptBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
