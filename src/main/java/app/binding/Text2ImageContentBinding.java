/*
 * Declares typed fields for every view of the text-to-image screen: submit and cancel buttons,
 * header and bottom bars, preview and action icons, a prompt view with a keyword expander, style
 * and keyword lists, a loading animation and several status texts. A subclass resolves the views
 * and passes all of them, in a fixed order, to the protected constructor, which stores each in its
 * public final field. Callers then read views from these fields without lookups, and the set never
 * changes after construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class Text2ImageContentBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;

    /**
     * headerLayout and bottomBar are both RelativeLayout, another pair whose argument order
     * matters.
     */
    @NonNull
    public final android.widget.RelativeLayout headerLayout;

    @NonNull
    public final android.widget.LinearLayout optionsLayout;

    @NonNull
    public final android.widget.FrameLayout contentFrame;

    @NonNull
    public final android.widget.ImageView previewImage;

    @NonNull
    public final android.widget.ImageView closeIcon;

    @NonNull
    public final android.widget.ImageView backIcon;

    @NonNull
    public final android.widget.ImageView deleteIcon;

    @NonNull
    public final android.widget.ImageView shareIcon;

    /**
     * keywordsView and promptView have app-specific widget types, so the subclass must pass views
     * of exactly these classes, or its cast fails before this constructor runs.
     */
    @NonNull
    public final com.elrino.genius.classes.us.text2image.widget.KeywordExpandView keywordsView;

    @NonNull
    public final com.elrino.genius.classes.us.text2image.widget.PositivePrompt promptView;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final LinearLayout styleLayout;

    @NonNull
    public final LinearLayout ratioLayout;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * Two lists are kept, stylesRecycler and keywordsRecycler. Both are RecyclerView, so their
     * argument positions must not be swapped.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView stylesRecycler;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView keywordsRecycler;

    @NonNull
    public final android.widget.RelativeLayout bottomBar;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContainer;

    /**
     * titleText and descriptionText are MaterialTextView, while the other texts are plain
     * TextView.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView descriptionText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView modeText;

    @NonNull
    public final TextView errorText;

    /**
     * Takes 28 views after the three base arguments. Types repeat heavily, with five ImageViews
     * and six TextViews among them, so argument order is the only thing tying each view to its
     * field; shifting one position would compile yet wire the wrong views.
     */
    protected Text2ImageContentBinding(Object dataBindingComponent,
            View root,
            int localFieldCount,
            com.google.android.material.button.MaterialButton submitButton,
            androidx.appcompat.widget.AppCompatButton cancelButton,
            android.widget.RelativeLayout headerLayout,
            android.widget.LinearLayout optionsLayout,
            android.widget.FrameLayout contentFrame,
            android.widget.ImageView previewImage,
            android.widget.ImageView closeIcon,
            android.widget.ImageView backIcon,
            android.widget.ImageView deleteIcon,
            android.widget.ImageView shareIcon,
            com.elrino.genius.classes.us.text2image.widget.KeywordExpandView keywordsView,
            com.elrino.genius.classes.us.text2image.widget.PositivePrompt promptView,
            ConstraintLayout rootContainer,
            LinearLayout styleLayout,
            LinearLayout ratioLayout,
            LottieAnimationView loadingAnimation,
            androidx.recyclerview.widget.RecyclerView stylesRecycler,
            androidx.recyclerview.widget.RecyclerView keywordsRecycler,
            android.widget.RelativeLayout bottomBar,
            androidx.core.widget.NestedScrollView scrollContainer,
            com.google.android.material.textview.MaterialTextView titleText,
            com.google.android.material.textview.MaterialTextView descriptionText,
            TextView hintText,
            TextView footerText,
            TextView countText,
            TextView sizeText,
            TextView modeText,
            TextView errorText) {
        // The super call must come first, and since the fields below are final, each is assigned
        // exactly once here.
        super(dataBindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.headerLayout = headerLayout;
        this.optionsLayout = optionsLayout;
        this.contentFrame = contentFrame;
        this.previewImage = previewImage;
        this.closeIcon = closeIcon;
        this.backIcon = backIcon;
        this.deleteIcon = deleteIcon;
        this.shareIcon = shareIcon;
        this.keywordsView = keywordsView;
        this.promptView = promptView;
        this.rootContainer = rootContainer;
        this.styleLayout = styleLayout;
        this.ratioLayout = ratioLayout;
        this.loadingAnimation = loadingAnimation;
        this.stylesRecycler = stylesRecycler;
        this.keywordsRecycler = keywordsRecycler;
        this.bottomBar = bottomBar;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.countText = countText;
        this.sizeText = sizeText;
        this.modeText = modeText;
        this.errorText = errorText;
    }
}
