/*
 * Maps the views of an inflated fragment_in_text_to_image tree to typed final fields for a
 * fragment to use; these include two app-specific custom views and a MaterialButton. The public
 * constructor has mapBindings fill an 18-slot array from the ids in sViewsWithIds. The private
 * constructor casts each slot in order 1 to 17, clears the root's layout marker, stores this
 * binding on the root and requests a rebind. The layout binds no variables, so the only state kept
 * beyond the view references is the dirty flag, set by invalidateAll and cleared by
 * executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import com.elrino.genius.classes.india.widget.InPositivePromptView;
import com.elrino.genius.classes.us.text2image.widget.KeywordExpandView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout/fragment_in_text_to_image.xml (InTextToImageFragment): the top bar with the
 * home and style icons, a scroll view holding the prompt, the keyword view, the ratio, camera
 * and advanced-settings buttons and the category and inspiration lists, the generate button
 * with its glow, the load-failed view and the loading overlay.
 */
public class FragmentTextToImageBinding extends ViewDataBinding {

    /**
     * Each id's number is both its slot in the array and the index the private constructor reads,
     * so renumbering one entry means changing its cast too.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/fragment_in_text_to_image_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTopBar, 1);
        sViewsWithIds.put(R.id.imgHome, 2);
        sViewsWithIds.put(R.id.imgStyleIcon, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.layoutContent, 5);
        sViewsWithIds.put(R.id.positivePromptView, 6);
        sViewsWithIds.put(R.id.keywordExpandView, 7);
        sViewsWithIds.put(R.id.btnRatio, 8);
        sViewsWithIds.put(R.id.txtRatio, 9);
        sViewsWithIds.put(R.id.btnCamera, 10);
        sViewsWithIds.put(R.id.btnAdvancedSettings, 11);
        sViewsWithIds.put(R.id.rvCategory, 12);
        sViewsWithIds.put(R.id.rvInspiration, 13);
        sViewsWithIds.put(R.id.imgBgGenNow, 14);
        sViewsWithIds.put(R.id.btnGenerate, 15);
        sViewsWithIds.put(R.id.ctlLoadDataFailed, 16);
        sViewsWithIds.put(R.id.layoutLoading, 17);
    }

    @NonNull
    public final LinearLayout llTopBar;

    @NonNull
    public final ImageView imgHome;

    @NonNull
    public final ImageView imgStyleIcon;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final InPositivePromptView positivePromptView;

    @NonNull
    public final KeywordExpandView keywordExpandView;

    @NonNull
    public final LinearLayout btnRatio;

    @NonNull
    public final TextView txtRatio;

    @NonNull
    public final ImageView btnCamera;

    /**
     * Typed only as View, so callers can set listeners or visibility but must cast it themselves
     * for anything more specific.
     */
    @NonNull
    public final View btnAdvancedSettings;

    @NonNull
    public final RecyclerView rvCategory;

    @NonNull
    public final RecyclerView rvInspiration;

    @NonNull
    public final ImageView imgBgGenNow;

    @NonNull
    public final MaterialButton btnGenerate;

    @NonNull
    public final ConstraintLayout ctlLoadDataFailed;

    @NonNull
    public final FrameLayout layoutLoading;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public FragmentTextToImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot, 17; null means no included layouts are resolved
        // into nested bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private FragmentTextToImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llTopBar = (LinearLayout) bindings[1];
        this.imgHome = (ImageView) bindings[2];
        this.imgStyleIcon = (ImageView) bindings[3];
        this.scrollView = (NestedScrollView) bindings[4];
        this.layoutContent = (ConstraintLayout) bindings[5];
        // The two custom views are cast directly; if the XML uses another class under these ids,
        // binding fails here with ClassCastException.
        this.positivePromptView = (InPositivePromptView) bindings[6];
        this.keywordExpandView = (KeywordExpandView) bindings[7];
        this.btnRatio = (LinearLayout) bindings[8];
        this.txtRatio = (TextView) bindings[9];
        this.btnCamera = (ImageView) bindings[10];
        this.btnAdvancedSettings = (View) bindings[11];
        this.rvCategory = (RecyclerView) bindings[12];
        this.rvInspiration = (RecyclerView) bindings[13];
        this.imgBgGenNow = (ImageView) bindings[14];
        this.btnGenerate = (MaterialButton) bindings[15];
        this.ctlLoadDataFailed = (ConstraintLayout) bindings[16];
        this.layoutLoading = (FrameLayout) bindings[17];
        ((View) bindings[0]).setTag(null);
        // The root tag now holds this binding, so DataBindingUtil.getBinding on the root returns
        // this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate: clearing the flag is the whole rebind.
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
        // Called after the lock is released. requestRebind defers executeBindings to a later
        // frame, so the flag may stay set for a while.
        requestRebind();
    }

    @NonNull
    public static FragmentTextToImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTextToImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The app's data binding mapper has no entry for this layout, so the class inflates and
        // binds it itself.
        View root = inflater.inflate(R.layout.fragment_in_text_to_image, parent, false);
        // attachToRoot is false during inflation, so parent only supplies layout params, and the
        // root is added afterward if asked. A null parent with a true flag throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentTextToImageBinding bind(@NonNull View view) {
        // Any component the caller had is ignored in favour of the default one, and the view must
        // be the root of this layout.
        return new FragmentTextToImageBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
