/*
 * Plain view binding, with no data binding state or rebind cycle, for a prompt-history sheet. bind
 * finds the two required children by id and stops with an exception that names the first one
 * missing. inflate always inflates unattached, attaches by hand when asked, and then delegates to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** View binding for bottom_sheet_prompt_history: the saved prompts and the empty-history note. */
public final class PromptHistorySheetBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;

    @NonNull public final LinearLayout layoutEmptyPrompt;

    @NonNull public final RecyclerView recyclerPromptHistory;

    private PromptHistorySheetBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutEmptyPrompt, @NonNull RecyclerView recyclerPromptHistory) {
        this.rootView = rootView;
        this.layoutEmptyPrompt = layoutEmptyPrompt;
        this.recyclerPromptHistory = recyclerPromptHistory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromptHistorySheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // bind needs before it casts to LinearLayout.
        View root = inflater.inflate(R.layout.bottom_sheet_prompt_history, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromptHistorySheetBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.layoutEmptyPrompt;
            LinearLayout layoutEmptyPrompt = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyPrompt == null) {
                // Leaves the block with id still set to R.id.layoutEmptyPrompt, and the recycler
                // lookup is skipped.
                break missingId;
            }

            id = R.id.recyclerPromptHistory;
            RecyclerView recyclerPromptHistory = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPromptHistory == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; findChildViewById searches only the root's
            // descendants, not the root.
            return new PromptHistorySheetBinding((LinearLayout) rootView, layoutEmptyPrompt,
                    recyclerPromptHistory);
        }
        // Reached only through a break, so id is the first missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
