/*
 * Routes home-screen taps on style templates, banners and tool menu entries into analytics,
 * session state and the next screen. A template tap is logged, stored as the current session style
 * and announced on the RxBus. It then either opens a preview dialog or goes straight to
 * openStyleEditor, depending on a preference. Tool entries are dispatched by id to the photo
 * expand, enhance or remove-object flows, and banner-flagged menu actions are ignored. The handler
 * keeps only its fragment; shared state lives in AppSettings.sessionStore and AppPreferences.
 */
package app.style

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.HomeBannerEvents
import app.analytics.RemoveObjectEvents
import app.analytics.StyleEvents
import app.art.AlleDorFragment
import app.core.AnalyticsTracker
import app.core.AppPreferences
import app.navigation.AppNavigator
import notification.NotificationStore
import app.rx.RxBus
import settings.AppSettings
import settings.EditMode
import app.ui.dialog.PreviewStyleDialogFragment
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.main.MainActivity
import com.elrino.genius.classes.main.ui.synevan.intro.SyneVanIntroActivity
import com.main.coreai.model.StyleModel
import com.elrino.genius.data.model.TYPE_AI_ENHANCE
import com.elrino.genius.data.model.TYPE_PHOTO_EXPAND
import com.elrino.genius.data.model.TYPE_REMOVE_OBJ

class HomeStyleHandler(private val fragment: AlleDorFragment) {

    /**
     * When the enhance intro preference is false, the handler only requests an interstitial ad,
     * and only if the host is a HomeActivity. Otherwise it sets the session mode to ENHANCE before
     * opening the selection screen.
     */
    private fun openEnhanceFlow() {
        val navigator = AppNavigator.getInstance()
        
        if (!AppPreferences.getInstance().isShowEnhanceIntro()) {
            (fragment.getHostActivity() as? HomeActivity)?.showInterstitialAd()
        } else {
            AppSettings.sessionStore.current().setMode(EditMode.ENHANCE)
            val intent = AppNavigator.getInstance().createSelectionIntent(fragment.getHostActivity())
            fragment.startActivity(intent)
        }
    }

    /**
     * Photo expand reuses the style editor path; the true flag lets openStyleEditor pick the intro
     * screen.
     */
    private fun openPhotoExpand() {
        openStyleEditor(true)
    }

    /**
     * Logs the home click before opening the remove-object screen from the host activity.
     */
    private fun launchRetouch() {
        RemoveObjectEvents.logRemoveHomeClick()
        with(AppNavigator.getInstance()) { fragment.getHostActivity().openRemoveObject() }
    }
    
    /**
     * With fromBanner, the template is re-read from the database by id and handled in the
     * callback, so styleModel.id must be non-null there or the !! throws. Otherwise the given
     * model is used directly.
     */
    fun selectStyle(styleModel: StyleModel, fromBanner: Boolean = false) {
        if (fromBanner) {
            fragment.artViewModel.getStyleModelFromDB(
                styleModel.id!!
            ) { template ->
                onTemplateSelected(
                    template
                )
            }
        } else {
            onTemplateSelected(styleModel)
        }
    }

    /**
     * A null model does nothing; otherwise the banner click is logged and the style is resolved
     * through the database path.
     */
    fun onStyleClicked(styleModel: StyleModel?) {
        styleModel?.let {
            HomeBannerEvents.logHomeBannerBtnClick(styleModel)
            selectStyle(styleModel, true)
        }
    }

    fun openBilling() {
        VslBillingActivity.start(fragment.requireContext(), "home")
    }

    fun openMainActivity() {
        val intent = Intent(fragment.getHostActivity(), MainActivity::class.java)
        fragment.startActivity(intent)
    }

    /**
     * Banner-flagged actions return before dispatch, and ids not listed in the when do nothing.
     */
    fun onMenuAction(id: Int, isBanner: Boolean) {
        if (isBanner) {
            return
        }
        
        // Handling Tools based on ID
        when (id) {
            TYPE_PHOTO_EXPAND -> openPhotoExpand() // Expand
            TYPE_AI_ENHANCE -> openEnhanceFlow() // Enhancer
            TYPE_REMOVE_OBJ -> launchRetouch() // RemoveObject (Retouch)
        }
    }

    /**
     * Every editor launch puts the session in AI_PICK_STYLE mode before choosing the target
     * screen.
     */
    private fun openStyleEditor(fromPhotoExpand: Boolean) {
        AppSettings.sessionStore.current().setMode(EditMode.AI_PICK_STYLE)
        
        // Setup intent
        val intent: Intent
        // Photo expand opens the synevan intro only while its intro flag is false. Otherwise
        // it opens the selection screen like the style path.
        if (fromPhotoExpand && !AppPreferences.getInstance().isShowSynevanIntro()) {
            intent = Intent(fragment.getHostActivity(), SyneVanIntroActivity::class.java)
        } else {
            intent = AppNavigator.getInstance().createSelectionIntent(fragment.getHostActivity())
        }
        
        // Both targets get the same extras; from photo expand, for example, these are
        // from_screen=home and from_photo_expand_tool=true.
        intent.putExtras(
            bundleOf(
                "from_screen" to "home",
                "from_photo_expand_tool" to fromPhotoExpand
            )
        )
        fragment.startActivity(intent)
    }

    /**
     * Builds the home_template_click event. category_name is added only when the session has a
     * category, and ad_style is "no" only for type "free" and "yes" for any other type, including
     * null.
     */
    private fun onTemplateSelected(
        styleModel: StyleModel
    ) {
        val bundle = Bundle()
        bundle.putString("template_name", styleModel.name)
        val sessionStore = AppSettings.sessionStore
        if (sessionStore.current().getStyleCategory() != null) {
            bundle.putString(
                "category_name",
                sessionStore.current().getStyleCategory()?.name
            )
        }
        bundle.putString(
            "ad_style",
            if (styleModel.type == "free") "no" else "yes"
        )
        AnalyticsTracker.logEventWithBundle("home_template_click", bundle)
        // The style id is recorded in NotificationStore only when it is present.
        styleModel.id?.let {
            NotificationStore.getInstance().recordStyleId(it)
        }
        // The style is stored in the session before the RxBus event and before any screen opens.
        sessionStore.current().setStyle(styleModel)
        RxBus.getInstance().publisher.onNext(true)
        
        // With the preview preference on, the editor opens only from the dialog's callback;
        // otherwise it opens immediately.
        if (AppPreferences.getInstance().getPreviewStyleScreen()) {
            showPreviewDialog(styleModel)
        } else {
            openStyleEditor(false)
        }
    }

    /**
     * Thumbnails are looked up by the "before" and "after" keys, so a missing key passes null. The
     * callback logs the click, sets the session style again and opens the editor without the
     * photo-expand flag.
     */
    fun showPreviewDialog(style: StyleModel) {
        PreviewStyleDialogFragment.newInstance(
            style.name,
            style.thumbnails["before"],
            style.thumbnails["after"],
            style.isPremiumStyle
        ) {
            StyleEvents.logArtPreviewStyleBtnClick(style.name)
            AppSettings.sessionStore.current().setStyle(style)
            openStyleEditor(false)
        }.show(fragment.childFragmentManager, "PreviewStyleDialogFragment")
    }
}
