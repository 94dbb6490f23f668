/*
 * Holds the settings screen's nine views as public final fields. It has no inflate, bind or
 * binding logic of its own. A concrete subclass finds the views and passes them all to the
 * protected constructor in a single call.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the settings screen (SettingsFragment); the mapper's FragmentSettingBinding is the
 * concrete class for fragment_setting.xml.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llPrivacyPolicy;

    @NonNull
    public final LinearLayout llTermsOfService;

    @NonNull
    public final LinearLayout llLanguage;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llCancelSubscription;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout ctlPremium;

    @NonNull
    public final TextView tvLanguageName;

    /**
     * The fields are final, so every view must come in through this call. Five arguments are
     * LinearLayouts and two are TextViews, so swapping two arguments of the same type still
     * compiles and silently fills the wrong fields.
     */
    protected SettingsBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout llPrivacyPolicy, LinearLayout llTermsOfService, LinearLayout llLanguage,
            ImageView ivBack, LinearLayout llCancelSubscription, LinearLayout llShare, TextView title,
            ConstraintLayout ctlPremium, TextView tvLanguageName) {
        // The component, root and local field count go unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        // The views are stored as given, with no null check, whatever the NonNull annotations on
        // the fields say.
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llTermsOfService = llTermsOfService;
        this.llLanguage = llLanguage;
        this.ivBack = ivBack;
        this.llCancelSubscription = llCancelSubscription;
        this.llShare = llShare;
        this.title = title;
        this.ctlPremium = ctlPremium;
        this.tvLanguageName = tvLanguageName;
    }
}
