package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.R;

/**
 * Binding for layout/view_in_positive_prompt.xml, the prompt box of InPositivePromptView: the
 * prompt field, its key tags, the try/history/remove buttons, the character count and the
 * sensitive-word alert.
 */
public class ViewInPositivePromptBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/view_in_positive_prompt_0" tag).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtPositivePrompt, 1);
        sViewsWithIds.put(R.id.rcvKeyTagPromptBox, 2);
        sViewsWithIds.put(R.id.btnTryPrompt, 3);
        sViewsWithIds.put(R.id.btnHistoryPrompt, 4);
        sViewsWithIds.put(R.id.btnRemovePrompt, 5);
        sViewsWithIds.put(R.id.tvCharCount, 6);
        sViewsWithIds.put(R.id.tvMaxChar, 7);
        sViewsWithIds.put(R.id.layoutAlertSensitiveWord, 8);
        sViewsWithIds.put(R.id.tvAlert, 9);
    }

    @NonNull public final EditText edtPositivePrompt;
    @NonNull public final RecyclerView rcvKeyTagPromptBox;
    @NonNull public final TextView btnTryPrompt;
    @NonNull public final ImageView btnHistoryPrompt;
    @NonNull public final ImageView btnRemovePrompt;
    @NonNull public final TextView tvCharCount;
    @NonNull public final TextView tvMaxChar;
    @NonNull public final LinearLayout layoutAlertSensitiveWord;
    @NonNull public final TextView tvAlert;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public ViewInPositivePromptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ViewInPositivePromptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.edtPositivePrompt = (EditText) bindings[1];
        this.rcvKeyTagPromptBox = (RecyclerView) bindings[2];
        this.btnTryPrompt = (TextView) bindings[3];
        this.btnHistoryPrompt = (ImageView) bindings[4];
        this.btnRemovePrompt = (ImageView) bindings[5];
        this.tvCharCount = (TextView) bindings[6];
        this.tvMaxChar = (TextView) bindings[7];
        this.layoutAlertSensitiveWord = (LinearLayout) bindings[8];
        this.tvAlert = (TextView) bindings[9];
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
    public static ViewInPositivePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The app's data binding mapper has no entry for this layout, so the class inflates and
        // binds it itself.
        View root = inflater.inflate(R.layout.view_in_positive_prompt, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ViewInPositivePromptBinding bind(@NonNull View view) {
        return new ViewInPositivePromptBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
