/*
 * Binds the fragment_setting layout to the SettingsBinding base, whose view fields are filled from
 * slots located by id. A static table assigns each of nine ids to a slot from 1 to 9, mapBindings
 * fills a ten-slot array with the root at 0, and the private constructor casts each slot and
 * passes it to the base in slot order. The constructor then swaps the root's layout tag for this
 * binding and requests a first rebind. The dirty flag behaves as it does in a binding with no
 * variables.
 */
package app.binding;

import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.R;

/**
 * Binding for layout/fragment_setting.xml: the settings rows of SettingsBinding, by id.
 */
public class FragmentSettingBinding extends SettingsBinding {

    /**
     * This id-to-slot table is shared by every instance and filled once, when the class loads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must stay in step with the casts in the private constructor: slot 1 is
        // passed first and slot 9 last.
        sViewsWithIds.put(R.id.llPrivacyPolicy, 1);
        sViewsWithIds.put(R.id.llTermsOfService, 2);
        sViewsWithIds.put(R.id.llLanguage, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.llCancelSubscription, 5);
        sViewsWithIds.put(R.id.llShare, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.ctlPremium, 8);
        sViewsWithIds.put(R.id.tvLanguageName, 9);
    }

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public FragmentSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 10 covers slot 0 for the root plus slots 1 to 9 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, for example slot 4 (ivBack) as
        // ImageView. A mismatch throws ClassCastException during construction.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2],
                (LinearLayout) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[5],
                (LinearLayout) bindings[6], (TextView) bindings[7], (ConstraintLayout) bindings[8],
                (TextView) bindings[9]);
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
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_setting, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
