package config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The app's identity and rating settings, filled by the navigator before a screen that rates or
 * shares opens: names, brand colours and icons, language, service key, and the two rating
 * schedules, comma-separated counts such as "1,3,6,9" (after which saves the save screens ask for
 * a rating) and "1,2,3,4,5" (at which exits home asks).
 */
class AppConfig private constructor() {

    private var context: Context? = null
    private var debug = false
    private var appName = ""
    private var packageName = ""
    private var showAds = false
    private var showBanner = false
    private var brandName = ""
    private var icon = 0
    private var textColor = 0
    private var backgroundColor = 0
    private var titleColor = 0
    private var tabColor = 0
    private var iconColor = 0
    private var bannerDrawable = 0
    private var placeholder = 0
    private var language = ""
    private var rateOutApp: String? = null
    private var rateSaveDone: String? = null
    private var serviceKey = ""
    private var timeout = 0L

    fun setApplication(context: Context) {
        this.context = context.applicationContext
    }

    fun getContext(): Context? = context

    fun setDebug(value: Boolean) {
        debug = value
    }

    fun setAppName(value: String) {
        appName = value
    }

    fun setPackageName(value: String) {
        packageName = value
    }

    fun setShowAds(value: Boolean) {
        showAds = value
    }

    fun setShowBanner(value: Boolean) {
        showBanner = value
    }

    fun setBrandName(value: String) {
        brandName = value
    }

    fun setIcon(drawableRes: Int) {
        icon = drawableRes
    }

    fun setTextColor(colorRes: Int) {
        textColor = colorRes
    }

    fun setBackgroundColor(colorRes: Int) {
        backgroundColor = colorRes
    }

    fun setTitleColor(colorRes: Int) {
        titleColor = colorRes
    }

    fun setTabColor(colorRes: Int) {
        tabColor = colorRes
    }

    fun setIconColor(colorRes: Int) {
        iconColor = colorRes
    }

    fun setBannerDrawable(drawableRes: Int) {
        bannerDrawable = drawableRes
    }

    fun setPlaceholder(drawableRes: Int) {
        placeholder = drawableRes
    }

    fun setLanguage(value: String?) {
        language = value.orEmpty()
    }

    fun setServiceKey(value: String) {
        serviceKey = value
    }

    /** The exits of home after which the rating prompt shows, e.g. "1,2,3,4,5". */
    fun setRateOutApp(value: String?) {
        rateOutApp = value
    }

    /** The saves after which the rating prompt shows, e.g. "1,3,6,9". */
    fun setRateSaveDone(value: String?) {
        rateSaveDone = value
    }

    fun exitRatingImpression(): String? = rateOutApp

    fun getRatingPrompts(): String? = rateSaveDone

    fun getStyleIds(): String? = rateSaveDone

    fun getStyleIdsConfig(): String? = rateSaveDone

    /** The resume timeout the server gave. */
    fun updateTimeout(value: Long) {
        timeout = value
    }

    /** Nothing to prepare ahead: the rating prompt opens the store page when asked. */
    fun preload() {}

    /** Starts a new pick: the photo chosen in an earlier visit of the picker is dropped. */
    fun refresh() {
        session.SessionStore.instance.setPhoto(null)
    }

    private var storePage: Intent? = null

    /**
     * Prepares the store page of [packageName] that the rating prompt opens when the user rates
     * well: the store app's page, or the web page where no store app can show it. Opens nothing.
     */
    fun fetchForPackage(activity: Activity, packageName: String) {
        storePage = storePageOf(activity, packageName)
    }

    /** The store page prepared by [fetchForPackage], else that of [context]'s own package. */
    fun storePage(context: Context): Intent = storePage ?: storePageOf(context, context.packageName)

    private fun storePageOf(context: Context, packageName: String): Intent {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        return if (market.resolveActivity(context.packageManager) != null) market
        else Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
    }

    companion object {
        @JvmField
        val instance = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance

        fun instance(): AppConfig = instance
    }

    /** Whether the user owns a purchase or subscription. */
    fun isPurchased(): Boolean = app.navigation.SubscriptionGate.getInstance().isPremium()

    /** Whether the premium screen can be offered (the billing stand-in always offers it). */
    fun isPremiumScreenAvailable(): Boolean = true
}
