/*
 * Maps a text-to-image screen layout onto the many view fields of Text2ImageContentBinding and
 * keeps a reference to an included prompt-hint layout that may be absent. mapBindings fills a
 * 30-slot array from the ID table, and the private constructor casts each slot to the type the
 * parent expects. One dirty-flag word tracks pending work: invalidateAll sets it to 1 and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero. No
 * variables are bound, so a binding pass does nothing beyond clearing the flag.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.genius.classes.us.text2image.widget.KeywordExpandView;
import com.elrino.genius.classes.us.text2image.widget.PositivePrompt;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.di.ResourceIds;

public class Text2ImageBinding extends Text2ImageContentBinding {

    /**
     * Set to null, so no included layouts are described to mapBindings. The prompt include is
     * instead bound by hand in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts dirtyFlagsIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Nullable because slot 2 may be empty, so any code that reads it must check for null.
     */
    @Nullable
    private final PromptHintBinding includedPrompt;

    static {
        dirtyFlagsIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // IDs map to slots 3 through 29. Slots 0, 1 and 2 are not in this table; the constructor
        // reads them as the root layout, the content frame and the prompt include.
        sViewsWithIds.put(ResourceIds.ratioLayout, 3);
        sViewsWithIds.put(ResourceIds.deleteIcon, 4);
        sViewsWithIds.put(ResourceIds.styleLayout, 5);
        sViewsWithIds.put(ResourceIds.scrollContainer, 6);
        sViewsWithIds.put(ResourceIds.rootContainer, 7);
        sViewsWithIds.put(ResourceIds.promptView, 8);
        sViewsWithIds.put(ResourceIds.keywordsView, 9);
        sViewsWithIds.put(ResourceIds.headerLayout, 10);
        sViewsWithIds.put(ResourceIds.previewImage, 11);
        sViewsWithIds.put(ResourceIds.titleText, 12);
        sViewsWithIds.put(ResourceIds.descriptionText, 13);
        sViewsWithIds.put(ResourceIds.closeIcon, 14);
        sViewsWithIds.put(ResourceIds.bottomBar, 15);
        sViewsWithIds.put(ResourceIds.shareIcon, 16);
        sViewsWithIds.put(ResourceIds.modeText, 17);
        sViewsWithIds.put(ResourceIds.sizeText, 18);
        sViewsWithIds.put(ResourceIds.submitButton, 19);
        sViewsWithIds.put(ResourceIds.hintText, 20);
        sViewsWithIds.put(ResourceIds.backIcon, 21);
        sViewsWithIds.put(ResourceIds.stylesRecycler, 22);
        sViewsWithIds.put(ResourceIds.keywordsRecycler, 23);
        sViewsWithIds.put(ResourceIds.optionsLayout, 24);
        sViewsWithIds.put(ResourceIds.loadingAnimation, 25);
        sViewsWithIds.put(ResourceIds.countText, 26);
        sViewsWithIds.put(ResourceIds.errorText, 27);
        sViewsWithIds.put(ResourceIds.footerText, 28);
        sViewsWithIds.put(ResourceIds.cancelButton, 29);
    }

    public Text2ImageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Requests 30 slots, one more than 29, the highest index used in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, dirtyFlagsIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private Text2ImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example,
        // slot 19 is the submit button and slot 29 the cancel button, and these are the first two
        // arguments.
        super(bindingComponent, root, 0, (MaterialButton) bindings[19], (AppCompatButton) bindings[29],
                (RelativeLayout) bindings[10], (LinearLayout) bindings[24], (FrameLayout) bindings[1],
                (ImageView) bindings[11], (ImageView) bindings[14], (ImageView) bindings[21],
                (ImageView) bindings[4], (ImageView) bindings[16], (KeywordExpandView) bindings[9],
                (PositivePrompt) bindings[8], (ConstraintLayout) bindings[7], (LinearLayout) bindings[5],
                (LinearLayout) bindings[3], (LottieAnimationView) bindings[25], (RecyclerView) bindings[22],
                (RecyclerView) bindings[23], (RelativeLayout) bindings[15], (NestedScrollView) bindings[6],
                (MaterialTextView) bindings[12], (MaterialTextView) bindings[13], (TextView) bindings[20],
                (TextView) bindings[28], (TextView) bindings[26], (TextView) bindings[18],
                (TextView) bindings[17], (TextView) bindings[27]);
        // Tags on the content frame and the root are cleared once they have been mapped.
        this.contentFrame.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The included prompt layout may be absent in some configurations
        Object promptRoot = bindings[2];
        // PromptHintBinding.bind is called only when the slot holds a view, so a missing include
        // leaves includedPrompt null instead of failing.
        this.includedPrompt = promptRoot != null ? PromptHintBinding.bind((View) promptRoot) : null;
        setRootTag(root);
        invalidateAll();
    }
}
