/*
 * Fills the intro screen's binding from activity_enhance_intro.xml. mapBindings collects the root
 * and seven views by id into eight slots, and the private constructor casts them and passes them
 * to the superclass, which holds them. Nothing in the layout is bound to data, so the dirty flag
 * only records whether a scheduled rebind has run. inflate goes through DataBindingUtil, which
 * uses the mapper to pick this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;
import com.elrino.genius.widget.SliderView;


/**
 * Binding for activity_enhance_intro.xml (AiToolsIntroActivity): fills the views that
 * {@link AiToolsIntroBinding} declares, found by their ids; slot 0 is the root.
 */
public class ActivityEnhanceIntroBinding extends AiToolsIntroBinding {

    /**
     * No includes, so every slot holds a plain view.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers 1 to 7 must match the argument order in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.btnContinue, 2);
        sViewsWithIds.put(R.id.btnAction, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvTitle2, 5);
        sViewsWithIds.put(R.id.tvDescription, 6);
        sViewsWithIds.put(R.id.sliderView, 7);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    /**
     * Eight slots: the root at 0 and the seven ids.
     */
    public ActivityEnhanceIntroBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/activity_enhance_intro_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ActivityEnhanceIntroBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is cast to FrameLayout and slot 3 to TextView, so btnContinue and btnAction must
        // have those view types in the layout, or construction throws a ClassCastException.
        super(bindingComponent, view, 0,
                (ImageView) bindings[1],
                (FrameLayout) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (SliderView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root.
        setRootTag(view);
        // Leaves one rebind pending right after construction.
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
        // There are no nested bindings, so only the own flag counts.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static ActivityEnhanceIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_enhance_intro.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static ActivityEnhanceIntroBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_enhance_intro, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEnhanceIntroBinding bind(@NonNull View view) {
        // Returns the binding already on the view, if any; otherwise the mapper builds one.
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
