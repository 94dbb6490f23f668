/*
 * Opens the app's screens by building explicit intents, adding extras under fixed string keys and
 * starting them from the calling Activity. Some methods only return an intent, and the caller adds
 * extras and starts it. Methods that take a `finish` flag start the next screen before finishing
 * the current one. The Home entry points and the style notification first fill the shared
 * `AppConfig` from preferences and resources. Values such as the AI path, the origin photo, the
 * style and the edit mode are read from or written to the `AppSettings` and `AppPreferences`
 * singletons, so those singletons carry state between screens.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import ads.InterstitialAdManager
import androidx.core.os.bundleOf
import app.BuildConfig
import app.R
import billing.BillingManager
import com.elrino.genius.App
import com.elrino.genius.classes.india.generate.INGeneratePhotoActivity
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.india.loading.INGenerateLoadingActivity
import com.elrino.genius.classes.india.result.INGenerateResultActivity
import com.elrino.genius.classes.india.result.InResultVideoUnavailableActivity
import com.elrino.genius.classes.india.savesuccess.INSaveSuccessfullyActivity
import com.elrino.genius.classes.india.selectphoto.INAIGeneratorSelectionActivity
import com.elrino.genius.classes.main.enhance.preview.EnhancePreviewActivity
import com.elrino.genius.classes.main.enhance.ui.intro.AiToolsIntroActivity
import com.elrino.genius.classes.main.synevan.ui.expand.ExpandActivity
import com.elrino.genius.classes.main.ui.savesuccessfully.SaveSuccessTextToImageActivity
import com.elrino.genius.classes.main.ui.savesuccessfully.SaveSuccessfullyActivity
import config.AppConfig
import app.core.AppPreferences
import prefs.SharedPrefsApi
import settings.AppSettings
import settings.EditMode
import com.canhub.cropper.CropImageOptions

/**
 * The constructor is private, so the one object held in the companion is the only instance.
 */
class AppNavigator private constructor() {

    companion object {
        /**
         * Without the rename, the property getter would compile to `getInstance()` and clash on
         * the JVM with the function below; all three accessors return the same object.
         */
        @get:JvmName("instanceValue")
        val instance = AppNavigator()
        fun getInstance() = instance
        fun get() = instance
    }

    /**
     * Opens the intro screen with the remove-object type; `openRemoveObject` uses it when the
     * intro has not been marked as shown.
     */
    private fun openRemoveObjectIntro(activity: Activity, finish: Boolean = false) {
        AiToolsIntroActivity.start(activity, "TYPE_REMOVE_OBJECT")
        if (finish) activity.finish()
    }

    // Fills the shared AppConfig with this app's settings before the next screen opens
    private fun applyAppConfig(activity: Activity) {
        // Every call sets each field again, so whatever the last screen changed in the shared
        // config is replaced before Home or the selection screen opens.
        AppConfig.getInstance().apply {
            setApplication(App.shared)
            setDebug(BuildConfig.build_debug)
            setAppName(activity.getString(R.string.app_name))
            setPackageName("com.artgenerator.texttoimage.alledor.outpaiting")
            setShowAds(false)
            setShowBanner(true)
            setBrandName("Genius")
            setIcon(R.drawable.ic_cartoonify)
            setTextColor(R.color.primary)
            setBackgroundColor(R.color.primary)
            setTitleColor(R.color.accent)
            setTabColor(R.color.primary)
            setIconColor(R.color.primary)
            setBannerDrawable(R.drawable.banner_cartoonify)
            setPlaceholder(R.drawable.placeholder_cartoonify)
            // The same `LanguageAppCode` preference (default "en") is the one `openHome(…,
            // saveLanguage)` applies as the app locale.
            setLanguage(SharedPrefsApi(activity).getString("LanguageAppCode", "en"))
            setRateOutApp(AppPreferences.getInstance().getRateOutApp())
            setRateSaveDone(AppPreferences.getInstance().getRateSaveDone())
            setServiceKey(AppPreferences.getInstance().getServiceApiKey())
        }
    }


    /**
     * Only builds the intent; the caller must start it. With the default empty bundle the loading
     * screen gets no extras.
     */
    fun createLoadingIntent(fromActivity: Activity, extraData: Bundle = bundleOf()): Intent {
        val intent = Intent(fromActivity, INGenerateLoadingActivity::class.java)
        intent.putExtras(extraData)
        return intent
    }

    /**
     * The prompt travels under `KEY_POSITIVE_PROMPT` and the image under `intent_key_uri`, the
     * same URI key that `openSaveSuccess` uses.
     */
    fun createSaveTextIntent(activity: Activity, resultUri : String, prompt : String) :  Intent {
        val intent = Intent(activity, SaveSuccessTextToImageActivity::class.java)
        intent.putExtras(bundleOf(
            "intent_key_uri" to resultUri,
            "KEY_POSITIVE_PROMPT" to prompt
        ))
        return intent
    }

