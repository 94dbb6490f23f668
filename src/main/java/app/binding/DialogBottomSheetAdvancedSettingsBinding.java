/*
 * Concrete binding for dialog_bottom_sheet_advanced_settings.xml that fills the view fields of
 * AdvancedSettingsBinding. Its constructor maps 27 slots by id, passes slots 1 to 26 to the
 * superclass in slot order and clears the root's layout tag. It then stores itself on the root and
 * schedules a rebind that only resets the dirty flag. It has no inflate or bind methods of its
 * own; building it from a root relies on the mapper calling the public constructor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.R;
import com.elrino.genius.classes.us.text2image.widget.InfoView;
import com.facebook.drawee.view.SimpleDraweeView;


/**
 * Binding of dialog_bottom_sheet_advanced_settings.xml that the mapper makes: 27 slots, the root at
 * 0.
 */
public class DialogBottomSheetAdvancedSettingsBinding extends AdvancedSettingsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id gets one slot from 1 to 26; with the root at 0 that gives the 27 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnRefresh, 1);
        sViewsWithIds.put(R.id.infoView, 2);
        sViewsWithIds.put(R.id.txtModel, 3);
        sViewsWithIds.put(R.id.rlAlleDor, 4);
        sViewsWithIds.put(R.id.imgAlleDor, 5);
        sViewsWithIds.put(R.id.imgTickAlleDor, 6);
        sViewsWithIds.put(R.id.txtAlleDorName, 7);
        sViewsWithIds.put(R.id.rlRealistic, 8);
        sViewsWithIds.put(R.id.imgRealistic, 9);
        sViewsWithIds.put(R.id.imgTickRealistic, 10);
        sViewsWithIds.put(R.id.txtRealisticName, 11);
        sViewsWithIds.put(R.id.btnStylePrimary, 12);
        sViewsWithIds.put(R.id.btnStyleSecondary, 13);
        sViewsWithIds.put(R.id.imgInfoPrompt, 14);
        sViewsWithIds.put(R.id.imgPinPrompt, 15);
        sViewsWithIds.put(R.id.edtNegativePrompt, 16);
        sViewsWithIds.put(R.id.txtCount, 17);
        sViewsWithIds.put(R.id.imgInfoGuidance, 18);
        sViewsWithIds.put(R.id.imgPinGuidance, 19);
        sViewsWithIds.put(R.id.seekBarGuidance, 20);
        sViewsWithIds.put(R.id.imgInfoStep, 21);
        sViewsWithIds.put(R.id.imgPinStep, 22);
        sViewsWithIds.put(R.id.seekBarStep, 23);
        sViewsWithIds.put(R.id.imgInfoSeed, 24);
        sViewsWithIds.put(R.id.seekBarSeed, 25);
        sViewsWithIds.put(R.id.txtSeed, 26);
    }

    /** Starts at -1 so that the first invalidateAll leaves one rebind pending. */
    private long mDirtyFlags = -1;

    /**
     * The public entry point; view must be the root of this layout.
     */
    public DialogBottomSheetAdvancedSettingsBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root, found by its "layout/dialog_bottom_sheet_advanced_settings_0" tag.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 27, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the filled slot array from the public constructor; index 0 is the root and the rest
     * follow the id table above.
     */
    private DialogBottomSheetAdvancedSettingsBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments go in slot order, and each cast must match both the superclass parameter at
        // that position and the view in the layout. Renumbering an id in the table means
        // reordering these casts as well.
        super(bindingComponent, view, 0,
                (ImageView) bindings[1],
                (InfoView) bindings[2],
                (TextView) bindings[3],
                (RelativeLayout) bindings[4],
                (SimpleDraweeView) bindings[5],
                (ImageView) bindings[6],
                (TextView) bindings[7],
                (RelativeLayout) bindings[8],
                (SimpleDraweeView) bindings[9],
                (ImageView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (ImageView) bindings[14],
                (ImageView) bindings[15],
                (EditText) bindings[16],
                (TextView) bindings[17],
                (ImageView) bindings[18],
                (ImageView) bindings[19],
                (SeekBar) bindings[20],
                (ImageView) bindings[21],
                (ImageView) bindings[22],
                (SeekBar) bindings[23],
                (ImageView) bindings[24],
                (SeekBar) bindings[25],
                (TextView) bindings[26]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to set on views; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // No nested bindings, so this flag alone decides.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executePendingBindings instead of binding now.
        requestRebind();
    }
}
