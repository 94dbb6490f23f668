/*
 * Binds the remove-object save screen: it resolves the back button, title, image container, result
 * picture, five share buttons, two action buttons and the ad container into final fields. A static
 * table maps each view id to a slot in the array that mapBindings fills, and the private
 * constructor casts those slots to the field types in the same order. Callers get an instance from
 * inflate or bind, and both build it directly with the default component. The layout has no
 * variables, so the binding only tracks a dirty flag that invalidateAll sets and executeBindings
 * clears.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;

/**
 * Binding for layout/activity_remove_object_save_successfully.xml
 * (RemoveObjectSaveSuccessfullyActivity): the title, the saved picture in clImageContainer, whose
 * ratio the screen sets, the share buttons, the home and AI-tools buttons and the native ad
 * container.
 */
public class RemoveObjectSaveSuccessfullyBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/activity_remove_object_save_successfully_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings reserves slot 0 for the tagged root.
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.clImageContainer, 3);
        sViewsWithIds.put(R.id.imgResult, 4);
        sViewsWithIds.put(R.id.imgShareFacebook, 5);
        sViewsWithIds.put(R.id.imgShareInstagram, 6);
        sViewsWithIds.put(R.id.imgShareTwitter, 7);
        sViewsWithIds.put(R.id.imgShareTikTok, 8);
        sViewsWithIds.put(R.id.imgShareDefault, 9);
        sViewsWithIds.put(R.id.btnHome, 10);
        sViewsWithIds.put(R.id.btnAiTools, 11);
        // The highest slot here is 12, which sets the array size of 13 given to mapBindings below.
        sViewsWithIds.put(R.id.flNativeAds, 12);
    }

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final ConstraintLayout clImageContainer;

    @NonNull
    public final ImageView imgResult;

    @NonNull
    public final ImageView imgShareFacebook;

    @NonNull
    public final ImageView imgShareInstagram;

    @NonNull
    public final ImageView imgShareTwitter;

    @NonNull
    public final ImageView imgShareTikTok;

    @NonNull
    public final ImageView imgShareDefault;

    @NonNull
    public final TextView btnHome;

    @NonNull
    public final TextView btnAiTools;

    @NonNull
    public final FrameLayout flNativeAds;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public RemoveObjectSaveSuccessfullyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slot 0 with the root and puts each view found under an id in
        // sViewsWithIds into that id's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private RemoveObjectSaveSuccessfullyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: there are no observables, so no listener is set up.
        super(bindingComponent, root, 0);
        // The casts follow sViewsWithIds slot for slot; if the view at an id is of a different
        // type, this throws ClassCastException during construction.
        this.imgBack = (ImageView) bindings[1];
        this.txtTitle = (TextView) bindings[2];
        this.clImageContainer = (ConstraintLayout) bindings[3];
        this.imgResult = (ImageView) bindings[4];
        this.imgShareFacebook = (ImageView) bindings[5];
        this.imgShareInstagram = (ImageView) bindings[6];
        this.imgShareTwitter = (ImageView) bindings[7];
        this.imgShareTikTok = (ImageView) bindings[8];
        this.imgShareDefault = (ImageView) bindings[9];
        this.btnHome = (TextView) bindings[10];
        this.btnAiTools = (TextView) bindings[11];
        this.flNativeAds = (FrameLayout) bindings[12];
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root after the root's own tag is cleared, so a later lookup
        // by view returns this instance.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all a rebind does here, since there are no variable values to
            // push into the views.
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
    public static RemoveObjectSaveSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoveObjectSaveSuccessfullyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The app's data binding mapper has no entry for this layout, so the class inflates and
        // binds it itself.
        View root = inflater.inflate(R.layout.activity_remove_object_save_successfully, parent, false);
        // The root was inflated unattached, so it is added here; attachToParent true needs a
        // non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RemoveObjectSaveSuccessfullyBinding bind(@NonNull View view) {
        // Each call creates a new binding and runs mapBindings again over the view's tree.
        return new RemoveObjectSaveSuccessfullyBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