    fun createSelectionIntent(fromActivity: Activity) : Intent {
        return Intent(fromActivity, INAIGeneratorSelectionActivity::class.java)
    }

    /**
     * `start` runs before `finish`, so the intro is already launched when the current screen
     * closes.
     */
    fun openEnhanceIntro(activity: Activity, finish: Boolean = false) {
        AiToolsIntroActivity.start(activity, "TYPE_ENHANCE")
        if (finish) activity.finish()
    }

    /**
     * `imagePath` may be null and is passed through unchanged.
     */
    fun openEnhancePreview(activity: Activity, imagePath: String?, finish : Boolean) {
        EnhancePreviewActivity.start(activity, imagePath)
        if (finish) activity.finish()
    }

    /**
     * The source, crop options and style id go in a nested bundle under `CROP_IMAGE_EXTRA_BUNDLE`,
     * while the regenerate flag is a top-level extra, so the receiver has to read them from two
     * places. A null `styleId` is stored as a null string.
     */
    fun openPhotoGenerate(fromActivity: Activity,
                          uri : Uri,
                          cropImageOptions: CropImageOptions,
                          styleId : String?,
                          regenerateWithOtherStyle: Boolean) {
        val intent = Intent(fromActivity, INGeneratePhotoActivity::class.java)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", Bundle().apply {
            putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
            putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions)
            putString("KEY_STYLE_ID", styleId)
        })
        intent.putExtras(bundleOf(
            "REGENERATE_WITH_OTHER_STYLE" to regenerateWithOtherStyle
        ))
        fromActivity.startActivity(intent)
    }

    fun openHome(fromActivity: Activity, data : Bundle = bundleOf(), clearTop : Boolean = true, finishCurrent: Boolean = false) {
        applyAppConfig(fromActivity)
        // Copies the billing premium state into `AppPreferences` before Home opens, so screens
        // that read `isAppPurchased()` (such as the premium badge) see the current value.
        AppPreferences.getInstance().setAppPurchased(BillingManager.getInstance().isPremium())

        val intent = Intent(fromActivity, HomeActivity::class.java).apply {
            // The assignment replaces any existing flags. With CLEAR_TOP an existing Home instance
            // in the task has every activity above it finished; with `clearTop` false no flags are
            // set and a new Home goes on top.
            if (clearTop) flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtras(data)
        }
        fromActivity.startActivity(intent)
        if (finishCurrent) {
            fromActivity.finish()
        }
    }

    /**
     * Always uses CLEAR_TOP with NEW_TASK and always finishes the caller. Unlike `openHome`, it
     * does not refresh the stored purchase flag.
     */
    fun openHomeClearTask(fromActivity: Activity, data : Bundle = bundleOf()) {
        applyAppConfig(fromActivity)
        Intent(fromActivity, HomeActivity::class.java)
            .apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtras(data)
            }.also { fromActivity.startActivity(it) }
        fromActivity.finish()
    }

    fun openHomeNewTask(fromActivity: Activity, data : Bundle = bundleOf(), clearTask : Boolean = true, finishCurrent: Boolean = false) {
        applyAppConfig(fromActivity)
        Intent(fromActivity, HomeActivity::class.java)
            .apply {
                // CLEAR_TASK together with NEW_TASK finishes every activity in the target task, so
                // Home becomes its root. With `clearTask` false, no flags are set.
                if (clearTask) flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtras(data)
            }.also { fromActivity.startActivity(it) }
        if (finishCurrent) {
            fromActivity.finish()
        }
    }

    /**
     * Targets an explicit component in the given package by class name, so only activities in that
     * package can be opened.
     */
    fun openOtherApp(fromActivity: Activity, className : String, ratio : String, data: Bundle) {
        try {
            Intent().apply {
                setClassName("com.artgenerator.texttoimage.alledor.outpaiting", className)
                putExtra("RATIO_VIDEO_EXTRA", ratio)
                putExtra("ORIGIN_PATH_EXTRA", AppSettings.getInstance().getOriginPhoto()?.picturePath)
                putExtra("AI_PATH_EXTRA", AppSettings.getInstance().getAiPath())
                putExtra("ORIGIN_CROPPED_PATH_EXTRA", AppSettings.getInstance().getOriginCroppedPath())
                putExtra("STYLE_NAME_EXTRA", AppSettings.getInstance().getStyle()?.name)
                // `putExtras` runs last, so any key in `data` that matches one of the extras above
                // overrides it.
                putExtras(data)
            }.also { fromActivity.startActivity(it) }
        } catch (e: Exception) {
            // When the target cannot be started, for example because it is not installed, the
            // exception is only printed and the caller stays where it is.
            e.printStackTrace()
        }
    }

    fun openGenerateResult(fromActivity: Activity, extraData: Bundle, finish : Boolean) {
        val intent = Intent(fromActivity, INGenerateResultActivity::class.java)
        intent.putExtras(extraData)
        fromActivity.startActivity(intent)
        if (finish) fromActivity.finish()
    }

    /**
     * The ratio goes under `ratio_size` here, not under the `RATIO_VIDEO_EXTRA` key that
     * `openOtherApp` uses.
     */
    fun openVideoUnavailable(fromActivity: Activity, ratio: String, finish: Boolean) {
        val intent = Intent(fromActivity, InResultVideoUnavailableActivity::class.java)
        intent.putExtras(bundleOf("AI_PATH_EXTRA" to AppSettings.getInstance().getAiPath(), "ratio_size" to ratio))
        fromActivity.startActivity(intent)
        if (finish) fromActivity.finish()
    }

    fun openSaveSuccess(fromActivity: Activity, uri: Uri?, finish: Boolean = true, isPhotoResult: Boolean = true, templateName :String? = "") {
        // The US region flag picks which of the two save-success screens opens; both get the same
        // extras.
        val intent = if (AppPreferences.getInstance().isUsRegion) {
            Intent(fromActivity, SaveSuccessfullyActivity::class.java)
        } else {
            Intent(fromActivity, INSaveSuccessfullyActivity::class.java)
        }
        intent.putExtras(bundleOf(
            "intent_key_uri" to uri.toString(),
            "IS_PHOTO_RESULT" to isPhotoResult,
            "template_name" to templateName))
        fromActivity.startActivity(intent)
        if (finish) fromActivity.finish()
    }

    fun openStyleNotification(fromActivity: Activity, notifyStyleId : String) {
        applyAppConfig(fromActivity)
        // Edit mode is set to SPLASH before the selection screen starts, in a new task that
        // CLEAR_TASK empties first. The style id from the notification goes along under
        // `KEY_STYLE_ID`.
        AppSettings.getInstance().setEditMode(EditMode.SPLASH)
        val intent = createSelectionIntent(fromActivity)
        intent.putExtra("KEY_STYLE_ID", notifyStyleId)
        intent.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.also {
            fromActivity.startActivity(it)
        }
    }

    /**
     * The path goes under `OUT_PAINT_PATH_IMAGE_KEY` and may be null.
     */
    fun openExpand(activity: Activity, imagePath: String?, finish: Boolean) {
        val intent = Intent(activity, ExpandActivity::class.java)
        intent.putExtra("OUT_PAINT_PATH_IMAGE_KEY", imagePath)
        activity.startActivity(intent)
        if (finish) activity.finish()
    }

    /**
     * This is a member extension, so it can only be called inside `AppNavigator` or with the
     * navigator as receiver; `openRemoveObjectFrom` exposes it to other callers. While
     * `isShowRemoveObjIntro()` is false the intro opens instead, and REMOVE_OBJ mode is stored
     * only on the other branch, before the selection screen starts.
     */
    fun Activity.openRemoveObject() {
        if(!AppPreferences.getInstance().isShowRemoveObjIntro()){
            openRemoveObjectIntro(this)
        }else{
            AppSettings.getInstance().setEditMode(EditMode.REMOVE_OBJ)
            startActivity(createSelectionIntent(this))
        }
    }

    /** The main screen is Home; [data] goes along as its extras (e.g. "is_select_tab_ai_tools"). */
    fun openMain(fromActivity: Activity) = openHome(fromActivity)

    /**
     * Forwards `data` as Home's extras, with CLEAR_TOP set and the caller left open.
     */
    fun navigateToMain(fromActivity: Activity, data: Bundle) = openHome(fromActivity, data)

    /**
     * Same as `openMain`: plain `openHome` with default arguments.
     */
    fun navigateToHome(fromActivity: Activity) = openHome(fromActivity)

    /**
     * After a language change Home opens as the root of a new task, so every screen is built
     * again in the new language; without it this is a plain openHome.
     */
    fun openHome(fromActivity: Activity, saveLanguage: Boolean) {
        // The language saved on the language screen becomes the app's language.
        if (saveLanguage) AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(SharedPrefsApi(fromActivity).getString("LanguageAppCode", "en")))
        // Both branches go through `applyAppConfig`, which reads the same language preference, so
        // `AppConfig` gets the locale that was just applied.
        if (saveLanguage) openHomeNewTask(fromActivity, finishCurrent = true) else openHome(fromActivity)
    }

    /** The same as [openRemoveObject] on [activity], for callers outside an Activity. */
    @JvmName("openRemoveObjectFrom")
    fun openRemoveObject(activity: Activity) = activity.openRemoveObject()

    /** Shows the pending interstitial, if one is loaded, over the current screen; nothing follows it. */
    fun openHomeSimple(activity: AppCompatActivity) = InterstitialAdManager.showOrProceed(activity, true) {}

    /**
     * An intent to generate again (the loading screen, from the cropped picture kept in
     * AppSettings); the caller adds PROMPT and PURCHASED and starts it.
     */
    fun createGenerateIntent(fromActivity: Activity): Intent = createLoadingIntent(fromActivity)
}
