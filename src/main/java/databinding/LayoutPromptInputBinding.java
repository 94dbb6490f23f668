package databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import app.R;

/**
 * Binding for layout/layout_prompt_input.xml, included by activity_expand as promptInput: the
 * prompt text, the ratio list, the ad mark and the generate button.
 */
public class LayoutPromptInputBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/layout_prompt_input_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPrompt, 1);
        sViewsWithIds.put(R.id.ratioList, 2);
        sViewsWithIds.put(R.id.imgIconAd, 3);
        sViewsWithIds.put(R.id.btnGenerate, 4);
    }

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final RecyclerView ratioList;

    @NonNull
    public final ImageView imgIconAd;

    @NonNull
    public final View btnGenerate;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public LayoutPromptInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutPromptInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvPrompt = (TextView) bindings[1];
        this.ratioList = (RecyclerView) bindings[2];
        this.imgIconAd = (ImageView) bindings[3];
        this.btnGenerate = (View) bindings[4];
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
    public static LayoutPromptInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPromptInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The app's data binding mapper has no entry for this layout, so the class inflates and
        // binds it itself.
        View root = inflater.inflate(R.layout.layout_prompt_input, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutPromptInputBinding bind(@NonNull View view) {
        return new LayoutPromptInputBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
