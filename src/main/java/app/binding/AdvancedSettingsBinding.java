/*
 * Declares the view fields of the advanced settings bottom sheet for code that reads them, leaving
 * inflation and mapping to a generated subclass the mapper returns. The constructor takes all 26
 * views positionally after the component, root and field count and stores each in a final field;
 * inflate and bind return this abstract type while the object is that subclass. Two same-shaped
 * groups (container, image, tick, name) and several info/pin icon pairs beside seek bars make up
 * most of the fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;
import com.elrino.genius.classes.us.text2image.widget.InfoView;
import com.facebook.drawee.view.SimpleDraweeView;


/**
 * Views of dialog_bottom_sheet_advanced_settings.xml as the screen reads them. The mapper makes
 * DialogBottomSheetAdvancedSettingsBinding, its subclass.
 */
public abstract class AdvancedSettingsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnRefresh;

    @NonNull
    public final InfoView infoView;

    @NonNull
    public final TextView txtModel;

    /**
     * Container of the first four-view group; rlRealistic starts a second with the same view types
     * in the same order.
     */
    @NonNull
    public final RelativeLayout rlAlleDor;

    /**
     * A Drawee view from the Fresco library, which loads its image from a URI set on it.
     */
    @NonNull
    public final SimpleDraweeView imgAlleDor;

    @NonNull
    public final ImageView imgTickAlleDor;

    @NonNull
    public final TextView txtAlleDorName;

    @NonNull
    public final RelativeLayout rlRealistic;

    @NonNull
    public final SimpleDraweeView imgRealistic;

    @NonNull
    public final ImageView imgTickRealistic;

    @NonNull
    public final TextView txtRealisticName;

    @NonNull
    public final TextView btnStylePrimary;

    @NonNull
    public final TextView btnStyleSecondary;

    /**
     * Info and pin icons come in pairs for prompt, guidance and step; the seed row has imgInfoSeed
     * but no pin.
     */
    @NonNull
    public final ImageView imgInfoPrompt;

    @NonNull
    public final ImageView imgPinPrompt;

    /**
     * The only editable view among these fields.
     */
    @NonNull
    public final EditText edtNegativePrompt;

    @NonNull
    public final TextView txtCount;

    @NonNull
    public final ImageView imgInfoGuidance;

    @NonNull
    public final ImageView imgPinGuidance;

    @NonNull
    public final SeekBar seekBarGuidance;

    @NonNull
    public final ImageView imgInfoStep;

    @NonNull
    public final ImageView imgPinStep;

    @NonNull
    public final SeekBar seekBarStep;

    @NonNull
    public final ImageView imgInfoSeed;

    @NonNull
    public final SeekBar seekBarSeed;

    @NonNull
    public final TextView txtSeed;

    /**
     * The subclass must pass views in exactly this order: many neighbours share a type
     * (imgInfoGuidance and imgPinGuidance, say), so swapped arguments still compile and only wire
     * the wrong view at run time.
     */
    protected AdvancedSettingsBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView btnRefresh,
            InfoView infoView,
            TextView txtModel,
            RelativeLayout rlAlleDor,
            SimpleDraweeView imgAlleDor,
            ImageView imgTickAlleDor,
            TextView txtAlleDorName,
            RelativeLayout rlRealistic,
            SimpleDraweeView imgRealistic,
            ImageView imgTickRealistic,
            TextView txtRealisticName,
            TextView btnStylePrimary,
            TextView btnStyleSecondary,
            ImageView imgInfoPrompt,
            ImageView imgPinPrompt,
            EditText edtNegativePrompt,
            TextView txtCount,
            ImageView imgInfoGuidance,
            ImageView imgPinGuidance,
            SeekBar seekBarGuidance,
            ImageView imgInfoStep,
            ImageView imgPinStep,
            SeekBar seekBarStep,
            ImageView imgInfoSeed,
            SeekBar seekBarSeed,
            TextView txtSeed) {
        // localFieldCount goes to ViewDataBinding, which sizes its observable-field listener slots
        // with it.
        super(bindingComponent, root, localFieldCount);
        this.btnRefresh = btnRefresh;
        this.infoView = infoView;
        this.txtModel = txtModel;
        this.rlAlleDor = rlAlleDor;
        this.imgAlleDor = imgAlleDor;
        this.imgTickAlleDor = imgTickAlleDor;
        this.txtAlleDorName = txtAlleDorName;
        this.rlRealistic = rlRealistic;
        this.imgRealistic = imgRealistic;
        this.imgTickRealistic = imgTickRealistic;
        this.txtRealisticName = txtRealisticName;
        this.btnStylePrimary = btnStylePrimary;
        this.btnStyleSecondary = btnStyleSecondary;
        this.imgInfoPrompt = imgInfoPrompt;
        this.imgPinPrompt = imgPinPrompt;
        this.edtNegativePrompt = edtNegativePrompt;
        this.txtCount = txtCount;
        this.imgInfoGuidance = imgInfoGuidance;
        this.imgPinGuidance = imgPinGuidance;
        this.seekBarGuidance = seekBarGuidance;
        this.imgInfoStep = imgInfoStep;
        this.imgPinStep = imgPinStep;
        this.seekBarStep = seekBarStep;
        this.imgInfoSeed = imgInfoSeed;
        this.seekBarSeed = seekBarSeed;
        this.txtSeed = txtSeed;
    }

    @NonNull
    public static AdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, no attach: the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates dialog_bottom_sheet_advanced_settings.xml; the mapper makes the binding from its
     * root tag.
     */
    @NonNull
    public static AdvancedSettingsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Declared as the abstract type; the returned object is the subclass the mapper picks from
        // the root's layout tag.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.dialog_bottom_sheet_advanced_settings, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdvancedSettingsBinding bind(@NonNull View view) {
        // Gives back a binding already set on the view if there is one, else one the mapper makes
        // from the view's tag.
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
