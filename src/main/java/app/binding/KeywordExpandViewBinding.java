package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.R;

/**
 * Binding for layout/keyword_expand_view.xml (KeywordExpandView): a header that expands the
 * view, the chosen keywords and the suggestion count, the show-tags and remove-all buttons,
 * and the keyword category and tag lists.
 */
public class KeywordExpandViewBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/keyword_expand_view_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 1);
        sViewsWithIds.put(R.id.imgExpand, 2);
        sViewsWithIds.put(R.id.tvKeyword, 3);
        sViewsWithIds.put(R.id.layoutInteraction, 4);
        sViewsWithIds.put(R.id.tvSuggestion, 5);
        sViewsWithIds.put(R.id.btnShowTag, 6);
        sViewsWithIds.put(R.id.btnRemoveAll, 7);
        sViewsWithIds.put(R.id.rcvKeywordCategory, 8);
        sViewsWithIds.put(R.id.rcvKeywordTag, 9);
    }

    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final ImageView imgExpand;

    @NonNull
    public final TextView tvKeyword;

    @NonNull
    public final LinearLayout layoutInteraction;

    @NonNull
    public final TextView tvSuggestion;

    @NonNull
    public final View btnShowTag;

    @NonNull
    public final ImageView btnRemoveAll;

    @NonNull
    public final RecyclerView rcvKeywordCategory;

    @NonNull
    public final RecyclerView rcvKeywordTag;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public KeywordExpandViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private KeywordExpandViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutHeader = (ConstraintLayout) bindings[1];
        this.imgExpand = (ImageView) bindings[2];
        this.tvKeyword = (TextView) bindings[3];
        this.layoutInteraction = (LinearLayout) bindings[4];
        this.tvSuggestion = (TextView) bindings[5];
        this.btnShowTag = (View) bindings[6];
        this.btnRemoveAll = (ImageView) bindings[7];
        this.rcvKeywordCategory = (RecyclerView) bindings[8];
        this.rcvKeywordTag = (RecyclerView) bindings[9];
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
    public static KeywordExpandViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeywordExpandViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The app's data binding mapper has no entry for this layout, so the class inflates and
        // binds it itself.
        View root = inflater.inflate(R.layout.keyword_expand_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static KeywordExpandViewBinding bind(@NonNull View view) {
        return new KeywordExpandViewBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
