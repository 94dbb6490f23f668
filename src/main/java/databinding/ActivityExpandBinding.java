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
import app.R;
import com.elrino.synevan.widget.OutPaintView;

/**
 * Binding for layout/activity_expand.xml (ExpandActivity): the outpaint canvas, the prompt input
 * (an included layout_prompt_input), the failure message and the back button.
 */
public class ActivityExpandBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/activity_expand_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.outPaintView, 2);
        sViewsWithIds.put(R.id.promptInput, 3);
        sViewsWithIds.put(R.id.tvGenerateFailed, 4);
    }

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final OutPaintView outPaintView;

    @NonNull
    public final LayoutPromptInputBinding promptInput;

    @NonNull
    public final TextView tvGenerateFailed;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public ActivityExpandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityExpandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnBack = (ImageView) bindings[1];
        this.outPaintView = (OutPaintView) bindings[2];
        this.promptInput = LayoutPromptInputBinding.bind((View) bindings[3]);
        this.tvGenerateFailed = (TextView) bindings[4];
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
    public static ActivityExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates and binds directly, as the synevan module's data binding mapper
        // (com.elrino.synevan.DataBinderMapperImpl) does for this layout.
        View root = inflater.inflate(R.layout.activity_expand, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityExpandBinding bind(@NonNull View view) {
        return new ActivityExpandBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
